/*
 * Wraps a send-money result in the inherited ElvevioResponse envelope. Its ResponseData payload
 * holds the amount, available balance, sender and recipient mobile numbers, remarks, transaction
 * id and date. All members are plain getters and setters with no logic.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.sendMoney;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

public class SendMoneyResponse extends ElvevioResponse {

    /**
     * Null until setData runs, so callers must check it before reading the payload.
     */
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    /**
     * Here amount is a double, unlike the String amount in SendMoneyAllResponse.ResponseData.
     * availableBal and txnDate are primitives and read as 0 when absent, so a missing value cannot
     * be told apart from a real zero.
     */
    public static class ResponseData implements Serializable {

        private double amount;
        private double availableBal;
        private String recipientMobileNo;
        private String remarks;
        private String senderMobileNo;
        private long txnDate;
        private String txnId;

        public double getAmount() {
            return amount;
        }

        public double getAvailableBal() {
            return availableBal;
        }

        public String getRecipientMobileNo() {
            return recipientMobileNo;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSenderMobileNo() {
            return senderMobileNo;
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

        public void setAvailableBal(double availableBal) {
            this.availableBal = availableBal;
        }

        public void setRecipientMobileNo(String recipientMobileNo) {
            this.recipientMobileNo = recipientMobileNo;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSenderMobileNo(String senderMobileNo) {
            this.senderMobileNo = senderMobileNo;
        }

        public void setTxnDate(long txnDate) {
            this.txnDate = txnDate;
        }

        public void setTxnId(String txnId) {
            this.txnId = txnId;
        }
    }
}
