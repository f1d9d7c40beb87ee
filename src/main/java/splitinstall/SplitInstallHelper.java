package splitinstall;

/**
 * Tells whether the banking feature module (add-UPI) can be installed. It is not shipped with the
 * SDK, so the payment flow takes its other paths.
 */
public final class SplitInstallHelper {

    private SplitInstallHelper() {
    }

    public static boolean isAvailable() {
        return false;
    }
}
