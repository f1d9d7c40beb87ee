/*
 * Stand-in for React Native's ReactApplication (com.facebook.react:react-android), whose native
 * parts can't run on this machine. Only the members the project calls.
 */
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
