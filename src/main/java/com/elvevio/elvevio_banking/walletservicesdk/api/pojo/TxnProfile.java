/*
 * Transaction profile pairing a true/false status with a type string.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class TxnProfile implements Serializable {

    private boolean status;

    private String type;

    /**
     * Boxes the primitive field, so it returns false, never null, before any set.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException.
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

}
