/*
 * Wraps the auto top-up auth result in an ElvevioResponse subclass. Its payload echoes the
 * request's flags, transaction ids, date, wallet and amounts, adds a customer id, and has no
 * recurringPaymentRefId.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.loadMoney;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

public class AutoTopUpAuthResponse extends ElvevioResponse {
    /**
     * Stays null until setData runs, so readers should check it before calling its getters.
     */
    private AuthStatusResponseData data;

    public AuthStatusResponseData getData() {
        return data;
    }

    public void setData(AuthStatusResponseData data) {
        this.data = data;
    }

    /**
     * Shares its simple name with the nested payloads of AuthStatusUpdateResponse and
     * AutoTopUpStatusResponse but not their fields. It has no available balance, and it keeps the
     * threshold and top-up amounts as longs, where AutoTopUpStatusResponse uses doubles.
     */
    public static class AuthStatusResponseData implements Serializable {

        private boolean authentication, chargeAttempted;
        private String customerId,merchnatTxnId, txnDate;
        /**
         * Long values, so a threshold of 250 copied into AutoTopUpStatusResponse's double fields
         * becomes 250.0, while copying the other way drops any fraction.
         */
        private long thresholdAmt, topupAmt;
        private int walletId;
        private String elvevioTxnId;

        public String getCustomerId() {
            return customerId;
        }

        public String getMerchnatTxnId() {
            return merchnatTxnId;
        }

        public long getThresholdAmt() {
            return thresholdAmt;
        }

        public long getTopupAmt() {
            return topupAmt;
        }

        public String getTxnDate() {
            return txnDate;
        }

        public int getWalletId() {
            return walletId;
        }

        public String getElvevioTxnId() {
            return elvevioTxnId;
        }

        public boolean isAuthentication() {
            return authentication;
        }

        public boolean isChargeAttempted() {
            return chargeAttempted;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
        }

        public void setChargeAttempted(boolean chargeAttempted) {
            this.chargeAttempted = chargeAttempted;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setMerchnatTxnId(String merchnatTxnId) {
            this.merchnatTxnId = merchnatTxnId;
        }

        public void setThresholdAmt(long thresholdAmt) {
            this.thresholdAmt = thresholdAmt;
        }

        public void setTopupAmt(long topupAmt) {
            this.topupAmt = topupAmt;
        }

        public void setTxnDate(String txnDate) {
            this.txnDate = txnDate;
        }

        public void setWalletId(int walletId) {
            this.walletId = walletId;
        }

        public void setElvevioTxnId(String elvevioTxnId) {
            this.elvevioTxnId = elvevioTxnId;
        }
    }
}
