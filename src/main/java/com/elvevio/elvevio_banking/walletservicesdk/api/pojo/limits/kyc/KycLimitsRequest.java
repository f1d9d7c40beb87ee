/*
 * Holds one set of KYC limit values: caps on amount and count per day and per month, a
 * per-transaction amount cap, the KYC level and the transaction type. The field names match
 * KycLimit, but some types differ.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.limits.kyc;

import java.io.Serializable;

public class KycLimitsRequest implements Serializable {

    private long dailyLimitAmt;
    private int dailyLimitCnt;
    private int kycLevel;
    /**
     * An int here, while KycLimit stores maxAmtPerTxn as a long, so copying from it needs a
     * narrowing cast that silently wraps any value above 2147483647.
     */
    private int maxAmtPerTxn;
    private long monthlyLimitAmt;
    private int monthlyLimitCnt;
    /**
     * An int here but a String in KycLimit and FetchKycLimitsRequest, so moving values between
     * them needs an explicit conversion.
     */
    private int txnType;

    public long getDailyLimitAmt() {
        return dailyLimitAmt;
    }

    public int getDailyLimitCnt() {
        return dailyLimitCnt;
    }

    public int getKycLevel() {
        return kycLevel;
    }

    public int getMaxAmtPerTxn() {
        return maxAmtPerTxn;
    }

    public long getMonthlyLimitAmt() {
        return monthlyLimitAmt;
    }

    public int getMonthlyLimitCnt() {
        return monthlyLimitCnt;
    }

    public int getTxnType() {
        return txnType;
    }

    public void setDailyLimitAmt(long dailyLimitAmt) {
        this.dailyLimitAmt = dailyLimitAmt;
    }

    public void setDailyLimitCnt(int dailyLimitCnt) {
        this.dailyLimitCnt = dailyLimitCnt;
    }

    public void setKycLevel(int kycLevel) {
        this.kycLevel = kycLevel;
    }

    public void setMaxAmtPerTxn(int maxAmtPerTxn) {
        this.maxAmtPerTxn = maxAmtPerTxn;
    }

    public void setMonthlyLimitAmt(long monthlyLimitAmt) {
        this.monthlyLimitAmt = monthlyLimitAmt;
    }

    public void setMonthlyLimitCnt(int monthlyLimitCnt) {
        this.monthlyLimitCnt = monthlyLimitCnt;
    }

    public void setTxnType(int txnType) {
        this.txnType = txnType;
    }
}
