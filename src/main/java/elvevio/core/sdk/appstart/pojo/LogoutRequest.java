/*
 * Builds a logout request for a device, always with sign-out mode "1" and the currently stored
 * session token, or "" when none is stored.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

import app.prefs.UserSessionPrefs;

public class LogoutRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String deviceId, signOutMode, token;

    public LogoutRequest(String deviceId) {

        this.deviceId = deviceId;

        signOutMode = "1";

        token =  (UserSessionPrefs.getToken() != null) ? UserSessionPrefs.getToken().getToken() : "";
    }
}
