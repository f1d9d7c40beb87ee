package com.elvevio.elvevio_banking.upisdk.api.util;

/**
 * Device data the UPI requests carry, and the payer's VPA in use.
 */
public final class UpiSdkUtil {

    public static String capability;
    public static String geoCode;
    public static String location;
    private static String vpa;

    private UpiSdkUtil() {
    }

    public static void setVpa(String value) {
        vpa = value;
    }
}
