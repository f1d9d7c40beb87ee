/*
 * Stand-in for React Native's ReactApplicationContext (and the ReactContext it extends). No JS
 * engine runs here: whoever plays the JS side registers its JS modules (such as the device event
 * emitter) with registerJSModule, and finds native modules by name as JS does.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReactApplicationContext extends ContextWrapper {
    private final Map<String, NativeModule> nativeModules = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> jsModules = new ConcurrentHashMap<>();
    private Activity currentActivity;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public void addNativeModules(List<NativeModule> modules) {
        for (NativeModule module : modules) {
            nativeModules.put(module.getName(), module);
        }
    }

    public NativeModule getNativeModule(String name) {
        return nativeModules.get(name);
    }

    public <T> void registerJSModule(Class<T> type, T module) {
        jsModules.put(type, module);
    }

    public <T> T getJSModule(Class<T> type) {
        Object module = jsModules.get(type);
        if (module == null) throw new IllegalStateException("No JS module " + type.getName());
        return type.cast(module);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
