/*
 * Describes the outcome of starting or accepting a money request: approval status, transaction id,
 * currency, mode, payer and payee VPAs, a long amount and remarks. It can also hold two nested
 * results, a SendMoneyResponse.ResponseData and an RMAcceptResponseData, each set independently
 * through its own setter.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import com.elvevio.elvevio_banking.walletservicesdk.api.pojo.sendMoney.SendMoneyResponse;

/**
 * Does not implement Serializable, so Java serialization of any object that holds one in a
 * non-transient field fails with NotSerializableException.
 */
public class RMInitResponse {

    private String approvalStatus;
    private String txnId;
    private String currency;
    private String txnMode;
    private String payeeVpa;
    private String payerVpa;
    /**
     * Primitive long, so a missing amount reads as 0 and cannot be told apart from a real zero.
     */
    private long txnAmount;
    private String remarks;
    /**
     * Nothing here requires either nested result to be present or stops both from being set, so
     * callers must null-check each one.
     */
    private SendMoneyResponse.ResponseData sendMoneyResponse;
    private RMAcceptResponseData upiCollectResponse;

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getPayerVpa() {
        return payerVpa;
    }

    public String getRemarks() {
        return remarks;
    }

    public SendMoneyResponse.ResponseData getSendMoneyResponse() {
        return sendMoneyResponse;
    }

    public long getTxnAmount() {
        return txnAmount;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getTxnMode() {
        return txnMode;
    }

    public RMAcceptResponseData getUpiCollectResponse() {
        return upiCollectResponse;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setPayerVpa(String payerVpa) {
        this.payerVpa = payerVpa;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSendMoneyResponse(SendMoneyResponse.ResponseData sendMoneyResponse) {
        this.sendMoneyResponse = sendMoneyResponse;
    }

    public void setTxnAmount(long txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setTxnMode(String txnMode) {
        this.txnMode = txnMode;
    }

    public void setUpiCollectResponse(RMAcceptResponseData upiCollectResponse) {
        this.upiCollectResponse = upiCollectResponse;
    }
}
