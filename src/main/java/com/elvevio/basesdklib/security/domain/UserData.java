/*
 * Static helpers read and write user settings kept in the private "USER_PREF" SharedPreferences
 * file. Each call reopens the file by name, so the methods share state only through it. The SIM
 * slot index reads as -1 until one is stored, and the validation flag reads as true because
 * nothing here writes it.
 */
package com.elvevio.basesdklib.security.domain;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class for storing basic User related info in SharedPreferences
 */

public class UserData {

    private static final String TAG = UserData.class.getSimpleName() ;

    /**
     * User Preference Filename
     */
    public static final String PREFS_USER_PREF = "USER_PREF";

    /**
     * SimSlot Index
     */
    private static final String PREF_SLOT_INDEX = "SimSlotIndex";

    /**
     * User Preference
     */
    private static final String PREF_USER_VALIDATION_FLAG = "UserSimValidationFlag";


    /**
     * Private so the class is used only through its static methods.
     */
    private UserData(){
    }

    public static int getSimSlotIndex(Context currentContext) {
        SharedPreferences currentSP =
                currentContext.getSharedPreferences(PREFS_USER_PREF, Context.MODE_PRIVATE);
        return  currentSP.getInt(PREF_SLOT_INDEX, -1);
    }
    public static boolean getUserSimValidationFlag(Context currentContext) {
        SharedPreferences currentSP =
                currentContext.getSharedPreferences(PREFS_USER_PREF, Context.MODE_PRIVATE);
        return  currentSP.getBoolean(PREF_USER_VALIDATION_FLAG, true);
    }

    public static void setSimSlotIndex(Context currentContext, int index){
        SharedPreferences currentSP =
                currentContext.getSharedPreferences(PREFS_USER_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = currentSP.edit() ;
        editor.putInt(PREF_SLOT_INDEX , index);
        // commit writes to storage synchronously and blocks the calling thread until it finishes.
        editor.commit() ;
    }


}
