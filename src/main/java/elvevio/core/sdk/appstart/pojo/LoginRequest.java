/*
 * Builds a login request from the PIN, the device id and two mode ints. It also captures the
 * stored session token and public-key reference at construction time, so later changes to the
 * stored values do not reach an existing request.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

import app.prefs.UserSessionPrefs;

public class LoginRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String token, keyRef;
    private String deviceId, pin;
    private int signInMode, authType;

    public LoginRequest(String pin, String deviceId, int signInMode, int authType) {
        this.pin = pin;
        this.deviceId = deviceId;
        this.signInMode = signInMode;
        this.authType = authType;
        // With no stored token this field becomes "", whereas a missing key reference stays null.
        token =  (UserSessionPrefs.getToken() != null) ? UserSessionPrefs.getToken().getToken() : "";
        keyRef = (UserSessionPrefs.getPublicKeyRef() != null) ? UserSessionPrefs.getPublicKeyRef() : null;
    }
}
