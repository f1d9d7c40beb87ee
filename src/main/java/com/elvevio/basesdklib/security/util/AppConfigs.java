package com.elvevio.basesdklib.security.util;

import android.app.Activity;

import com.elvevio.walletsdk.R;

/**
 * The host's back-end addresses for this process. setConfigs opens the secure preferences and
 * starts every address at rest_api_base; the setters then replace the ones an environment names.
 */
public final class AppConfigs {

    private static String restApiBaseUrl;
    private static String upiUrl;
    private static String tokenUrl;

    private AppConfigs() {
    }

    public static void setConfigs(Activity activity) {
        SecurePrefHandler.init(activity.getApplicationContext());
        restApiBaseUrl = activity.getString(R.string.rest_api_base);
        upiUrl = restApiBaseUrl;
        tokenUrl = restApiBaseUrl;
    }

    public static String getRestApiBaseUrl() {
        return restApiBaseUrl;
    }

    public static void setRestApiBaseUrl(String url) {
        restApiBaseUrl = url;
    }

    public static String getUpiUrl() {
        return upiUrl;
    }

    public static String getTokenUrl() {
        return tokenUrl;
    }

    public static void setTokenUrl(String url) {
        tokenUrl = url;
    }
}
