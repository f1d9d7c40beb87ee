/*
 * Transaction profile entry pairing a status flag with a type string.
 */
package elvevio.core.sdk.appstart.pojo.fetchAccounts;

import java.io.Serializable;

public class TxnProfile implements Serializable {

    /**
     * Primitive boolean behind Boolean accessors: getStatus never returns null, and
     * setStatus(null) throws NullPointerException on unboxing.
     */
    private boolean status;
    private String type;

    public Boolean getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

}
