/*
 * When updateToken is called, copies the returned token and expiry into the shared holder from
 * TokenData.getToken(). With null data it changes nothing, and getItpEnabled then reads false.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class SimVerificationResponse extends ElvevioResponse {
    private SimVerificationData data;

    public void updateToken() {
        if (null != data) {
            TokenData.getToken().setToken(data.token);
            TokenData.getToken().setExpiry(data.expiry);
        }
    }

    public boolean getItpEnabled() {
        return (null != data && data.itpEnabled);
    }

    public final class SimVerificationData {
        private String token;
        private long expiry;
        private boolean itpEnabled;
    }
}
