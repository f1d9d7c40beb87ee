/*
 * Reports whether a screen is laid out right to left, read from the activity's current resource
 * configuration.
 */
package com.elvevio.restring;

import android.app.Activity;
import android.view.View;

/**
 * Language helpers for screens.
 */
public final class LanguageUtil {

    private LanguageUtil() {
    }

    public static boolean isLayoutRtl(Activity activity) {
        return activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
