/*
 * Carries a list of transaction records in a response type that extends ElvevioResponse. The list
 * sits in data, which setData replaces and getData returns as the same list object, not a copy, so
 * changes a caller makes to it show in the response. Each record is a nested ResponseData holding
 * accounts, merchant details, amount, date and status.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class TxnHistoryResponse extends ElvevioResponse {

    /**
     * data is null until setData is called, so a response with no list set returns null from
     * getData rather than an empty list.
     */
    private ArrayList<ResponseData> data;

    public ArrayList<ResponseData> getData() {
        return data;
    }

    public void setData(ArrayList<ResponseData> data) {
        this.data = data;
    }

    /**
     * ResponseData is static, so it needs no outer instance and can be serialized on its own; its
     * fields stay null or zero until set.
     */
    public static class ResponseData implements Serializable {
        private String action;
        private String destAccount;
        private String merCategory;
        private String merId;
        private String merName;
        private String paymentMode;
        private String sourceAccount;
        /**
         * The amount is a binary double, so a value such as 0.1 is not stored exactly, and an
         * unset amount reads as 0.0, the same as a real zero amount.
         */
        private double txnAmount;
        private String txnCategory;
        /**
         * txnDate is a number and txnDateStr is a separate string; neither is derived from the
         * other, and an unset txnDate reads as 0.
         */
        private long txnDate;
        private String txnDateStr;
        private String txnDesc;
        private String txnFlow;
        private String txnId;
        private String txnStatus;


        public String getAction() {
            return action;
        }

        public String getDestAccount() {
            return destAccount;
        }

        public String getMerCategory() {
            return merCategory;
        }

        public String getMerId() {
            return merId;
        }

        public String getMerName() {
            return merName;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getSourceAccount() {
            return sourceAccount;
        }

        public double getTxnAmount() {
            return txnAmount;
        }

        public String getTxnCategory() {
            return txnCategory;
        }

        public long getTxnDate() {
            return txnDate;
        }

        public String getTxnDateStr() {
            return txnDateStr;
        }

        public String getTxnDesc() {
            return txnDesc;
        }

        public String getTxnFlow() {
            return txnFlow;
        }

        public String getTxnId() {
            return txnId;
        }

        public String getTxnStatus() {
            return txnStatus;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setDestAccount(String destAccount) {
            this.destAccount = destAccount;
        }

        public void setMerCategory(String merCategory) {
            this.merCategory = merCategory;
        }

        public void setMerId(String merId) {
            this.merId = merId;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setSourceAccount(String sourceAccount) {
            this.sourceAccount = sourceAccount;
        }

        public void setTxnAmount(double txnAmount) {
            this.txnAmount = txnAmount;
        }

        public void setTxnCategory(String txnCategory) {
            this.txnCategory = txnCategory;
        }

        /**
         * Stores the number as given, with no range check; txnDateStr is not updated.
         */
        public void setTxnDate(long txnDate) {
            this.txnDate = txnDate;
        }

        public void setTxnDateStr(String txnDateStr) {
            this.txnDateStr = txnDateStr;
        }

        public void setTxnDesc(String txnDesc) {
            this.txnDesc = txnDesc;
        }

        public void setTxnFlow(String txnFlow) {
            this.txnFlow = txnFlow;
        }

        public void setTxnId(String txnId) {
            this.txnId = txnId;
        }

        public void setTxnStatus(String txnStatus) {
            this.txnStatus = txnStatus;
        }
    }

}
