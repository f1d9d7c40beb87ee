/*
 * Defines the key-value operations of the component's store: typed getters with defaults, typed
 * putters, a presence check and removal.
 */
package branotia;

import java.util.Set;

/**
 * The component's key-value store, as the services and fragments read and write it.
 */
public interface PreferenceStore {
    String getString(String key);
    String getString(String key, String def);
    int getInt(String key, int def);
    boolean getBoolean(String key, boolean def);
    long getLong(String key, long def);
    Set<String> getStringSet(String key, Set<String> def);
    void putString(String key, String value);
    void putInt(String key, int value);
    void putBoolean(String key, boolean value);
    void putLong(String key, long value);
    void putStringSet(String key, Set<String> value);
    boolean contains(String key);
    /**
     * The three removal methods overlap; Preferences routes removeKey and removeKeys into remove.
     */
    void remove(String... keys);
    void removeKey(String key);
    void removeKeys(String... keys);
    void clear();
}
