/*
 * Wraps a fetched list of user limit rows in an ElvevioResponse subclass. Each UserLimit row pairs
 * a user and card with a transaction type and its daily, monthly and per-transaction caps. Rows
 * hold both an amount and a count for each period, and keep their created and updated dates as
 * strings.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.limits.user;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The payload is a list of limit rows. Anything else in the response is inherited from
 * ElvevioResponse.
 */
public class FetchUserLimitsResponse extends ElvevioResponse {
    /**
     * Stays null until setData runs, so readers should allow for null as well as for an empty
     * list.
     */
    private List<UserLimit> data;

    public List<UserLimit> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getData.
     */
    public void setData(List<UserLimit> data) {
        this.data = data;
    }

    /**
     * Serializable on its own, so a row can be stored or passed apart from the enclosing response.
     */
    public static class UserLimit implements Serializable {
        private String cardNumber;
        /**
         * Dates are kept as the raw strings given; nothing here parses or orders them.
         */
        private String createdDate;
        /**
         * Period amounts are doubles while maxAmtPerTxn is a long, so a per-transaction cap of
         * 12.5 cannot be held here: a cast down to long keeps 12.
         */
        private double dailyLimitAmt;
        private int dailyLimitCnt;
        private int id;
        private long maxAmtPerTxn;
        private double monthlyLimitAmt;
        private int monthlyLimitCnt;
        private String txnType;
        private String updatedDate;
        private String userId;

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public double getDailyLimitAmt() {
            return dailyLimitAmt;
        }

        public int getDailyLimitCnt() {
            return dailyLimitCnt;
        }

        public int getId() {
            return id;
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

        public String getUpdatedDate() {
            return updatedDate;
        }

        public String getUserId() {
            return userId;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setDailyLimitAmt(double dailyLimitAmt) {
            this.dailyLimitAmt = dailyLimitAmt;
        }

        public void setDailyLimitCnt(int dailyLimitCnt) {
            this.dailyLimitCnt = dailyLimitCnt;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setUpdatedDate(String updatedDate) {
            this.updatedDate = updatedDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
