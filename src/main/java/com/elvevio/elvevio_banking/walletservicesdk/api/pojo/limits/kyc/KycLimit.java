/*
 * The shape of one limit record, shared by the P2M and P2P classes in FetchKycLimitsResponse: caps
 * on amount per transaction, per day and per month, and caps on count per day and per month,
 * tagged with a KYC level and a transaction type. The accessors pass values straight through with
 * no checks, so nothing here makes the daily figures stay within the monthly ones.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.limits.kyc;

import java.io.Serializable;

public class KycLimit implements Serializable{

    /**
     * Dates are kept as raw Strings and never parsed, so their format is whatever the sender used.
     */
    private String createdDate;
    /**
     * Amount fields are long and count fields are int; any field missing from the payload reads as
     * 0.
     */
    private long dailyLimitAmt;
    private int dailyLimitCnt;
    private int id;
    private int kycLevel;
    private long maxAmtPerTxn;
    private long monthlyLimitAmt;
    private int monthlyLimitCnt;
    private String txnType;
    private String updatedDate;

    public String getCreatedDate() {
        return createdDate;
    }

    public long getDailyLimitAmt() {
        return dailyLimitAmt;
    }

    public int getDailyLimitCnt() {
        return dailyLimitCnt;
    }

    public int getId() {
        return id;
    }

    public int getKycLevel() {
        return kycLevel;
    }

    public long getMaxAmtPerTxn() {
        return maxAmtPerTxn;
    }

    public long getMonthlyLimitAmt() {
        return monthlyLimitAmt;
    }

    public int getMonthlyLimitCnt() {
        return monthlyLimitCnt;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDailyLimitAmt(long dailyLimitAmt) {
        this.dailyLimitAmt = dailyLimitAmt;
    }

    public void setDailyLimitCnt(int dailyLimitCnt) {
        this.dailyLimitCnt = dailyLimitCnt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKycLevel(int kycLevel) {
        this.kycLevel = kycLevel;
    }

    public void setMaxAmtPerTxn(long maxAmtPerTxn) {
        this.maxAmtPerTxn = maxAmtPerTxn;
    }

    public void setMonthlyLimitAmt(long monthlyLimitAmt) {
        this.monthlyLimitAmt = monthlyLimitAmt;
    }

    public void setMonthlyLimitCnt(int monthlyLimitCnt) {
        this.monthlyLimitCnt = monthlyLimitCnt;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
