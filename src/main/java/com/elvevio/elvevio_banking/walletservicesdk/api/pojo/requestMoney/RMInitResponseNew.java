/*
 * Carries the result data for RMAcceptResponseNew: approval status, and PSP, UPI and NPCI
 * reference numbers, transaction date, payer and payee VPAs, payee name and mobile, wallet id,
 * amount and remarks. It is a serializable bean with getters and setters and no logic. Every field
 * except the date is a String, including the amount, the wallet id and the mobile number.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields, and adding or retyping
 * any field breaks the reading of earlier serialized forms.
 */
public class RMInitResponseNew implements Serializable {

    private String approvalStatus;
    private String txnId;
    private String currency;
    private String txnMode;
    private String payeeVpa ;
    private String payerVpa;
    private String pspRefNo;
    private String upiTxnRefNo;
    private String npciTxnId;
    /**
     * The only primitive field, so an unset date reads as 0; its unit is not defined here.
     */
    private long txnDate;
    /**
     * Kept as text, while RMInitResponse stores the amount as a long, so mapping between the two
     * needs conversion and a check for null or non-numeric values.
     */
    private String txnAmount;
    private String walletId;
    /**
     * A String here, unlike the long payee mobile number and the int walletId in RMAcceptRequest,
     * so copying values across needs conversion, and nothing checks the format.
     */
    private String payeeMobileNumber;
    private String remarks;
    private String payeeName;


    public String getApprovalStatus() {
        return approvalStatus;
    }

    public Object getCurrency() {
        return currency;
    }

    public String getNpciTxnId() {
        return npciTxnId;
    }

    public String getPayeeMobileNumber() {
        return payeeMobileNumber;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getPayerVpa() {
        return payerVpa;
    }

    public String getPspRefNo() {
        return pspRefNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public long getTxnDate() {
        return txnDate;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getTxnMode() {
        return txnMode;
    }

    public String getUpiTxnRefNo() {
        return upiTxnRefNo;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNpciTxnId(String npciTxnId) {
        this.npciTxnId = npciTxnId;
    }

    public void setPayeeMobileNumber(String payeeMobileNumber) {
        this.payeeMobileNumber = payeeMobileNumber;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setPayerVpa(String payerVpa) {
        this.payerVpa = payerVpa;
    }

    public void setPspRefNo(String pspRefNo) {
        this.pspRefNo = pspRefNo;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnDate(long txnDate) {
        this.txnDate = txnDate;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setTxnMode(String txnMode) {
        this.txnMode = txnMode;
    }

    public void setUpiTxnRefNo(String upiTxnRefNo) {
        this.upiTxnRefNo = upiTxnRefNo;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
