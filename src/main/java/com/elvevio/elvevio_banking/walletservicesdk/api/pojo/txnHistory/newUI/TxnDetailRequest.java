/*
 * Bundles an action, a category, a transaction id and a numeric reference id for a
 * transaction-detail request, all four set together by the constructor.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.newUI;

public class TxnDetailRequest {

    private String action;
    private String category;
    private String txnId;
    /**
     * refId is a primitive long and can never be null, unlike the three string fields, which
     * accept null from the constructor.
     */
    private long refId;
    public TxnDetailRequest(String action, String category, String txnId, long refId) {
        this.action = action;
        this.category = category;
        this.txnId = txnId;
        this.refId = refId;
    }
    public String getAction() {
        return action;
    }
    public String getCategory() {
        return category;
    }

    public long getRefId() {
        return refId;
    }

    public void setAction(String action) {
        this.action = action;
    }
    public void setCategory(String category) {
        this.category = category;
    }

    public void setRefId(long refId) {
        this.refId = refId;
    }
}
