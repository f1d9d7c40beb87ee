/*
 * Holds one entry of a dispute history list: amount and reason text, complaint reference number
 * and status, an issue description, a name, two colour strings and a creation time stored as a
 * long. getDateTime turns that long into a java.util.Date. Every other member is a plain getter or
 * setter with no checks.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;
import java.util.Date;

public class DisputeHistoryData implements Serializable {
    /**
     * The amount is kept as a string, unlike the long amount in DisputeRaiseData.
     */
    private String amount;
    private String reason;
    private String complaintRefNo;
    private String complaintStatus;
    private String issue_desc;
    private String name;
    private String bgColor;
    private String textColor;
    private long createdTime;

    /**
     * Builds a new Date on every call from createdTime, read as milliseconds since the epoch. An
     * unset createdTime of 0 gives the epoch instant itself, and 1000 gives one second after it.
     */
    public Date getDateTime() {
        return new Date(getCreatedTime());
    }

    public String getAmount() {
        return amount;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getComplaintRefNo() {
        return complaintRefNo;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getIssue_desc() {
        return issue_desc;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setComplaintRefNo(String complaintRefNo) {
        this.complaintRefNo = complaintRefNo;
    }

    public void setComplaintStatus(String complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setIssue_desc(String issue_desc) {
        this.issue_desc = issue_desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
