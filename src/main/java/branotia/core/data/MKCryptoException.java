package branotia.core.data;

/**
 * A cryptographic step of the component failed. Checked, and not a GeneralSecurityException, so
 * callers can catch it next to the cipher exceptions.
 */
public class MKCryptoException extends Exception {
    public MKCryptoException(String tag, Throwable cause) {
        super(tag, cause);
    }
}
