/*
 * Holds one entry of a transaction list as eight strings, each with a getter and a setter that
 * return or replace the field directly.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory;

/**
 * No value is restricted: txnFlow, txnStatus and the rest accept any string.
 */
public class TxnHistory {
    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getTxnDesc() {
        return txnDesc;
    }

    public String getTxnFlow() {
        return txnFlow;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setTxnDesc(String txnDesc) {
        this.txnDesc = txnDesc;
    }

    public void setTxnFlow(String txnFlow) {
        this.txnFlow = txnFlow;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    /**
     * The fields are also public, so code can read or write them without the accessors. With no
     * constructor declared, Java supplies a no-arg one and every field starts as null.
     */
    public String action;
    public String amount;
    public String category;
    public String txnDate;
    public String txnDesc;
    public String txnFlow;
    public String txnId;
    public String txnStatus;
}
