package com.elvevio.elvevio_banking.upisdk.api.pojo;

import java.io.Serializable;

/**
 * Request that starts a UPI payment from the payer's account.
 */
public class UpiInitPayReq implements Serializable {

    private String payerVirtualAddress;
    private String payerAccountId;

    public void setPayerVirtualAddress(String payerVirtualAddress) {
        this.payerVirtualAddress = payerVirtualAddress;
    }

    public void setPayerAccountId(String payerAccountId) {
        this.payerAccountId = payerAccountId;
    }
}
