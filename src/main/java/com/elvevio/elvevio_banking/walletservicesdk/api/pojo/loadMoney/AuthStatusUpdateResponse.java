/*
 * Wraps the result of an auth status update in an ElvevioResponse subclass. Its payload echoes the
 * amount, wallet and both transaction ids, and adds a customer id and the available balance.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.loadMoney;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

public class AuthStatusUpdateResponse extends ElvevioResponse {
    /**
     * Null until setData runs.
     */
    private AuthStatusResponseData data;

    public AuthStatusResponseData getData() {
        return data;
    }

    public void setData(AuthStatusResponseData data) {
        this.data = data;
    }

    /**
     * Three classes in this package nest a type named AuthStatusResponseData, each with different
     * fields, so code that uses more than one must qualify it, as in
     * AuthStatusUpdateResponse.AuthStatusResponseData.
     */
    public static class AuthStatusResponseData implements Serializable {
        private long amount;
        private long availableBal;
        private String customerId;
        private String merchnatTxnId;
        /**
         * Spelt walletid here but walletId in the request, so its accessors are getWalletid and
         * setWalletid.
         */
        private int walletid;
        private String elvevioTxnId;

        public long getAmount() {
            return amount;
        }

        public long getAvailableBal() {
            return availableBal;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getMerchnatTxnId() {
            return merchnatTxnId;
        }

        public int getWalletid() {
            return walletid;
        }

        public String getElvevioTxnId() {
            return elvevioTxnId;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setAvailableBal(long availableBal) {
            this.availableBal = availableBal;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setMerchnatTxnId(String merchnatTxnId) {
            this.merchnatTxnId = merchnatTxnId;
        }

        public void setWalletid(int walletid) {
            this.walletid = walletid;
        }

        public void setElvevioTxnId(String elvevioTxnId) {
            this.elvevioTxnId = elvevioTxnId;
        }


    }


}
