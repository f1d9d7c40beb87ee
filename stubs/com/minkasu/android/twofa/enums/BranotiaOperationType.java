/* Stand-in for the 2FA vendor library (com.minkasu.android.twofa), which is not served: only the members the branotia code calls. */
package com.minkasu.android.twofa.enums;

/** The management operations a host can start; also the value of the "action" extra. */
public enum BranotiaOperationType {
    CHANGE_PAYPIN, ENABLE_BIOMETRICS, DISABLE_BIOMETRICS;

    /** null when no constant has that name. */
    public static BranotiaOperationType fromString(String name) {
        for (BranotiaOperationType type : values())
            if (type.name().equalsIgnoreCase(name)) return type;
        return null;
    }
}
