/*
 * Hosts the sign-in flow in a WebView inside a React Native activity and reports the outcome to
 * JavaScript as AuthTokenResponse events. onCreate wires the views, registers a connectivity
 * receiver and loads the IAM SDK's auth URL. The WebViewClient then restyles the password-recovery
 * page and swaps the close/back icon. When a page under the redirect URL starts, it stores that
 * URL on the intent and calls handleRedirection before finishing. The sign-up link and the token
 * callbacks emit maps with either an authToken or a signup key, and the close button and system
 * back share the same history-first back logic.
 */
package com.rennero.ordereasy620113;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zoho.accounts.clientframework.IAMClientSDK;
import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.accounts.clientframework.IAMToken;
import com.zoho.accounts.clientframework.IAMTokenCallback;

public final class SignInActivity extends ReactActivity implements
        SignInClient.OnIAMResultListener {

    private WebView webView;
    Activity activity;
    ProgressBar progressBar;
    ImageView goBack;
    LinearLayout textview;
    /**
     * Query parameter with no leading '&'; setWebview puts another parameter and its own separator
     * in front of it.
     */
    public static final String SIGNIN_CSS_URL = "css_url=https://lab.example/styles/orderapp_custom_signin.css";
    /**
     * Starts with '&' because it is appended to URLs that already contain a query string.
     */
    public static final String PASSWORD_RECOVERY_CSS_URL = "&css_url=https://lab.example/styles/orderapp_custom_recovery.css";
    /**
     * Written only by NetworkChangeReceiver; true only after a broadcast found a connected
     * network.
     */
    private boolean isConnected = false;
    private NetworkChangeReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        progressBar = findViewById(R.id.progressBar);
        goBack = findViewById(R.id.signin_close);
        // Stays visible until the first onPageFinished callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        // initView assigns textview, which the WebViewClient callbacks set up in setWebview later
        // show and hide.
        initView();
        setWebview();
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the close icon through onBackPressed, so it steps back in WebView history
                // when possible and closes the activity only from the first page.
                onBackPressed();
            }
        });
    }

    public void initView() {
        textview = findViewById(R.id.signup_textarea);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-up area skips the web form and tells JavaScript to show sign-up
                // instead.
                handleRedirection("signup");
            }
        });
        // Listens for the connectivity broadcast, so every network change re-runs the check in
        // NetworkChangeReceiver.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, filter);
    }

    public void setWebview() {
        activity = this;
        // hide_fp=true is joined to the sign-in stylesheet parameter with '&', giving
        // "hide_fp=true&css_url=...", which the SDK turns into the auth page URL.
        String url = IAMClientSDK.getInstance(this).getIAMAuthUrl("hide_fp=true&" + SIGNIN_CSS_URL);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport makes pages scale down to fit the WebView's
        // width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url1, Bitmap favicon) {
                // History exists only after at least one navigation, so the first page shows the
                // close icon and later pages show the back icon, matching what onBackPressed will
                // do.
                if(webView.canGoBack()){
                    goBack.setImageDrawable(getResources().getDrawable(R.drawable.back_icon));
                } else {
                    goBack.setImageDrawable(getResources().getDrawable(R.drawable.close_icon));
                }
                // Reaching the redirect URL means sign-in finished; hand the result to the SDK
                if (url1.startsWith(getResources().getString(R.string.redir_url))) {
                    // The redirect URL is stored on this activity's intent before the activity is
                    // handed to the SDK, so the activity it receives carries the result; finish
                    // then closes the WebView screen.
                    getIntent().setData(Uri.parse(url1));
                    handleRedirection("signin");
                    finish();
                }
                super.onPageStarted(view, url1, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded by hand in this same WebView, and returning true
                // stops the default handling. Recovery URLs, recognised by "/password?", get the
                // recovery stylesheet appended and the sign-up area hidden.
                if (url.contains("/password?")) {
                    textview.setVisibility(View.GONE);
                    url = url + PASSWORD_RECOVERY_CSS_URL;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Any finished page hides the spinner. The sign-up area is shown on every page
                // except the recovery one, so leaving recovery restores it.
                progressBar.setVisibility(View.INVISIBLE);
                if (url.contains("/password?")) {
                    textview.setVisibility(View.GONE);
                } else {
                    textview.setVisibility(View.VISIBLE);
                }
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(url);
    }

    public void handleRedirection(String params) {
        // The SDK redirect handling runs in both branches, before the sign-up event is sent or the
        // token callback is registered.
        IAMClientSDK.getInstance(this).handleRedirection(this);
        if (params.equals("signup")) {
            // finish is called before emitting; the React context is looked up through the React
            // Native host, not through this activity's views.
            finish();
            WritableMap params1 = new WritableNativeMap();
            params1.putString("signup", "signup");
            getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("AuthTokenResponse", params1);
        } else  {
            // Sign-in path: only a callback is registered here, and the token arrives later
            // through onTokenFetchComplete, which emits authToken. onTokenFetchFailed sends the
            // same signup payload as the sign-up link.
            IAMClientSDK.setTokenCallback(new IAMTokenCallback() {
                @Override
                public void onTokenFetchInitiated() {

                }

                @Override
                public void onTokenFetchComplete(IAMToken iamToken) {
                    WritableMap params = new WritableNativeMap();
                    params.putString("authToken", iamToken.getToken());
                    getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("AuthTokenResponse", params);
                }

                @Override
                public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                    WritableMap params = new WritableNativeMap();
                    params.putString("signup", "signup");
                    getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("AuthTokenResponse", params);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toast only reports the home item; the super call still decides whether the event
            // is consumed.
            Toast.makeText(this, "Back button clicked", Toast.LENGTH_LONG).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onIAMSuccess(String token) {
        WritableMap params = new WritableNativeMap();
        params.putString("authToken", token);
        getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("AuthTokenResponse", params);
    }

    @Override
    public void onIAMFailed() {
        Toast.makeText(this, "Sign in failed, Try again", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Back moves through the WebView's history until it is empty, then falls back to the
        // normal activity back behaviour, which closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Declared as an inner, non-static class so it can update isConnected and show toasts on the
     * enclosing activity.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            isNetworkAvailable(context);
        }

        /**
         * Returns true at the first network in CONNECTED state. With no ConnectivityManager, a
         * null array or no connected entry, it shows the warning toast and clears isConnected.
         * Example: with two networks where only the second is connected, it returns true on the
         * second loop pass without a toast.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!isConnected) {
                                isConnected = true;
                            }
                            return true;
                        }
                    }
                }
            }
            Toast.makeText(SignInActivity.this, "Check your internet connection", Toast.LENGTH_LONG).show();
            isConnected = false;
            return false;

        }
    }
}
