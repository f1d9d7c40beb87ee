/*
 * Serializable request holding a PIN, a sign-in mode number and a key reference. It is filled
 * either through the setters after the empty constructor or all at once through the three-argument
 * constructor.
 */
package elvevio.core.sdk.util.biometric;

import java.io.Serializable;

public class SaveCredentialInfoRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String keyRef;
    private String pin;
    private int signInMode;

    public SaveCredentialInfoRequest() {
    }

    /**
     * Arguments come in the order pin, signInMode, keyRef, which differs from the field order, so
     * callers must pass the key reference last.
     */
    public SaveCredentialInfoRequest(String pin, int signInMode, String keyRef) {
        this.pin = pin;
        this.signInMode = signInMode;
        this.keyRef = keyRef;
    }

    public String getKeyRef() {
        return keyRef;
    }

    public String getPin() {
        return pin;
    }

    public int getSignInMode() {
        return signInMode;
    }

    public void setKeyRef(String keyRef) {
        this.keyRef = keyRef;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSignInMode(int signInMode) {
        this.signInMode = signInMode;
    }
}
