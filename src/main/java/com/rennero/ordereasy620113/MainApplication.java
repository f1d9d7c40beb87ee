/*
 * Starts the React Native host and registers one native module, SigninAuthModule, for the JS side.
 * It also keeps the application context in a static field for code that has no Context of its own.
 */
package com.rennero.ordereasy620113;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * The React Native host app: its package hands the JS side the "GetAuthToken" module.
 */
public class MainApplication extends Application implements ReactApplication {
    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    private static Context appContext;

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support is on only when the app's debuggable flag is set.
            return (getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // A single package supplies one native module and no view managers.
            return Collections.singletonList(
                    new ReactPackage() {
                        @Override
                        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                            return Collections.singletonList(new SigninAuthModule(reactContext));
                        }

                        @Override
                        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                            return Collections.emptyList();
                        }
                    });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }
}
