package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory;

/**
 * Asks for a customer's transactions: the flow ("I" in, "O" out, null for both), the first day
 * (yyyy-MM-dd, null for all) and whether it is a refresh of a list already shown.
 */
public class TxnHistoryRequest {
    private final String customerId;
    private final String txnFlow;
    private final String fromDate;
    private final boolean isRefresh;

    public TxnHistoryRequest(String customerId, String txnFlow, String fromDate, boolean isRefresh) {
        this.customerId = customerId;
        this.txnFlow = txnFlow;
        this.fromDate = fromDate;
        this.isRefresh = isRefresh;
    }
}
