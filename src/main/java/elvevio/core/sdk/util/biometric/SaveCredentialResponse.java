/*
 * Response model extending ElvevioResponse with a public error message and an optional data block
 * whose msg is read through getMsg.
 */
package elvevio.core.sdk.util.biometric;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

public class SaveCredentialResponse extends ElvevioResponse {
    public String errorMessage;
    public ResponseData data;

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getMsg() {
        ResponseData responseData = this.data;
        // An absent data block yields an empty string rather than null.
        return responseData != null ? responseData.msg : "";
    }

    public final class ResponseData implements Serializable {
        private String msg;

        private ResponseData() {
        }
    }
}
