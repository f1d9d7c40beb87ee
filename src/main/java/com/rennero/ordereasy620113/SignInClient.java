/*
 * Static helpers over the IAM SDK singleton that report outcomes through OnIAMResultListener,
 * which SignInActivity implements. The token helpers only register a callback for a later fetch.
 * logout revokes the session, flushes the SDK's local state and reports success with an empty
 * token.
 */
package com.rennero.ordereasy620113;

import android.content.Context;

import com.zoho.accounts.clientframework.IAMClientSDK;
import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.accounts.clientframework.IAMToken;
import com.zoho.accounts.clientframework.IAMTokenCallback;

public class SignInClient {

    public static boolean isUserSignedIn() {
        IAMClientSDK iamSDKInstance = IAMClientSDK.getInstance(MainApplication.getAppContext());
        return iamSDKInstance.isUserSignedIn();
    }

    public static void logout(final OnIAMResultListener resultListener, final Context context) {
        IAMClientSDK iamSDKInstance = IAMClientSDK.getInstance(context.getApplicationContext());
        // The revoke goes through the application context, while the flush on success uses the
        // context exactly as passed.
        iamSDKInstance.revoke(new IAMClientSDK.OnLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                IAMClientSDK.getInstance(context).flush();
                resultListener.onIAMSuccess("");
            }

            @Override
            public void onLogoutFailed() {
                resultListener.onIAMFailed();
            }
        });
    }

    /**
     * getToken and handleRedirection both just delegate to getClientToken, so neither starts a
     * fetch; they only set the callback the SDK reports through later.
     */
    public static void getToken(final OnIAMResultListener listener){
        getClientToken(listener);
    }

    public static void handleRedirection(final OnIAMResultListener listener) {
        getClientToken(listener);
    }

    public static void getClientToken(final OnIAMResultListener iamResultListener) {
        IAMClientSDK.setTokenCallback(new IAMTokenCallback() {
            @Override
            public void onTokenFetchInitiated() {

            }

            @Override
            public void onTokenFetchComplete(IAMToken iamToken) {
                iamResultListener.onIAMSuccess(iamToken.getToken());

            }

            @Override
            public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                iamResultListener.onIAMFailed();
            }
        });
    }

    static String getClientUrl(Context context) {
        // Unlike the sign-in URL built in SignInActivity, this one keeps sign-up visible and adds
        // flogout=true.
        String actionName = "hide_signup=false&flogout=true";
        IAMClientSDK iamSDKInstance = IAMClientSDK.getInstance(context);
        return iamSDKInstance.getIAMAuthUrl(actionName);
    }

    public interface OnIAMResultListener {
        void onIAMSuccess(String token);
        void onIAMFailed();
    }
}
