/*
 * Process-wide singleton that runs an SDK session. registerCallbacks stores the host callback,
 * starts a CountDownTimer, registers ActivityLifecycleCallback and a connectivity receiver, and
 * seeds BaseRepo's network state. While the timer runs and the app is in the foreground, it sends
 * a health-check callback every heartbeatInterval ms. When the timer finishes it raises BaseRepo's
 * renew-token flag; TokenUtil answers by renewing and calling restartCountDown.
 * unRegisterLifecycleCallbacks reverses the registration, restores the night mode and stops the
 * timer.
 */
package com.elvevio.walletsdk.healthCheck.app;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatDelegate;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.model.BasicConfig;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.walletsdk.WalletSDK;
import com.elvevio.walletsdk.ElvevioInitialisationCallBack;
import com.elvevio.walletsdk.utils.NetworkChangeReceiver;

import java.util.HashSet;
import java.util.Set;

public class BaseApp {
    private CountDownTimer countDownTimer;
    /**
     * Tick period in ms, set only by the four-argument registerCallbacks.
     */
    public long heartbeatInterval;
    private ActivityLifecycleCallback activityLifecycleCallback;
    private ElvevioInitialisationCallBack elvevioInitialisationCallBack;
    private static BaseApp instance;
    private final Application application;
    /**
     * Filled and emptied by ActivityLifecycleCallback and walked by killActivities.
     */
    public Set<Activity> runningActivities = new HashSet<>();
    /**
     * Kept up to date by ActivityLifecycleCallback; ticks do nothing while it is true.
     */
    public boolean isBackground;
    private int defaultNightMode;
    private final static String TAG = "BaseApp";
    /**
     * The first call fixes the Application; later calls return the same instance and ignore their
     * argument.
     */
    public static BaseApp getInstance(Application application) {
        if (instance == null) {
            instance = new BaseApp(application);
        }
        return instance;
    }

    /**
     * Returns null until the overload that takes an Application has created the instance.
     */
    public static BaseApp getInstance() {
        if (instance == null || instance.application == null) {
            return null;
        }
        return instance;
    }

    private NetworkChangeReceiver mNetworkReceiver;
    private BaseApp(Application application) {
        this.application = application;
    }

    /**
     * Ticks every heartbeatInterval ms until timeOut has passed, then calls onFinish. For example,
     * timeOut 60000 with interval 15000 ticks about every 15 s and finishes at 60 s.
     */
    private void startCounter(long timeOut) {
        this.countDownTimer = new CountDownTimer(timeOut, heartbeatInterval) {
            @Override
            public final void onTick(long l) {
                // With no host callback, the first foreground tick cancels the timer, so onFinish
                // never runs and no renewal is requested.
                if (!isBackground) {
                    if (elvevioInitialisationCallBack != null) {
                        elvevioInitialisationCallBack.receiveElvevioHealthCheck();
                    } else {
                        clearTimer();
                    }
                }
            }
            @Override
            public final void onFinish() {
                // Raising this flag is the only link from the timer to token renewal.
                BaseRepo.getInstance().setRenewTokenFlag(true);
            }
        };
        this.countDownTimer.start();
    }

    /**
     * heartbeatInterval must be assigned before startCounter, which reads it when it builds the
     * timer.
     */
    public void registerCallbacks(long heartbeatInterval, long timeOut, ElvevioInitialisationCallBack elvevioInitialisationCallBack) {
        this.elvevioInitialisationCallBack = elvevioInitialisationCallBack;
        defaultNightMode = AppCompatDelegate.getDefaultNightMode();
        this.heartbeatInterval = heartbeatInterval;
        startCounter(timeOut);
        activityLifecycleCallback = new ActivityLifecycleCallback();
        application.registerActivityLifecycleCallbacks(activityLifecycleCallback);
        mNetworkReceiver = new NetworkChangeReceiver(application);
        application.registerReceiver(mNetworkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        // Turns the network banner off and records the current connectivity.
        BaseRepo.getInstance().setIsShowNetworkStatus(false);
        BaseRepo.getInstance().setNetworkStatus(UIUtil.isNetworkAvailable(application));
    }

    /**
     * Stores the callback and creates a lifecycle object, but registers nothing and starts no
     * timer.
     */
    public void registerCallbacks(ElvevioInitialisationCallBack elvevioInitialisationCallBack) {
        this.elvevioInitialisationCallBack = elvevioInitialisationCallBack;
        activityLifecycleCallback = new ActivityLifecycleCallback();
    }

    public void restartCountDown() {
        // Expiry is in epoch milliseconds. For example, expiry 1000000, gap 60000 and now 900000
        // give 40000 ms until the next onFinish.
        long time = TokenData.getToken().getExpiry() - BasicConfig.tokenRefreshGapTime - System.currentTimeMillis();
        // The old timer is cancelled first so that only one countdown runs.
        clearTimer();
        startCounter(time);
    }

    /**
     * UnRegister Lifecycle callbacks.
     */
    public void unRegisterLifecycleCallbacks() {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallback);
        WalletSDK.clearInitialisationCallBack();
        // A saved MODE_NIGHT_UNSPECIFIED is restored as MODE_NIGHT_FOLLOW_SYSTEM; any other saved
        // mode is restored as it was.
        AppCompatDelegate.setDefaultNightMode(defaultNightMode == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : defaultNightMode);
        clearTimer();
        // The receiver exists only after the four-argument registerCallbacks.
        if (mNetworkReceiver != null) {
            application.unregisterReceiver(mNetworkReceiver);
        }
    }

    private void clearTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Setting the timer to null makes a second call do nothing.
            countDownTimer = null;
        }
    }

    /**
     * finish() only asks each activity to close. Removal from the set comes later, in
     * onActivityDestroyed.
     */
    public void killActivities() {
        for (Activity runningActivity : runningActivities) {
            runningActivity.finish();
        }
    }
}
