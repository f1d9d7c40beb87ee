/*
 * Lets implementers report bottom bar visibility, which is true unless overridden.
 */
package com.elvevio.walletsdk;

public interface BottomBarFragment{
    default boolean getBottomBarVisibility() {
        return true;
    }
}
