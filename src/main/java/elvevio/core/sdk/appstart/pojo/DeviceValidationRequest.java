/*
 * Carries device-validation input in one of two shapes: the account number alone, or the app
 * version, device id and OS type together. No constructor fills both groups, and only the account
 * number has accessors.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class DeviceValidationRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These three fields have no getters or setters and are set only by the three-argument
     * constructor.
     */
    private String appVersion; private String deviceId; private String osType;

    public DeviceValidationRequest() { }

    public DeviceValidationRequest(String accountNumer) {
        this.accountNumer = accountNumer;
    }

    private String accountNumer;

    public DeviceValidationRequest( String appVersion, String deviceId,
                                    String osType) {
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.osType = osType;
    }
    public String getAccountNumer() {
        return accountNumer;
    }

    public void setAccountNumer(String accountNumer) {
        this.accountNumer = accountNumer;
    }
}
