/*
 * Wraps one private SharedPreferences file named branotia_prefs as a lazily created, process-wide
 * singleton implementing PreferenceStore. getInstance must succeed once with a non-null context
 * before the store exists; later calls return the same instance whatever context they pass. Each
 * write opens its own editor and finishes with apply(), so writes go to disk in the background,
 * while a multi-key removal shares one editor.
 */
package branotia;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArraySet;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Set;

/**
 * The component's store, one private preferences file shared by all its screens and services.
 */
public final class Preferences implements PreferenceStore {
    /**
     * Created on the first successful getInstance and kept for the life of the process.
     */
    private static Preferences instance;
    private final SharedPreferences prefs;

    private Preferences(Context context) {
        // The application context is used so the singleton keeps no reference to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("branotia_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls create one instance; a null context fails only before
     * creation, and later calls ignore the argument.
     */
    public static synchronized Preferences getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            if (context == null) throw new IOException("No context to open the store");
            instance = new Preferences(context);
        }
        return instance;
    }

    public static void initialize(Context context) throws GeneralSecurityException, IOException {
        getInstance(context);
    }

    /** Forgets the image packs' versions and sync state, so the next init downloads them again. */
    public static void resetState(PreferenceStore prefs) {
        if (prefs != null)
            prefs.remove("branotia_img_static_version_number", "branotia_img_dyn_version_number", "branotia_img_sync_state",
                    "branotia_img_static_missing_file_state", "branotia_img_dyn_missing_file_state");
    }

    public String getString(String key) { return prefs.getString(key, null); }
    public String getString(String key, String def) { return prefs.getString(key, def); }
    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public long getLong(String key, long def) { return prefs.getLong(key, def); }

    /** A copy, as an ArraySet, so callers may change it. */
    public Set<String> getStringSet(String key, Set<String> def) {
        Set<String> set = prefs.getStringSet(key, null);
        // A missing key returns def itself, not a copy.
        return set == null ? def : new ArraySet<>(set);
    }

    /**
     * apply writes in the background; reads through this object see the new value at once.
     */
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    public void putStringSet(String key, Set<String> value) { prefs.edit().putStringSet(key, value).apply(); }
    public boolean contains(String key) { return prefs.contains(key); }

    /**
     * One editor and one apply for all keys, so the removals land together.
     */
    public void remove(String... keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) editor.remove(key);
        editor.apply();
    }

    public void removeKey(String key) { remove(key); }
    public void removeKeys(String... keys) { remove(keys); }
    public void clear() { prefs.edit().clear().apply(); }
}
