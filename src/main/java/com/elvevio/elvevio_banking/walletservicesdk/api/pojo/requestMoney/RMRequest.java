/*
 * Carries the fields of a money request: payer and payee identifiers, amount, mode, currency,
 * remarks, a wallet id and a free-form string map. Each is read and written through a plain getter
 * and setter that checks nothing.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;
import java.util.Map;

public class RMRequest implements Serializable
{

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    /**
     * May be left null; nothing in this class requires it before the object is used.
     */
    private String walletId;
    /**
     * The setter stores the caller's map reference as it is, so later changes the caller makes to
     * that map show up in this request; null is accepted.
     */
    private Map<String, String> additionalInformation;
    private String currency;
    private String payeeMobileNumber;
    private String payeeVPA;
    private String payerName;
    private String payerVPA;
    private String remarks;
    /**
     * The field is txnAmount but its accessors are getTxnAmt and setTxnAmt, so bean-style tools
     * see a property named txnAmt. The amount stays a String and is never parsed.
     */
    private String txnAmount;
    private String txnMode;

    public Map<String, String> getAdditionalInformation() {
        return this.additionalInformation;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getPayeeMobileNumber() {
        return this.payeeMobileNumber;
    }

    public String getPayeeVPA() {
        return this.payeeVPA;
    }

    public String getPayerName() {
        return this.payerName;
    }

    public String getPayerVPA() {
        return this.payerVPA;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public String getTxnAmt() {
        return this.txnAmount;
    }

    public String getTxnMode() {
        return this.txnMode;
    }

    public void setAdditionalInformation(Map<String,String> additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPayeeMobileNumber(String payeeMobileNumber) {
        this.payeeMobileNumber = payeeMobileNumber;
    }

    public void setPayeeVPA(String payeeVPA) {
        this.payeeVPA = payeeVPA;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPayerVPA(String payerVPA) {
        this.payerVPA = payerVPA;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTxnAmt(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnMode(String txnMode) {
        this.txnMode = txnMode;
    }
}
