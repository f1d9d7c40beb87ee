/*
 * Connects an activity to the WalletSdkViewModel's session signals. When the renew-token flag
 * turns true it requests a new token. On success it stores the token in TokenData and restarts
 * BaseApp's countdown; on failure it reports expiry and shuts down the SDK's activities and
 * callbacks. A second observer sends any time-out event to UIUtil.handleError. Every observer is
 * tied to the activity's lifecycle.
 */
package com.elvevio.walletsdk.healthCheck;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.pojo.TokenResponse;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.walletsdk.WalletSDK;
import com.elvevio.walletsdk.healthCheck.app.BaseApp;
import com.elvevio.walletsdk.healthCheck.viewmodel.WalletSdkViewModel;

/**
 * Lazily created singleton; getInstance has no locking.
 */
public class TokenUtil {
    private static final String TAG = "TokenUtil";
    /**
     * Replaced on each observeSessionEvents call, so it refers to the ViewModel of the latest
     * activity passed in.
     */
    private WalletSdkViewModel viewModel;
    private static TokenUtil tokenUtil;

    public static TokenUtil getInstance() {
        if (tokenUtil == null) {
            tokenUtil = new TokenUtil();
        }
        return tokenUtil;
    }

    /**
     * ActivityLifecycleCallback calls this for each AppCompatActivity that is created, so every
     * such activity registers its own pair of observers.
     */
    public void observeSessionEvents(AppCompatActivity activity) {
        viewModel = new ViewModelProvider(activity).get(WalletSdkViewModel.class);
        BaseApp baseApp = BaseApp.getInstance(activity.getApplication());
        viewModel.observeRenewTokenFlag().observe(activity, flag -> {
            if (flag) {
                viewModel.renewToken("API_MMP_RENEW_TOKEN").observe(activity, apiResponse -> {
                    // A null response, a failed response or a missing resource all count as
                    // failure. The expiry callback runs first, then the tracked activities are
                    // finished, then the lifecycle callbacks and timer are torn down.
                    if (apiResponse == null || !apiResponse.isSuccess() || apiResponse.getResource() == null) {
                        WalletSDK.getElvevioInitialisationCallBack().onTokenExpired();
                        baseApp.killActivities();
                        baseApp.unRegisterLifecycleCallbacks();
                        return;
                    }
                    // The stored TokenResponse is reused when present, so only its token and
                    // expiry are overwritten and its other state is kept.
                    TokenResponse tokenResponse = TokenData.getToken();
                    if (tokenResponse == null) {
                        tokenResponse = new TokenResponse();
                    }
                    tokenResponse.setToken(apiResponse.getResource().getToken());
                    tokenResponse.setExpiry(apiResponse.getResource().getExpiry());
                    TokenData.setToken(tokenResponse);
                    // restartCountDown computes the next delay from the expiry saved just above,
                    // so setToken must run first.
                    baseApp.restartCountDown();
                    // The flag is lowered only on success; the failure path returns and leaves it
                    // as it was.
                    viewModel.setRenewTokenFlag(false);
                });
            }
        });
        // Any emitted value triggers the error handling, whatever its content.
        viewModel.observeTimeOut().observe(activity, value -> {
            UIUtil.handleError(activity, true);
        });
    }
}
