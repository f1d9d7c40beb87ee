package elvevio.core.sdk.util.biometric;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ElvevioRSAKeyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("rsaPubKey")
    private String rsaPubKey;
    @SerializedName("rsaPubKeyReference")
    private String rsaPubKeyReference;

    /**
     * Copies publicKey into rsaPubKey and keyRef into rsaPubKeyReference. This type serializes
     * them under different JSON keys than ElvevioPublicKey does. A null argument throws
     * NullPointerException.
     */
    public static ElvevioRSAKeyInfo parse(ElvevioPublicKey elvevioPublicKey) {
        ElvevioRSAKeyInfo elvevioRSAKeyInfo = new ElvevioRSAKeyInfo();
        elvevioRSAKeyInfo.setRsaPubKey(elvevioPublicKey.getPublicKey());
        elvevioRSAKeyInfo.setRsaPubKeyReference(elvevioPublicKey.getKeyRef());
        return elvevioRSAKeyInfo;
    }

    public String getRsaPubKey() {
        return rsaPubKey;
    }

    public String getRsaPubKeyReference() {
        return rsaPubKeyReference;
    }

    public void setRsaPubKey(String publicKey) {
        this.rsaPubKey = publicKey;
    }

    public void setRsaPubKeyReference(String referenceKey) {
        this.rsaPubKeyReference = referenceKey;
    }
}
