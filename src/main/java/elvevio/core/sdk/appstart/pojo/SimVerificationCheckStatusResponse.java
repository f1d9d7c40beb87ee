/*
 * Response exposing one status string from its nested data, returning an empty string when data is
 * null.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class SimVerificationCheckStatusResponse extends ElvevioResponse {
    private StatusData data;

    public String getStatusResponseString() {
        return (null != data) ? data.response : "";
    }

    public final class StatusData {
        private String response;
    }
}
