/*
 * Response whose four getters read the nested PayloadData. Each returns an empty string when data
 * is null and otherwise the stored value, which may itself be null.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class SaveEncryptedPayloadResponse extends ElvevioResponse {
    private PayloadData data;

    public String getDestinationNo() {
        return (null != data) ? data.destinationNo : "";
    }

    public String getEnvKeyword() {
        return (null != data) ? data.envKeyword : "";
    }

    public String getKeyForPayload() {
        return (null != data) ? data.keyForPayload : "";
    }

    public String getProgramId() {
        return (null != data) ? data.programId : "";
    }

    public final class PayloadData {
        private String destinationNo;
        private String envKeyword;
        private String keyForPayload;
        private String programId;
    }
}
