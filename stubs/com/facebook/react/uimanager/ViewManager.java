/*
 * Stand-in for React Native's ViewManager: the native views a package hands to the bridge.
 * No views are rendered here.
 */
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
