/*
 * Mutable holder for a device id, an auth factor type and an OS type; the fields are public, so
 * they can be set directly or through the setters.
 */
package elvevio.core.sdk.util.biometric;

public class GetPublicKeyRequest {
    public String deviceId;
    public String authFactorType;
    public String osType;

    public String getAuthFactorType() {
        return authFactorType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsType() {
        return osType;
    }

    public void setAuthFactorType(String authFactorType) {
        this.authFactorType = authFactorType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }
}
