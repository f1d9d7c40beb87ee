/*
 * Reads an AES key, a key reference and an RSA public key from a nested payload, returning "" for
 * each when the payload is missing. A present payload can still yield null for any of them.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class PublicKeyForPVCResponse extends ElvevioResponse {

    private PublicKeyData data;

    public String getAesKeyForRsa() {

        return data != null ? data.aesKeyForRsa : "";
    }

    public String getKeyRef() {

        return data != null ? data.keyRef : "";
    }

    public String getRsaPubKey() {

        return data != null ? data.rsaPubKey : "";
    }

    public final class PublicKeyData {
        private String  aesKeyForRsa, keyRef, rsaPubKey;
    }
}
