/*
 * Offers two ways to fill the request. The seven-argument constructor sets every field at once.
 * The no-argument constructor leaves every field at its Java default (0, false, null) for setters
 * to fill one by one. No field is checked.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.loadMoney;

import java.io.Serializable;

/**
 * Carries the authentication and charge-attempted flags for one transaction, named by both
 * merchnatTxnId and elvevioTxnId, with the wallet and amount.
 */
public class AuthStatusUpdateRequest implements Serializable {

    /**
     * A whole-number long, unlike the double amounts in the limits classes; the response payload
     * uses the same long type for amount.
     */
    private long amount;
    private boolean authentication, chargeAttempted;
    private String merchnatTxnId, txnDate;
    private int walletId;
    private String elvevioTxnId;

    public AuthStatusUpdateRequest() {
    }

    /**
     * Argument order matters, and the compiler catches few swaps. The two booleans sit side by
     * side, and merchnatTxnId and txnDate are adjacent Strings, so passing them in the wrong order
     * still compiles.
     */
    public AuthStatusUpdateRequest(long amount, boolean authentication, boolean chargeAttempted, String merchnatTxnId, String txnDate, int walletId, String elvevioTxnId) {
        this.amount = amount;
        this.authentication = authentication;
        this.chargeAttempted = chargeAttempted;
        this.merchnatTxnId = merchnatTxnId;
        this.txnDate = txnDate;
        this.walletId = walletId;
        this.elvevioTxnId = elvevioTxnId;

    }

    public long getAmount() {
        return amount;
    }

    public String getMerchnatTxnId() {
        return merchnatTxnId;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public int getWalletId() {
        return walletId;
    }

    public String getElvevioTxnId() {
        return elvevioTxnId;
    }

    public boolean isAuthentication() {
        return authentication;
    }

    public boolean isChargeAttempted() {
        return chargeAttempted;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public void setChargeAttempted(boolean chargeAttempted) {
        this.chargeAttempted = chargeAttempted;
    }

    public void setMerchnatTxnId(String merchnatTxnId) {
        this.merchnatTxnId = merchnatTxnId;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setElvevioTxnId(String elvevioTxnId) {
        this.elvevioTxnId = elvevioTxnId;
    }

}
