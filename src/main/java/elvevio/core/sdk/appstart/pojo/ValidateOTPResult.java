/*
 * When updateToken is called, copies the token and expiry into the shared holder from
 * TokenData.getToken(). With null data nothing changes, and getAccountNumber then returns an empty
 * string.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public final class ValidateOTPResult extends ElvevioResponse {

    private OtpResultData data;

    public void updateToken() {
        if (null != data) {
            TokenData.getToken().setToken(data.token);
            TokenData.getToken().setExpiry(data.expiry);
        }
    }

    public final class OtpResultData {
        private String token;
        private long expiry;
        private String serverPublicKey;
        private String accountNumber;

        private OtpResultData() {
        }
    }

    /**
     * Passes the stored value through when data exists, so the result may still be null.
     */
    public String getAccountNumber() {
        return (null != data) ? data.accountNumber : "";
    }
}
