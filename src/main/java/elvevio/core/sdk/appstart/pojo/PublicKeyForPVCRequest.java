/*
 * Describes the device (unique id, id type, model, and OS type, name and version) for a public-key
 * request. The fields can be set together through the constructor or one by one through setters,
 * and have no getters.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class PublicKeyForPVCRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    private String  deviceIdType, deviceModel, deviceUniqueId, osName, osType, osVersion;

    public PublicKeyForPVCRequest() { }

    /**
     * Parameter order differs from field order: unique id, OS type, OS name, OS version, id type,
     * model. All six are strings, so swapping two arguments still compiles and silently sends the
     * wrong values.
     */
    public PublicKeyForPVCRequest(String deviceUniqueId, String   osType,
                                  String   osName, String   osVersion, String   deviceIdType,
                                  String   deviceModel) {
        this.deviceUniqueId = deviceUniqueId;
        this.osType = osType;
        this.osName = osName;
        this.osVersion = osVersion;
        this.deviceIdType = deviceIdType;
        this.deviceModel = deviceModel;
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
