/*
 * Static facade over one shared ElvevioSecurePreferences instance and its editor, used to store
 * and read typed values by key. The constructor or init must run before any other static method;
 * until then both static fields are null and every call throws NullPointerException. Each init
 * replaces the shared instance, so all callers see the one created last. Every write applies right
 * after setting a single key.
 */
package com.elvevio.basesdklib.security.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SecurePrefHandler {
    private static final String TAG = "SecurePrefHandler";

    public Context context;
    private static SharedPreferences.Editor editor;
    private static ElvevioSecurePreferences sharedPreferences;


    public SecurePrefHandler(Context context) {
        this.context = context;
        init(context);
    }


    /**
     * Unlike the other setters this one does not log the key.
     */
    public static void addToPref(String str_key, int int_value) {
        editor.putInt(str_key, int_value);
        editor.apply();
    }

    public static void addToPref(String str_key, long lng_value) {
        // Only the key is logged, never the value.
        Log.w(TAG,"ADD_PREF: " +str_key);
        editor.putLong(str_key, lng_value);
        editor.apply();
    }

    /**
     * A null Boolean is unboxed for putBoolean and throws NullPointerException.
     */
    public static void addToPref(String str_key, Boolean bool_value) {
        Log.w(TAG,"ADD_PREF: " +str_key);
        editor.putBoolean(str_key, bool_value);
        editor.apply();
    }

    public static void addToPref(String str_key, String str_value) {
        Log.w(TAG,"ADD_PREF: " +str_key);
        editor.putString(str_key, str_value);
        editor.apply();
    }


    public static Boolean getBoolFromPref(String str_key) {

        // Absent keys read as false; there is no caller-supplied default here.
        boolean bool_respBoolean = sharedPreferences.getBoolean(str_key, false);
        Log.w(TAG,"GET_PREF: " +str_key);

        return bool_respBoolean;
    }

    public static int getFromPref(String str_key, int str_defValue) {
        int str_respnse = sharedPreferences.getInt(str_key, str_defValue);
        return str_respnse;
    }

    public static long getFromPref(String str_key, long str_defValue) {
        long str_respnse = sharedPreferences.getLong(str_key, str_defValue);
        return str_respnse;
    }

    public static String getFromPref(String str_key) {
        // Absent keys read as an empty string.
        String str_respnse = sharedPreferences.getString(str_key, "");
        Log.w(TAG,"GET_PREF: " +str_key);
        return str_respnse;
    }



    public static void init(Context context) {
        sharedPreferences = new ElvevioSecurePreferences(context);
        // The editor is taken once here and reused for every later write and remove.
        editor = sharedPreferences.edit();
    }

    public static void removeFromPref(String str_key){
        editor.remove(str_key);
        editor.apply();
    }
}
