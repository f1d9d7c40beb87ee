/*
 * Gson-mapped response model that extends ElvevioResponse and adds a public key string and its key
 * reference, read from and written to the JSON keys publicKey and keyRef.
 */
package elvevio.core.sdk.util.biometric;

import com.google.gson.annotations.SerializedName;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class ElvevioPublicKey extends ElvevioResponse {

    private static final long serialVersionUID = 1L;

    @SerializedName("keyRef")
    private String keyRef;
    @SerializedName("publicKey")
    private String publicKey;

    public String getKeyRef() {
        return keyRef;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setKeyRef(String keyRef) {
        this.keyRef = keyRef;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
