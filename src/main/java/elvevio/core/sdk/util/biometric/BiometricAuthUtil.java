/*
 * Static helpers that classify the device's biometric hardware from system feature flags and ask
 * BiometricManager whether authentication is possible; neither method keeps state.
 */
package elvevio.core.sdk.util.biometric;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.biometric.BiometricManager;

public class BiometricAuthUtil {

    public static enum BiometricType {
        FINGERPRINT,
        FACE,
        IRIS,
        NONE
    }
    public static BiometricType biometricType(Context context) {
        int apiLevel = Build.VERSION.SDK_INT;
        BiometricType type = BiometricType.NONE;

        /**
         Biometrics is only available from API level 23 and onwards.
         */
        if (apiLevel < Build.VERSION_CODES.M) {
            return BiometricType.NONE;
        }

        PackageManager pm = context.getPackageManager();

        // On API 29 and above the checks run face, then iris, then fingerprint, so a device
        // declaring both face and fingerprint reports FACE; below 29 only fingerprint is checked.
        if (apiLevel >= Build.VERSION_CODES.Q) {

            /**
             Android 10 (API level 29) and above has support for Face and Iris biometric.
             */
            if (pm.hasSystemFeature(PackageManager.FEATURE_FACE)) {
                type = BiometricType.FACE;
            } else if (pm.hasSystemFeature(PackageManager.FEATURE_IRIS)) {
                type = BiometricType.IRIS;
            } else if (pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                type = BiometricType.FINGERPRINT;
            } else {
                type = BiometricType.NONE;
            }
        } else {
            if (pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                type = BiometricType.FINGERPRINT;
            }
        }
        return type;
    }

    public static int hasBiometricAuthenticator(Context context) {
        int apiLevel = Build.VERSION.SDK_INT;
        BiometricManager biometricManager = BiometricManager.from(context);

        // On API 30 and above a strong biometric or the device credential counts; older levels use
        // the no-argument canAuthenticate. The BiometricManager status, such as BIOMETRIC_SUCCESS,
        // is returned unchanged.
        if (apiLevel >= Build.VERSION_CODES.R) {
            return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG |
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        } else {
            return biometricManager.canAuthenticate();
        }

    }
}
