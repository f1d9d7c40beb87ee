/*
 * Holds one pending money-request entry as plain strings, with a getter and setter for each field.
 * No method parses, validates or formats a value, so dates and amounts reach callers exactly as
 * they were set. It implements Serializable so it can sit inside RMPendingListResponse, which
 * holds a single instance of it.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;

public class RMPendingListData implements Serializable
{
    private String desc;
    private String expiryDate;
    /**
     * This field starts with an upper-case letter, like PayeeVPA below, while its accessors use
     * payeeMobileNumber. Anything that reads field names by reflection sees the capitalised form,
     * so renaming the field changes behaviour.
     */
    private String PayeeMobileNumber;
    private String payeeName;
    private String PayeeVPA;
    private String requestedDate;
    /**
     * The amount is a String, so nothing here rounds or checks it numerically; a value such as
     * "150.00" comes back unchanged.
     */
    private String txnAmount;
    private String txnMode;
    private String txnRefNumber;

    public String getDesc() {
        return this.desc;
    }

    public String getExpiryDate() {
        return this.expiryDate;
    }

    public String getPayeeMobileNumber() {
        return this.PayeeMobileNumber;
    }

    public String getPayeeName() {
        return this.payeeName;
    }

    public String getPayeeVPA() {
        return this.PayeeVPA;
    }

    public String getRequestedDate() {
        return this.requestedDate;
    }

    public String getTxnAmount() {
        return this.txnAmount;
    }

    public String getTxnMode() {
        return this.txnMode;
    }

    public String getTxnRefNumber() {
        return this.txnRefNumber;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setPayeeMobileNumber(String payeeMobileNumber) {
        this.PayeeMobileNumber = payeeMobileNumber;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeVPA(String payeeVPA) {
        this.PayeeVPA = payeeVPA;
    }

    public void setRequestedDate(String requestedDate) {
        this.requestedDate = requestedDate;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnMode(String txnMode) {
        this.txnMode = txnMode;
    }

    public void setTxnRefNumber(String txnRefNumber) {
        this.txnRefNumber = txnRefNumber;
    }
}
