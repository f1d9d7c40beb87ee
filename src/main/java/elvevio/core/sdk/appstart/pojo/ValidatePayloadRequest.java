/*
 * Request describing a received message that is mostly written to: setters exist for all seven
 * fields, but only the sender number and message body can be read back.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class ValidatePayloadRequest implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * carrierId, circleId, keyword and subkeyword have no getter in this class, only setters.
     */
    private String carrierId;
    private String circleId;
    private String keyword;
    private String senderNumber;
    private String smsbody;
    private String subkeyword;
    /**
     * Kept as a string, so no format or time zone is enforced.
     */
    private String timestamp;

    public String getSenderNumber() {
        return senderNumber;
    }

    public String getSmsbody() {
        return smsbody;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSenderNumber(String senderNumber) {
        this.senderNumber = senderNumber;
    }

    public void setSmsbody(String smsbody) {
        this.smsbody = smsbody;
    }

    public void setSubkeyword(String subkeyword) {
        this.subkeyword = subkeyword;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
