/*
 * Checked exception type, since it extends Throwable rather than Exception, thrown when biometric
 * verification cannot start.
 */
package elvevio.core.sdk.util.biometric;

public class BiometricGeneralException extends Throwable {
    public BiometricGeneralException() {
    }

    public BiometricGeneralException(String message) {
        super(message);
    }

    public BiometricGeneralException(String message, Exception e) {
        super(message, e);
    }
}
