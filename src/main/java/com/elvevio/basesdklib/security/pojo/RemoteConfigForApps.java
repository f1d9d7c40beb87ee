package com.elvevio.basesdklib.security.pojo;

/**
 * Switches that the partner's token data turns on for this process.
 */
public final class RemoteConfigForApps {
    private static boolean isUPIEnabledForOnBoarding;
    private static boolean isUpiPpiEnabled;

    private RemoteConfigForApps() {
    }

    public static void setIsUPIEnabledForOnBoarding(boolean enabled) {
        isUPIEnabledForOnBoarding = enabled;
    }

    public static void setIsUpiPpiEnabled(boolean enabled) {
        isUpiPpiEnabled = enabled;
    }
}
