/*
 * Holds the details returned for one money request as strings: payee and payer identifiers,
 * amount, date, description and reference number. Each field has a plain getter and setter, and
 * nothing parses or checks the values.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;

public class RMResponseData implements Serializable
{
    /**
     * This field has an upper-case first letter, like PayeeVPA below, while the accessors use
     * payeeMobileNumber and payeeVPA. Code that reads field names by reflection sees the
     * capitalised names.
     */
    private String PayeeMobileNumber;
    private String payeeName;
    private String PayeeVPA;
    private String payerVPA;
    /**
     * Exposed as getTxnAmt and setTxnAmt rather than under the field's own name.
     */
    private String txnAmount;
    private String txnDate;
    private String txnDesc;
    private String txnRefNum;

    public String getPayeeMobileNumber() {

        return this.PayeeMobileNumber;
    }

    public String getPayeeName() {
        return this.payeeName;
    }

    public String getPayeeVPA() {
        return this.PayeeVPA;
    }

    public String getPayerVPA() {
        return this.payerVPA;
    }

    public String getTxnAmt() {
        return this.txnAmount;
    }

    public String getTxnDate() {
        return this.txnDate;
    }

    public String getTxnDesc() {
        return this.txnDesc;
    }

    public String getTxnRefNum() {
        return this.txnRefNum;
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

    public void setPayerVPA(String payerVPA) {
        this.payerVPA = payerVPA;
    }

    public void setTxnAmt(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setTxnDesc(String txnDesc) {
        this.txnDesc = txnDesc;
    }

    public void setTxnRefNum(String txnRefNum) {
        this.txnRefNum = txnRefNum;
    }
}
