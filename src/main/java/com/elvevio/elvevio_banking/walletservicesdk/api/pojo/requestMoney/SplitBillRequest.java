/*
 * Describes a split-bill request: one transaction mode shared by two lists of requestees. One list
 * holds UpiToUpiRequestMoneyReq entries and the other holds nested WalletUsersList entries, each
 * with an amount and an identity. The setters store both lists by reference, and either may be
 * null or empty, since nothing here checks them.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;
import java.util.List;

public class SplitBillRequest implements Serializable
{
    private String txnMode;
    private List<UpiToUpiRequestMoneyReq> requesteeAccounts;
    private List<WalletUsersList> requesteeWallets;

    public String getTxnMode() {
        return txnMode;
    }

    /**
     * The accessor names getUpiReq and getUsersLists do not match the fields requesteeAccounts and
     * requesteeWallets, so bean-style property names differ from the field names.
     */
    public List<UpiToUpiRequestMoneyReq> getUpiReq() {
        return requesteeAccounts;
    }

    public List<WalletUsersList> getUsersLists() {
        return requesteeWallets;
    }

    public void setTxnMode(String txnMode) {
        this.txnMode = txnMode;
    }

    public void setUpiReq(List<UpiToUpiRequestMoneyReq> requesteeAccounts) {
        this.requesteeAccounts = requesteeAccounts;
    }

    public void setUsersLists(List<WalletUsersList> requesteeWallets) {
        this.requesteeWallets = requesteeWallets;
    }

    /**
     * This is a different type from SplitBillResponse.SplitBillData.WalletUsersList despite the
     * shared simple name, so imports must pick the right one.
     */
    public static class WalletUsersList {
        private long amount;
        private String requesteeCustomerId;
        private String requesteeMobile;
        private String requesteeName;

        public long getAmount() {
            return this.amount;
        }

        public String getRequesteeCustomerId() {
            return this.requesteeCustomerId;
        }

        public String getRequesteeMobile() {
            return this.requesteeMobile;
        }

        public String getRequesteeName() {
            return this.requesteeName;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setRequesteeCustomerId(String requesteeCustomerId) {
            this.requesteeCustomerId = requesteeCustomerId;
        }

        public void setRequesteeMobile(String requesteeMobile) {
            this.requesteeMobile = requesteeMobile;
        }

        public void setRequesteeName(String requesteeName) {
            this.requesteeName = requesteeName;
        }
    }
}
