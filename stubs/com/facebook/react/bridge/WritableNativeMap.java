/*
 * Stand-in for React Native's WritableNativeMap, whose real storage is native code: a plain map,
 * which is what the JS side receives.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableNativeMap extends HashMap<String, Object> implements WritableMap {
    @Override
    public void putString(String key, String value) {
        put(key, value);
    }
}
