/*
 * Carries one set of user limits to send: the user and card, transaction type, KYC level, a record
 * id, and the daily, monthly and per-transaction caps as both amounts and counts. It mirrors
 * FetchUserLimitsResponse.UserLimit field for field, except that it has kycLevel and no dates, and
 * some of its numeric types differ.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.limits.user;

import java.io.Serializable;

public class UserLimitsRequest implements Serializable {

    private String cardNumber;
    private double dailyLimitAmt;
    /**
     * This is a long here but an int in UserLimit and in monthlyLimitCnt, so copying it into a
     * UserLimit needs a cast: (int) 3000000000L gives -1294967296.
     */
    private long dailyLimitCnt;
    private int id;
    private int kycLevel;
    /**
     * A long beside double period amounts, as in UserLimit, so these amounts copy across from a
     * fetched row without conversion.
     */
    private long maxAmtPerTxn;
    private double monthlyLimitAmt;
    private int monthlyLimitCnt;
    private String txnType;
    private String userId;

    public String getCardNumber() {
        return cardNumber;
    }

    public double getDailyLimitAmt() {
        return dailyLimitAmt;
    }

    public long getDailyLimitCnt() {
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

    public double getMonthlyLimitAmt() {
        return monthlyLimitAmt;
    }

    public int getMonthlyLimitCnt() {
        return monthlyLimitCnt;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getUserId() {
        return userId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setDailyLimitAmt(double dailyLimitAmt) {
        this.dailyLimitAmt = dailyLimitAmt;
    }

    public void setDailyLimitCnt(long dailyLimitCnt) {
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

    public void setMonthlyLimitAmt(double monthlyLimitAmt) {
        this.monthlyLimitAmt = monthlyLimitAmt;
    }

    public void setMonthlyLimitCnt(int monthlyLimitCnt) {
        this.monthlyLimitCnt = monthlyLimitCnt;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
