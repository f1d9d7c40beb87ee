/*
 * Request body that carries a single payload string, set through the constructor, with no other
 * state or behaviour.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class SaveEncryptedPayloadRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    private String payLoad;

    public SaveEncryptedPayloadRequest() {
    }

    public SaveEncryptedPayloadRequest(final String payLoad) {
        this.payLoad = payLoad;
    }
}
