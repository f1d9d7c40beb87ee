/*
 * Pairs a mobile number with an OTP event type for an OTP request; both are fixed at construction
 * and have no accessors.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class GetOTPReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile;
    private String otpEventType;

    public GetOTPReq(String mobile, String otpEventType) {
        this.mobile = mobile;
        this.otpEventType = otpEventType;
    }
}
