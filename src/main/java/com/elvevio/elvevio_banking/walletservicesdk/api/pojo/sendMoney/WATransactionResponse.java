/*
 * Wraps a transaction result in the inherited ElvevioResponse envelope. Its ResponseData payload
 * holds the amount, a txnId, a separate payoutTxnId and a txnDate. All members are plain accessors
 * only.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.sendMoney;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

public class WATransactionResponse extends ElvevioResponse {

    /**
     * Null until setData is called, so readers must check it before use.
     */
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public static class ResponseData implements Serializable {

        private double amount;
        private String payoutTxnId;
        /**
         * txnId and payoutTxnId are stored independently, and nothing links one to the other or
         * derives one from the other. txnDate reads 0 when it is unset.
         */
        private long txnDate;
        private String txnId;

        public double getAmount() {
            return amount;
        }

        public String getPayoutTxnId() {
            return payoutTxnId;
        }

        public long getTxnDate() {
            return txnDate;
        }

        public String getTxnId() {
            return txnId;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setPayoutTxnId(String payoutTxnId) {
            this.payoutTxnId = payoutTxnId;
        }

        public void setTxnDate(long txnDate) {
            this.txnDate = txnDate;
        }

        public void setTxnId(String txnId) {
            this.txnId = txnId;
        }
    }
}
