/*
 * Serializable request carrying a channel type and a transaction id; both strings stay null until
 * set.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class DisputeHistoryRequest implements Serializable {
    private String channelType;
    private String txnId;

    public String getChannelType() {
        return channelType;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
