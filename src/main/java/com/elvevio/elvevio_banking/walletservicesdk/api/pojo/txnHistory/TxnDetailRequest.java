package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory;

/**
 * Has no no-arg constructor. txnId and action are set by the constructor or the setters, flow by
 * the constructor.
 */
public class TxnDetailRequest {
    public String getAction() {
        return action;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    private String txnId;
    private String action;
    private String flow;

    public TxnDetailRequest(String txnId, String flow, String action)
    {
        this.txnId=txnId;
        this.flow=flow;
        this.action=action;
    }
}
