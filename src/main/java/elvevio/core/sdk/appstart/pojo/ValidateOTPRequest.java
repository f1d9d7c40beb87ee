/*
 * Mutable, serializable request for an OTP check that pairs the mobile number and country code
 * with the OTP reference and value, plus a device id, a token and an event type. Plain getters and
 * setters move values in and out with no checks.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public final class ValidateOTPRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String mobile;
    /**
     * An Integer rather than an int, so it stays null until set, and unboxing it while unset
     * throws a NullPointerException.
     */
    private Integer countryCode;
    private String otpRef;
    private String otpVal;

    private String deviceId;
    private String token;
    private String otpEventType;

    public final Integer getCountryCode() {
        return countryCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public final String getMobile() {
        return mobile;
    }

    public String getOtpEventType() {
        return otpEventType;
    }

    public final String getOtpRef() {
        return otpRef;
    }

    public final String getOtpVal() {
        return otpVal;
    }

    public String getToken() {
        return token;
    }

    public final void setCountryCode(Integer countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOtpEventType(String otpEventType) {
        this.otpEventType = otpEventType;
    }

    public final void setOtpRef(String otpRef) {
        this.otpRef = otpRef;
    }

    public final void setOtpVal(String otpVal) {
        this.otpVal = otpVal;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
