package com.elvevio.basesdklib.security.model;

public class BasicConfig {

    public static boolean isRootBeerEnabled = true ;
    public static boolean isRootedDeviceBlocked = false ;
    public static boolean warnOnRootedDevice = true ;    // show warning to user on rooted devices but won't block them
    /**
     * 4 × 60 × 1000 = 240000 ms, i.e. four minutes.
     */
    public static long tokenRefreshGapTime = 4 * 60 * 1000 ;

    private BasicConfig(){

    }
}
