/*
 * Holds a login payload of token, expiry, message and SIM-binding flag, plus a top-level error
 * message.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class LoginResponse extends ElvevioResponse {

    private LoginData data;
    private String errorMessage;

    /**
     * Copies the payload's token and expiry into the object returned by TokenData.getToken(). With
     * no payload it does nothing and the previous values remain. The class never calls this
     * itself, so those values change only when a caller invokes it.
     */
    public void updateToken() {
        if (data != null) {
            TokenData.getToken().setToken(data.token);
            TokenData.getToken().setExpiry(data.expiry);
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }
    
    /**
     * Both payload readers fall back when the payload is missing: this one to an empty message and
     * the binding check to false.
     */
    public String getMsg() {
         return (data != null) ? data.msg : "";
    }

    public boolean getSimDeviceBindingEnabled() {
        return (data != null) && data.simDeviceBindingEnabled;
    }

    public final class LoginData {
        private String  token, msg;
        private long    expiry;
        private boolean simDeviceBindingEnabled;

        public LoginData() { }
        public LoginData(String token, long expiry) {

            this.token = token;
            this.expiry = expiry;
        }
        public LoginData(String msg, String token, long expiry) {

            this.msg = msg;
            this.token = token;
            this.expiry = expiry;
        }
    }
}
