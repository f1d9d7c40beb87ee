/*
 * Exposes sign-in actions to JavaScript as the native module GetAuthToken and answers each through
 * device events rather than return values. getAuthToken and the shared token callback emit
 * AuthTokenResponse maps keyed userNotLoggedIn or authToken, and callLogout emits
 * onAuthTokenLogoutResponse. goToSignInPage opens SignInActivity, whose own results arrive on the
 * same AuthTokenResponse event, so JavaScript needs a single listener for both paths.
 */
package com.rennero.ordereasy620113;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zoho.accounts.clientframework.IAMClientSDK;
import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.accounts.clientframework.IAMToken;
import com.zoho.accounts.clientframework.IAMTokenCallback;

import javax.annotation.Nullable;

class SigninAuthModule extends ReactContextBaseJavaModule {
    /**
     * Static, so it holds the context from the most recently constructed module, and sendEvent
     * emits through that one.
     */
    private static ReactApplicationContext reactContext;

    public SigninAuthModule(ReactApplicationContext context){
        super(context);
        this.reactContext = context;
    }


    @Override
    public String getName(){
        return "GetAuthToken";
    }

    @ReactMethod
    public void getAuthToken(){
        IAMClientSDK iamSDKInstance = IAMClientSDK.getInstance(getReactApplicationContext());
        // Signed-out users get an immediate userNotLoggedIn event instead of a token request.
        if(iamSDKInstance.isUserSignedIn()){
            iamSDKInstance.getToken(tokenCallBack);
        } else {
            WritableMap params = new WritableNativeMap();
            params.putString("userNotLoggedIn", "true");
            sendEvent("AuthTokenResponse", params);
        }
    }

    /**
     * One callback instance is reused for every getAuthToken call. On failure, the error code's
     * string is sent under the same authToken key that carries a real token.
     */
    private IAMTokenCallback tokenCallBack = new IAMTokenCallback() {
        @Override
        public void onTokenFetchInitiated() {
        }

        @Override
        public void onTokenFetchComplete(IAMToken iamToken) {
            WritableMap params = new WritableNativeMap();
            params.putString("authToken", iamToken.getToken());
            sendEvent("AuthTokenResponse", params);
        }

        @Override
        public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
            WritableMap params = new WritableNativeMap();
            params.putString("authToken", iamErrorCodes.toString());
            sendEvent("AuthTokenResponse", params);
        }
    };

    @ReactMethod
    public void goToSignInPage(){
        Activity currentActivity = getCurrentActivity();
        // With no foreground activity, the call does nothing and emits no event.
        if (currentActivity != null) {
            Intent intentMain = new Intent(currentActivity, SignInActivity.class);
            currentActivity.startActivity(intentMain);
        }
    }

    @ReactMethod
    public void callLogout() {
        IAMClientSDK iamSDKInstance = IAMClientSDK.getInstance(getReactApplicationContext());
        iamSDKInstance.revoke(new IAMClientSDK.OnLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                WritableMap params = new WritableNativeMap();
                // Success sends "success" and failure sends an empty string under the same logout
                // key, so JavaScript tells the two apart by value.
                params.putString("logout", "success");
                sendEvent("onAuthTokenLogoutResponse", params);
            }

            @Override
            public void onLogoutFailed() {
                WritableMap params = new WritableNativeMap();
                params.putString("logout", "");
                sendEvent("onAuthTokenLogoutResponse", params);
            }
        });
    }

    private void sendEvent(String eventName, @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
