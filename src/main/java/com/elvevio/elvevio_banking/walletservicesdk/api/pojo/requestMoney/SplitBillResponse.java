/*
 * Models a split-bill reply as an ElvevioResponse subclass whose data field holds a request date
 * and a list of per-requestee results. Each entry carries its own result code, description,
 * transaction id and amount, separate from the outer response. Gson's @SerializedName binds the
 * list field to its JSON key.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import com.google.gson.annotations.SerializedName;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;
import java.util.List;

public class SplitBillResponse extends ElvevioResponse {
    private SplitBillData data;

    public SplitBillData getData() {
        return this.data;
    }

    public void setData(SplitBillData data) {
        this.data = data;
    }

    public static class SplitBillData implements Serializable {
        private String reqDate;
        /**
         * This fixes the JSON key txnDetails, so the field can be renamed without changing the
         * wire name. Its accessors are named getUsersList and setUsersList.
         */
        @SerializedName("txnDetails")
        private List<WalletUsersList> txnDetails;

        public String getReqDate() {
            return this.reqDate;
        }

        public List<WalletUsersList> getUsersList() {
            return this.txnDetails;
        }

        public void setReqDate(String reqDate) {
            this.reqDate = reqDate;
        }

        public void setUsersList(List<WalletUsersList> txnDetails) {
            this.txnDetails = txnDetails;
        }

        public static class WalletUsersList implements Serializable {
            private String requesteeMobile;
            private String requesteeName;
            private Integer resCode;
            private String resDesc;
            private String txnId;
            /**
             * Starts at 0L. Gson builds the class through its implicit no-argument constructor, so
             * an entry with no amount key keeps 0.
             */
            private long amount = 0L;

            public long getAmount() {
                return this.amount;
            }

            public String getRequesteeMobile() {
                return this.requesteeMobile;
            }

            public String getRequesteeName() {
                return this.requesteeName;
            }

            /**
             * Null when the entry came without a resCode.
             */
            public Integer getResCode() {
                return this.resCode;
            }

            public String getResDesc() {
                return this.resDesc;
            }

            public String getTxnId() {
                return this.txnId;
            }

            public void setAmount(long amount) {
                this.amount = amount;
            }

            public void setRequesteeMobile(String requesteeMobile) {
                this.requesteeMobile = requesteeMobile;
            }

            public void setRequesteeName(String requesteeName) {
                this.requesteeName = requesteeName;
            }

            /**
             * Takes a primitive int, which autoboxes into the Integer field, so this setter can
             * never put the field back to null.
             */
            public void setResCode(int resCode) {
                this.resCode = resCode;
            }

            public void setResDesc(String resDesc) {
                this.resDesc = resDesc;
            }

            public void setTxnId(String txnId) {
                this.txnId = txnId;
            }
        }
    }
}
