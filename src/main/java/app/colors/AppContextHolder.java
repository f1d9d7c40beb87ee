/*
 * Static slot for the application context. It has to be set before AvatarColors is first used,
 * because that class reads it when it loads.
 */
package app.colors;

import android.content.Context;

public final class AppContextHolder {

    public static Context appContext;

    public static void setAppContext(Context c) {
        appContext = c;
    }
}
