/*
 * Tracks the SDK's activities for BaseApp. A count of started activities, checked against
 * BaseApp.runningActivities, decides isBackground, and the heartbeat timer reads that flag. When
 * an activity is created it forces light mode, attaches TokenUtil's session observers, and
 * finishes the activity at once if there is no network. When an activity starts it observes
 * BaseRepo's network-status and error LiveData. BaseApp registers this class in registerCallbacks
 * and removes it in unRegisterLifecycleCallbacks.
 */
package com.elvevio.walletsdk.healthCheck.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.WalletSDK;
import com.elvevio.walletsdk.healthCheck.TokenUtil;

public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities started and not yet stopped; zero means the app is in the background.
     */
    private int numStarted = 0;
    private final static String TAG = "ActivityLifecycleCallback";
    private boolean noInternetShowing = false;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Forces light mode for the whole process. BaseApp saved the earlier mode in
        // registerCallbacks and restores it when callbacks are unregistered.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        if (activity instanceof AppCompatActivity) {
            TokenUtil.getInstance().observeSessionEvents((AppCompatActivity) activity);
        }
        if(!UIUtil.isNetworkAvailable(activity)){
            UiUtil.showToast(activity, activity.getString(R.string.network_connection_error_message_wallet));
            // With no network, an InitialActivity that reports isInitActivity() ends the SDK flow:
            // the callback gets "000" and "SUCCESS" and the lifecycle callbacks are removed. Every
            // other activity is just finished.
            if (activity instanceof InitialActivity && ((InitialActivity) activity).isInitActivity()) {
                BaseApp baseApp = BaseApp.getInstance(activity.getApplication());
                WalletSDK.getElvevioInitialisationCallBack().onSDKProcessComplete("000", "SUCCESS");
                if (baseApp != null) {
                    baseApp.unRegisterLifecycleCallbacks();
                }
            }
            activity.finish();
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        BaseApp baseApp = BaseApp.getInstance(activity.getApplication());
        // The set ignores duplicates, so a restarted activity stays a single entry.
        baseApp.runningActivities.add(activity);
        // Only the move from 0 to 1 marks the app as in the foreground. For example, a second
        // activity starting at count 1 changes nothing.
        if (numStarted == 0) {
            baseApp.isBackground = false;
        }
        numStarted++;
        noInternetShowing = false;
        if (activity instanceof AppCompatActivity) {
            // onStart can run more than once for an activity, and each run adds another observer,
            // bound to that activity's lifecycle.
            BaseRepo.getInstance().getIsShowNetworkStatus().observe((AppCompatActivity)activity, isShowNetworkStatus -> {
                // The null check comes first, so a null Boolean is ignored.
                if (isShowNetworkStatus != null && isShowNetworkStatus.equals(true)) {
                    showNoInternetBanner(activity, UIUtil.isNetworkAvailable(activity));
                }
            });
        }
        // For MethodBlocks activities, each error posted by BaseRepo hides the wait indicator.
        if (activity instanceof MethodBlocks) {
            try {
                if (activity instanceof AppCompatActivity) {
                    BaseRepo.getInstance().getError().observe((AppCompatActivity) activity, (e) -> {
                        ((MethodBlocks) activity).showWait(false);
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        BaseApp baseApp = BaseApp.getInstance(activity.getApplication());
        // The count drops only for tracked activities. For example, two started gives 2; one stops
        // gives 1, still foreground; the other stops gives 0, and isBackground becomes true.
        if (baseApp.runningActivities.contains(activity)) {
            numStarted--;
        }
        if (numStarted == 0) {
            baseApp.isBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        BaseApp baseApp = BaseApp.getInstance(activity.getApplication());
        // Activities leave the set only on destroy, so killActivities can still finish ones that
        // are stopped but alive.
        baseApp.runningActivities.remove(activity);
    }

    /**
     * Shows a toast only when visibility is false, meaning no network; true does nothing.
     */
    public void showNoInternetBanner(Activity activity, Boolean visibility) {
        if (!visibility) {
            UiUtil.showToast(activity, activity.getString(R.string.network_connection_error_message_wallet));
        }
    }
}
