/*
 * Lets an activity report whether it is the SDK's entry activity.
 */
package com.elvevio.walletsdk.healthCheck.app;

public interface InitialActivity {
    public boolean isInitActivity();
}
