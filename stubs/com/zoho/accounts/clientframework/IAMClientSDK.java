/*
 * Stand-in for the IAM client SDK (a sign-in service, not rebuilt): the sign-in page, the grant
 * code it redirects with, the token traded for that code and its revocation all live on the
 * replacement back end (stubs/backend/SignInEndpoints), at -Diam.url (default
 * http://127.0.0.1:8089). The token is kept in the app's preferences. Network calls run off the
 * main thread; their results come back on it.
 */
package com.zoho.accounts.clientframework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class IAMClientSDK {
    private static IAMClientSDK instance;
    private static IAMTokenCallback tokenCallback;
    private final Context context;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailed();
    }

    private IAMClientSDK(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("iam_client", Context.MODE_PRIVATE);
    }

    public static synchronized IAMClientSDK getInstance(Context context) {
        if (instance == null) instance = new IAMClientSDK(context);
        return instance;
    }

    /** The token fetched after the next redirection goes to this callback. */
    public static void setTokenCallback(IAMTokenCallback callback) {
        tokenCallback = callback;
    }

    /**
     * The sign-in page. The real SDK is given the app's redirect URL at set-up; here it is the
     * app's redir_url string.
     */
    public String getIAMAuthUrl(String extraParams) {
        int redirect = context.getResources().getIdentifier("redir_url", "string", context.getPackageName());
        return baseUrl() + "/iam/auth?redirect_uri="
                + Uri.encode(context.getString(redirect)) + "&" + extraParams;
    }

    /**
     * Trades the grant code of the redirect URL in the activity's intent for a token, and hands
     * it to the token callback current when the answer comes. Without a code nothing is fetched.
     */
    public void handleRedirection(Activity activity) {
        Uri data = activity.getIntent().getData();
        final String code = data == null ? null : data.getQueryParameter("code");
        if (code == null) return;
        new Thread(() -> {
            IAMErrorCodes error = IAMErrorCodes.NETWORK_ERROR;
            String token = null;
            try {
                String body = post("/iam/token", "code=" + Uri.encode(code));
                if (body != null) token = new JSONObject(body).getString("access_token");
                else error = IAMErrorCodes.INVALID_GRANT;
            } catch (Exception e) {
                // stays NETWORK_ERROR
            }
            if (token != null) prefs.edit().putString("token", token).apply();
            deliver(tokenCallback, token, error);
        }).start();
    }

    public boolean isUserSignedIn() {
        return prefs.getString("token", null) != null;
    }

    public void getToken(IAMTokenCallback callback) {
        deliver(callback, prefs.getString("token", null), IAMErrorCodes.NO_USER);
    }

    /** Revokes the token on the server, then forgets it. */
    public void revoke(final OnLogoutListener listener) {
        final String token = prefs.getString("token", null);
        new Thread(() -> {
            boolean revoked = false;
            try {
                revoked = token != null && post("/iam/revoke", "token=" + Uri.encode(token)) != null;
            } catch (Exception e) {
                // not revoked
            }
            if (revoked) prefs.edit().remove("token").apply();
            final boolean success = revoked;
            main.post(() -> {
                if (success) listener.onLogoutSuccess();
                else listener.onLogoutFailed();
            });
        }).start();
    }

    /** Drops everything kept on this device. */
    public void flush() {
        prefs.edit().clear().apply();
    }

    private void deliver(final IAMTokenCallback callback, final String token, final IAMErrorCodes error) {
        main.post(() -> {
            if (callback == null) return;
            callback.onTokenFetchInitiated();
            if (token != null) callback.onTokenFetchComplete(new IAMToken(token));
            else callback.onTokenFetchFailed(error);
        });
    }

    private static String baseUrl() {
        return System.getProperty("iam.url", "http://127.0.0.1:8089");
    }

    /** Posts a form; the answer's body when it is 200, null for any other status. */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) return null;
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
