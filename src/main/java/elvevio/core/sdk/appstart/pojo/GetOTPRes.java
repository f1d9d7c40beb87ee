/*
 * Reads the OTP reference and value from a nested payload, returning "" for each when the payload
 * is absent. The payload's mobile field has no reader.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class GetOTPRes extends ElvevioResponse {

    private OtpData data;

    public final String getOtpRef() {

        return data != null ? data.otpRef : "";
    }

    public String getOtpValue() {

        return data != null ? data.otpVal : "";
    }

    public final class OtpData
    {
        private String mobile;
        private String      otpRef;
        private String      otpVal;

        private OtpData() { }
    }
}
