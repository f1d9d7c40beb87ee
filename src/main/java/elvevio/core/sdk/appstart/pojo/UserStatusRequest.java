/*
 * Request naming a mobile number and country code, with an optional app version, OS type and
 * more-info flag. Only the four-argument constructor sets appVersion and osType; the other
 * constructors leave both null and moreInfo false.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class UserStatusRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile;
    private String countryCode;

    private String appVersion;
    private String osType;
    /**
     * False unless the four-argument constructor is given true.
     */
    private boolean moreInfo;

    public UserStatusRequest() {
        this.moreInfo = false;
    }

    public UserStatusRequest(final String mobile, final String countryCode) {
        this.moreInfo = false;
        this.mobile = mobile;
        this.countryCode = countryCode;
    }

    public UserStatusRequest(final String mobile, final String countryCode,
                             final String appVersion, final boolean moreInfo) {
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.moreInfo = moreInfo;
        this.appVersion = appVersion;
        // Fixed here rather than passed in, and no setter exists for it.
        this.osType = "Android";
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
