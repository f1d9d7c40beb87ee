/*
 * Models a transaction-history response as a list of ResponseData entries, each a flat, mutable
 * record of one transaction with its amount, accounts, merchant, status and date.
 * TxnHistoryResponse adds that list to ElvevioResponse and returns it by reference, so callers
 * that sort or edit it change the response itself. ResponseData is Comparable by txnDate, so a
 * list of entries can be put in time order with Collections.sort, and GroupTxns pairs single
 * entries with a date-group label.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.newUI;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class TxnHistoryResponse extends ElvevioResponse {
    /**
     * Null until setData is called, which differs from an empty list: getData returns null in that
     * case rather than a list with no entries.
     */
    private ArrayList<ResponseData> data;

    public ArrayList<ResponseData> getData() {
        return this.data;
    }

    public void setData(ArrayList<ResponseData> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries exist without a TxnHistoryResponse; implementing Comparable lets
     * Collections.sort and sorted collections order them without a separate comparator.
     */
    public static class ResponseData implements Serializable, Comparable<ResponseData> {
        private String action;
        private String bgColor;
        private String paymentMode;
        private String merId;
        private String merName;
        private String txnStatus;
        /**
         * A double here, whereas the detail record in TxnDetailResponse stores txnAmount as a
         * long.
         */
        private double txnAmount;
        private String textColor;
        private String sourceAccount;
        private String destAccount;
        private String merCategory;
        private String originalTxnId;
        private String txnCategory;
        /**
         * Read as milliseconds since the epoch by getDateTime; txnDateStr is a separate string
         * that is never derived from it.
         */
        private long txnDate;
        private String txnDateStr;
        private String txnDesc;
        private String txnFlow;
        private String txnId;
        private String txnShortDesc;

        // Orders entries by transaction date.
        @Override
        public int compareTo(ResponseData responseData) {
            // Same as comparing txnDate values: an entry with txnDate 1000 against one with 2000
            // gives a negative result, so the earlier one sorts first; equal dates give 0, and
            // Collections.sort, being stable, then keeps their original order.
            return this.getDateTime().compareTo(responseData.getDateTime());
        }

        public String getAction() {
            return this.action;
        }

        public String getBgColor() {
            return this.bgColor;
        }

        /**
         * Builds a new Date from txnDate on every call, so changing the returned Date does not
         * alter this entry; an unset txnDate of 0 yields the epoch instant.
         */
        public Date getDateTime() {
            return new Date(getTxnDate());
        }

        public String getDestAccount() {
            return this.destAccount;
        }

        public String getMerCategory() {
            return this.merCategory;
        }

        public String getMerId() {
            return this.merId;
        }

        public String getMerName() {
            return this.merName;
        }

        public String getOriginalTxnId() {
            return this.originalTxnId;
        }

        public String getPaymentMode() {
            return this.paymentMode;
        }

        public String getSourceAccount() {
            return this.sourceAccount;
        }

        public String getTextColor() {
            return this.textColor;
        }

        public double getTxnAmount() {
            return this.txnAmount;
        }

        public String getTxnCategory() {
            return this.txnCategory;
        }

        public long getTxnDate() {
            return this.txnDate;
        }

        public String getTxnDateStr() {
            return this.txnDateStr;
        }

        public String getTxnDesc() {
            return this.txnDesc;
        }

        public String getTxnFlow() {
            return this.txnFlow;
        }

        public String getTxnId() {
            return this.txnId;
        }

        public String getTxnShortDesc() {
            return this.txnShortDesc;
        }

        public String getTxnStatus() {
            return this.txnStatus;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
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

        public void setOriginalTxnId(String originalTxnId) {
            this.originalTxnId = originalTxnId;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setSourceAccount(String sourceAccount) {
            this.sourceAccount = sourceAccount;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setTxnAmount(double txnAmount) {
            this.txnAmount = txnAmount;
        }

        public void setTxnCategory(String txnCategory) {
            this.txnCategory = txnCategory;
        }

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

        public void setTxnShortDesc(String txnShortDesc) {
            this.txnShortDesc = txnShortDesc;
        }

        public void setTxnStatus(String txnStatus) {
            this.txnStatus = txnStatus;
        }
    }
}
