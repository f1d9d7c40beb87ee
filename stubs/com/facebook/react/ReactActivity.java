/*
 * Stand-in for React Native's ReactActivity: an AppCompatActivity of a ReactApplication that tells
 * the React instance when it comes to the front. It renders no JS component.
 */
package com.facebook.react;

import androidx.appcompat.app.AppCompatActivity;

public class ReactActivity extends AppCompatActivity {

    protected final ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactNativeHost().getReactInstanceManager().onHostResume(this);
    }
}
