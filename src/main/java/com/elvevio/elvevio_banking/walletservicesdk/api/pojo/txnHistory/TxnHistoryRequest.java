package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory;

/**
 * Declares no fields or accessors, so all instances hold identical, empty state.
 */
public class TxnHistoryRequest {

    // The arguments are accepted but not stored.
    public TxnHistoryRequest(String customerId, String txnFlow, String fromDate, boolean isRefresh) {
    }
}
