/*
 * Wraps one app-private SharedPreferences file and exposes typed reads with defaults, plus an
 * editor for writes. Every instance built from any Context of the app reads and writes the same
 * named file.
 */
package com.elvevio.basesdklib.security.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file, private to the app, that SecurePrefHandler reads and writes.
 */
public class ElvevioSecurePreferences {

    private static final String PREF_NAME = "elvevio_secure_prefs";
    private final SharedPreferences preferences;

    public ElvevioSecurePreferences(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Changes made through the returned editor take effect only after its apply or commit is
     * called.
     */
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    /**
     * Each getter returns the given default when the key is absent.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
