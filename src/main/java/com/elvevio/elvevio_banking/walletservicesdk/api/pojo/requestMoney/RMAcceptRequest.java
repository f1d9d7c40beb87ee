/*
 * Holds the input for accepting a money request as a mutable bean, with no validation and no
 * derived values. Callers fill it through setters and read it back through getters. It names the
 * payer by wallet and VPA, and the payee by VPA, id, details and mobile number. It also carries
 * the amount, currency, mode, reference, remarks, free-form key-value extras and a nested
 * RMUpiAcceptRequest.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping a field stops earlier serialized forms from loading. Java serialization
 * also needs the map and the nested request to be serializable at runtime, otherwise
 * NotSerializableException is thrown.
 */
public class RMAcceptRequest implements Serializable {

    /**
     * The field name starts with a capital letter, so the setter's parameter differs from it in
     * case and the setter can assign without this.
     */
    private String PayerWalletId;
    private String currency;
    private Map<String,String> additionalInformation;
    private String txnMode;
    private String payerVPA;
    /**
     * Primitive, so an unset amount reads as 0 rather than null. It is exposed through getTxnAmt
     * and setTxnAmt, so accessor-based mappers name the property txnAmt.
     */
    private long txnAmount;
    private String payeeVPA;
    private String payeeId;
    private String payeeDetails;
    private long payeeMobileNumber;
    private String payerName;
    private String remarks;
    private String txnRefNumber;
    /**
     * Numeric wallet id, kept apart from the String PayerWalletId; the two are set independently
     * and nothing here keeps them in step.
     */
    private int walletId;
    private RMUpiAcceptRequest rmUpiAcceptRequest;
    private String collectStatus;


    public Map<String, String> getAdditionalInformation() {
        return additionalInformation;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPayeeDetails() {
        return payeeDetails;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public long getPayeeMobileNumber() {
        return payeeMobileNumber;
    }

    public String getPayeeVPA() {
        return payeeVPA;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPayerVPA() {
        return payerVPA;
    }

    public String getPayerWalletId() {
        return PayerWalletId;
    }

    public String getRemarks() {
        return remarks;
    }

    public RMUpiAcceptRequest getRmUpiAcceptRequest() {
        return rmUpiAcceptRequest;
    }

    public long getTxnAmt() {
        return txnAmount;
    }

    public String getTxnMode() {
        return txnMode;
    }

    public String getTxnRefNumber() {
        return txnRefNumber;
    }

    public int getWalletId() {
        return walletId;
    }

    public void setAdditionalInformation(Map<String, String> additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPayeeDetails(String payeeDetails) {
        this.payeeDetails = payeeDetails;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setPayeeMobileNumber(long payeeMobileNumber) {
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

    public void setPayerWalletId(String payerWalletId) {
        PayerWalletId = payerWalletId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRmUpiAcceptRequest(RMUpiAcceptRequest rmUpiAcceptRequest) {
        this.rmUpiAcceptRequest = rmUpiAcceptRequest;
    }

    public void setTxnAmt(long txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnMode(String txnMode) {
        this.txnMode = txnMode;
    }

    public void setTxnRefNumber(String txnRefNumber) {
        this.txnRefNumber = txnRefNumber;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }
}
