/*
 * Carries ten String values describing a payment transaction, such as amount, merchant references,
 * transaction id and status, through Java serialization. Each setter stores its argument as given
 * and each getter returns it, with no validation or conversion, so a field that was never set
 * reads as null.
 */
package com.elvevio.iapsdk.api.model.netbank;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization ID is computed from the class shape and
 * changes whenever fields or members are added or removed.
 */
public class Data implements Serializable {


    private String actionCode;

    /**
     * The amount is kept as text, so nothing here rounds or parses it; callers that need
     * arithmetic must parse it themselves and handle null or malformed values.
     */
    private String amount;

    private String htmlEncData;

    private String merchantName;

    private String merchantRefNo;

    private String merchantTxnRefNo;

    private String merchantVpa;

    private String txnId;

    private String txnStatus;

    private String unmappedStatus;

    public String getActionCode() {
        return actionCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getHtmlEncData() {
        return htmlEncData;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantRefNo() {
        return merchantRefNo;
    }

    public String getMerchantTxnRefNo() {
        return merchantTxnRefNo;
    }

    public String getMerchantVpa() {
        return merchantVpa;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    public String getUnmappedStatus() {
        return unmappedStatus;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setHtmlEncData(String htmlEncData) {
        this.htmlEncData = htmlEncData;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantRefNo(String merchantRefNo) {
        this.merchantRefNo = merchantRefNo;
    }

    public void setMerchantTxnRefNo(String merchantTxnRefNo) {
        this.merchantTxnRefNo = merchantTxnRefNo;
    }

    public void setMerchantVpa(String merchantVpa) {
        this.merchantVpa = merchantVpa;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    public void setUnmappedStatus(String unmappedStatus) {
        this.unmappedStatus = unmappedStatus;
    }
}
