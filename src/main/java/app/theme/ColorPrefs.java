/*
 * Reads a flag from the private "materialYouColors" preferences. isColorEnabled returns the stored
 * "colorStatus" value, or false if it was never saved.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;

public final class ColorPrefs {
    public SharedPreferences prefs;

    public ColorPrefs(Context context) {
        this.prefs = context.getSharedPreferences("materialYouColors", Context.MODE_PRIVATE);
        this.prefs.edit();
    }

    public final boolean isColorEnabled() {
        return this.prefs.getBoolean("colorStatus", false);
    }
}
