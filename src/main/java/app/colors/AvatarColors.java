/*
 * Helpers for user avatars: a dark colour palette loaded from resources, per-user colours saved in
 * a private preferences file named "colors", and up to two initials taken from a name. Every part
 * reads AppContextHolder.appContext, so that has to be set before this class is first touched.
 */
package app.colors;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvevio.walletsdk.R;

public final class AvatarColors {

    public static int[] darkColors;

    public static int colorIndex;


    static {
        // Runs once, when the class is first used.
        darkColors = AppContextHolder.appContext.getResources().getIntArray(R.array.androidcolors_dark);
    }

    public static void saveColor(int userId, int color) {
        SharedPreferences prefs = AppContextHolder.appContext.getSharedPreferences("colors", Context.MODE_PRIVATE);
        // The key is the user id as text, so 42 is stored under "42". apply writes in the
        // background without blocking.
        prefs.edit().putInt(Integer.toString(userId), color).apply();
    }

    /**
     * Takes the upper-cased first letter of the first one or two space-separated words, so "ana
     * lopez" gives "AL". If a substring throws, the input comes back unchanged: an empty string, a
     * leading space, or a null name whose exception is caught.
     */
    public static String getInitials(String _name){
        String text = _name;
        try{
            String[] parts = _name.split(" ");

            if(parts.length == 1){
                text = parts[0].substring(0, 1).toUpperCase();
            }else{
                text = parts[0].substring(0, 1).toUpperCase() + parts[1].substring(0, 1).toUpperCase();
            }
        }catch (Exception ignored){}
        return text;
    }
}
