/*
 * Collects the fields of a UPI pay request through setters. The object is then passed whole to the
 * pay call, and nothing here reads the fields back or checks them.
 */
package com.elvevio.elvevio_banking.upisdk.api.pojo;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.Account;

import java.io.Serializable;

/**
 * Request that starts a UPI payment from the payer's account, to a payee VPA or account + IFSC.
 */
public class UpiInitPayReq implements Serializable {

    private String payerVirtualAddress;
    private String payerAccountId;
    private String payeeName;
    private String payeeVirtualAddress;
    private String txnNote;
    /**
     * Stays null unless setPayeeAccount is called, for a payee reached by account and IFSC rather
     * than by a VPA.
     */
    private Account payeeAccount;
    /**
     * Stays 0.0 until setAmount is called.
     */
    private double amount;

    public void setPayerVirtualAddress(String payerVirtualAddress) {
        this.payerVirtualAddress = payerVirtualAddress;
    }

    public void setPayerAccountId(String payerAccountId) {
        this.payerAccountId = payerAccountId;
    }

    /**
     * Sets all three payee fields at once, so a later call replaces each of them, including a note
     * passed as null.
     */
    public void setPayee(String payeeName, String payeeVirtualAddress, String txnNote) {
        this.payeeName = payeeName;
        this.payeeVirtualAddress = payeeVirtualAddress;
        this.txnNote = txnNote;
    }

    public void setPayeeAccount(Account payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
