/*
 * Holds the outcome of a dispute: the amount, the complaint reference number and status, a host
 * status code and description, and the transaction id and description.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class DisputeRaiseData implements Serializable {

    /**
     * A primitive long, so an unset amount reads as 0, unlike the string amount in
     * DisputeHistoryData.
     */
    private long amount;
    /**
     * Two accessor pairs share this one field: getComplainRefNo/setComplainRefNo and
     * getComplaintRefNo/setComplaintRefNo.
     */
    private String complaintRefNo;
    private String complaintStatus;
    private String hostStatusCode;
    private String hostStatusDesc;
    private String txnDesc;
    private String txnId;

    public long getAmount() {
        return amount;
    }

    /**
     * Returns the same value as getComplaintRefNo; setting it through either setter changes what
     * both getters return.
     */
    public String getComplainRefNo() {
        return complaintRefNo;
    }

    public String getComplaintRefNo() {
        return complaintRefNo;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public String getHostStatusCode() {
        return hostStatusCode;
    }

    public String getHostStatusDesc() {
        return hostStatusDesc;
    }

    public String getTxnDesc() {
        return txnDesc;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setComplainRefNo(String complainRefNo) {
        this.complaintRefNo = complainRefNo;
    }

    public void setComplaintRefNo(String complaintRefNo) {
        this.complaintRefNo = complaintRefNo;
    }

    public void setComplaintStatus(String complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public void setHostStatusCode(String hostStatusCode) {
        this.hostStatusCode = hostStatusCode;
    }

    public void setHostStatusDesc(String hostStatusDesc) {
        this.hostStatusDesc = hostStatusDesc;
    }

    public void setTxnDesc(String txnDesc) {
        this.txnDesc = txnDesc;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
