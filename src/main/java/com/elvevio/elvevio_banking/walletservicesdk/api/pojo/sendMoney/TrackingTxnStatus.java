/*
 * Holds one entry of the trackingTxnStatus list in SendMoneyAllResponse, pairing an id and a
 * txnNumber with a status name and description. It is a serializable bean with plain accessors,
 * and it imposes no ordering or checks.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.sendMoney;

import java.io.Serializable;

public class TrackingTxnStatus implements Serializable {

    /**
     * A primitive long, so an entry with no id reads as 0.
     */
    private long id;
    private String txnNumber;
    private String txnStatusDescription;
    private String txnStatusName;

    public long getId() {
        return id;
    }

    public String getTxnNumber() {
        return txnNumber;
    }

    public String getTxnStatusDescription() {
        return txnStatusDescription;
    }

    public String getTxnStatusName() {
        return txnStatusName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTxnNumber(String txnNumber) {
        this.txnNumber = txnNumber;
    }

    public void setTxnStatusDescription(String txnStatusDescription) {
        this.txnStatusDescription = txnStatusDescription;
    }

    public void setTxnStatusName(String txnStatusName) {
        this.txnStatusName = txnStatusName;
    }
}
