/*
 * Holds the details of a confirmed request-money transaction as a plain serializable bean with
 * matching getters and setters and no logic. It carries the shared CommonInfo block, customer and
 * PSP references, and UPI and NPCI transaction ids. It also holds the approval number, status,
 * response codes and descriptions, the payer VPA, the authorization date and the amount.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;

import elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest.CommonInfo;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived one. Serializing
 * also needs the CommonInfo instance to be serializable at runtime.
 */
public class RMConfirmResponseData implements Serializable {

    private CommonInfo commonInfo;
    private String customerRefNo;
    private String payerVirtualAddress;
    private String status;
    private String npciTxnId;
    /**
     * Starts as "NA" rather than null, so a new or partly filled object reports "NA" until
     * setMsgHash is called. Calling setMsgHash(null) replaces it with null.
     */
    private String msgHash = "NA";
    private String pspRefNo;
    private String upiTxnRefNo;
    private String approvalNumber;
    /**
     * responseCode and respCode are separate fields with separate accessors, and setting one
     * leaves the other unchanged.
     */
    private String responseCode;
    private String respCode;
    private String respDesc;
    private String statusDescription;
    private String reqPspRefNo;
    /**
     * Primitive, so an unset date reads as 0; this class does not fix its unit.
     */
    private long txnAuthDate;
    /**
     * Amount kept as a String here, unlike the long used in RMAcceptRequest and RMInitResponse, so
     * moving values between them needs explicit parsing or formatting.
     */
    private String txnAmount;

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public CommonInfo getCommonInfo() {
        return commonInfo;
    }

    public String getCustomerRefNo() {
        return customerRefNo;
    }

    public String getMsgHash() {
        return msgHash;
    }

    public String getNpciTxnId() {
        return npciTxnId;
    }

    public String getPayerVirtualAddress() {
        return payerVirtualAddress;
    }

    public String getPspRefNo() {
        return pspRefNo;
    }

    public String getReqPspRefNo() {
        return reqPspRefNo;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public long getTxnAuthDate() {
        return txnAuthDate;
    }

    public String getUpiTxnRefNo() {
        return upiTxnRefNo;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public void setCommonInfo(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    public void setCustomerRefNo(String customerRefNo) {
        this.customerRefNo = customerRefNo;
    }

    public void setMsgHash(String msgHash) {
        this.msgHash = msgHash;
    }

    public void setNpciTxnId(String npciTxnId) {
        this.npciTxnId = npciTxnId;
    }

    public void setPayerVirtualAddress(String payerVirtualAddress) {
        this.payerVirtualAddress = payerVirtualAddress;
    }

    public void setPspRefNo(String pspRefNo) {
        this.pspRefNo = pspRefNo;
    }

    public void setReqPspRefNo(String reqPspRefNo) {
        this.reqPspRefNo = reqPspRefNo;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnAuthDate(long txnAuthDate) {
        this.txnAuthDate = txnAuthDate;
    }

    public void setUpiTxnRefNo(String upiTxnRefNo) {
        this.upiTxnRefNo = upiTxnRefNo;
    }
}
