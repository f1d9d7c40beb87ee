package branotia;

/**
 * The target environment: token is the 2FA server's base URL, the flags the environment's modes.
 * A URL set as the system property "branotia.server.url" takes the place of the built-in ones.
 */
public final class AppLocale {
    public static String token;
    public static boolean enabled, verbose, debug;

    private AppLocale() {
    }

    /** The configured server URL, or the given one when none is configured. */
    public static String serverUrl(String builtIn) {
        return System.getProperty("branotia.server.url", builtIn);
    }
}
