/*
 * Pairs one transaction-history entry with a dateGroup label; with no constructor both start null,
 * and the label is never computed from the entry's own date here.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.newUI;

public class GroupTxns {

    private String dateGroup;
    private TxnHistoryResponse.ResponseData txnHistory;

    public String getDateGroup() {
        return dateGroup;
    }

    public TxnHistoryResponse.ResponseData getTxnHistory() {
        return txnHistory;
    }

    public void setDateGroup(String dateGroup) {
        this.dateGroup = dateGroup;
    }

    public void setTxnHistory(TxnHistoryResponse.ResponseData txnHistory) {
        this.txnHistory = txnHistory;
    }
}
