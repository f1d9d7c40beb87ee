/*
 * Holds a result code and a string payload. The Gson annotations bind them to the JSON keys
 * "resCode" and "data", so renaming the Java fields does not change the wire format.
 */
package elvevio.core.sdk.appstart.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FBAuthTokenResponse implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so an absent code reads as null rather than 0.
     */
    @SerializedName("resCode")
    private Integer resCode;
    @SerializedName("data")
    private String data;

    public FBAuthTokenResponse() {
    }

    public FBAuthTokenResponse(Integer resCode, String data) {
        this.resCode = resCode;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public Integer getResCode() {
        return resCode;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setResCode(Integer resCode) {
        this.resCode = resCode;
    }
}
