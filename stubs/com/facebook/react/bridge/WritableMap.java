/*
 * Stand-in for React Native's WritableMap: the map handed to JS.
 */
package com.facebook.react.bridge;

public interface WritableMap {
    void putString(String key, String value);
}
