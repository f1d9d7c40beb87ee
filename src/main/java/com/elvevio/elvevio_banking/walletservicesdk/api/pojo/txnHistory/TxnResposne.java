/*
 * Carries a list of transaction records in a response type that extends ElvevioResponse; getData
 * returns the stored list itself, and the list stays null until setData is called.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class TxnResposne extends ElvevioResponse {

    private ArrayList<ResponseData> data;

    public ArrayList<ResponseData> getData() {
        return data;
    }

    public void setData(ArrayList<ResponseData> data) {
        this.data = data;
    }

    /**
     * ResponseData keeps amount and date as strings, unlike TxnHistoryResponse.ResponseData, which
     * uses a double and a long, so an unset amount here reads as null rather than 0.0.
     */
    public static class ResponseData implements Serializable {
        /**
         * The fields are public, so they can be changed without the setters; each setter only
         * assigns its field, with no check.
         */
        public String action;
        public String amount;
        public String category;
        public String txnDate;
        public String txnDesc;
        public String txnFlow;
        public String txnId;
        public String txnStatus;

        public String getAction() {
            return action;
        }

        public String getAmount() {
            return amount;
        }

        public String getCategory() {
            return category;
        }

        public String getTxnDate() {
            return txnDate;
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

        /**
         * The amount is stored as text with no parsing, so "12.50" and "12.5" stay distinct
         * strings.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setTxnDate(String txnDate) {
            this.txnDate = txnDate;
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
