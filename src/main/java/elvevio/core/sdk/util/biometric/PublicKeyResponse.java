/*
 * Mutable holder for a response made of an ElvevioPublicKey payload, a description and a result
 * code; the code is a boxed Integer, so it stays null until set.
 */
package elvevio.core.sdk.util.biometric;

public class PublicKeyResponse {
    private ElvevioPublicKey data;
    private String resDesc;
    private Integer resCode;

    public ElvevioPublicKey getData() {
        return data;
    }

    public Integer getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setData(ElvevioPublicKey data) {
        this.data = data;
    }

    public void setResCode(Integer resCode) {
        this.resCode = resCode;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }
}
