/*
 * Mutable, serializable request carrying device, app, network and location details as strings. The
 * full constructor fills all fourteen fields at once, while the no-argument constructor plus
 * setters lets callers fill them one by one. No field is checked or defaulted, so anything left
 * unset stays null.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class UpdateDetailsRequest implements Serializable {

    /**
     * Fixed at 1, so serialized instances keep matching this class while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String deviceId;
    private String fcmId;
    private String clientIp;
    private String appVersion;
    private String osType;
    private String osVersion;
    private String deviceMake;
    private String deviceModel;
    private String deviceType;
    private String netOperator;
    /**
     * Latitude, accuracy and longitude are kept as strings, so no numeric range or precision is
     * enforced and callers choose the formatting.
     */
    private String gpsLatitude;
    private String gpsAccuracy;
    private String gpsLongitude;
    /**
     * Stored as a string, so leading zeros in a postal code are kept.
     */
    private String zipCode;

    /**
     * Leaves every field null for callers that fill the request through setters.
     */
    public UpdateDetailsRequest() {
    }

    /**
     * All fourteen parameters are Strings, so the compiler cannot catch two arguments passed in
     * the wrong order. The order is deviceId, fcmId, clientIp, appVersion, osType, osVersion,
     * deviceMake, deviceModel, deviceType, netOperator, gpsLatitude, gpsAccuracy, gpsLongitude,
     * zipCode; accuracy sits between latitude and longitude.
     */
    public UpdateDetailsRequest(String deviceId, String fcmId, String clientIp, String appVersion, String osType, String osVersion,
                                String deviceMake, String deviceModel, String deviceType, String netOperator, final String gpsLatitude,
                                final String gpsAccuracy, final String gpsLongitude, String zipCode) {

        this.deviceId = deviceId;
        this.fcmId = fcmId;
        this.clientIp = clientIp;
        this.appVersion = appVersion;
        this.osType = osType;
        this.osVersion = osVersion;
        this.deviceMake = deviceMake;
        this.deviceModel = deviceModel;
        this.deviceType = deviceType;
        this.netOperator = netOperator;
        this.gpsLatitude = gpsLatitude;
        this.gpsAccuracy = gpsAccuracy;
        this.gpsLongitude = gpsLongitude;
        this.zipCode = zipCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceMake() {
        return deviceMake;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFcmId() {
        return fcmId;
    }

    public String getGpsAccuracy() {
        return gpsAccuracy;
    }

    public String getGpsLatitude() {
        return gpsLatitude;
    }

    public String getGpsLongitude() {
        return gpsLongitude;
    }

    public String getNetOperator() {
        return netOperator;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMake(String deviceMake) {
        this.deviceMake = deviceMake;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public void setGpsAccuracy(String gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public void setGpsLatitude(String gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public void setGpsLongitude(String gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public void setNetOperator(String netOperator) {
        this.netOperator = netOperator;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
