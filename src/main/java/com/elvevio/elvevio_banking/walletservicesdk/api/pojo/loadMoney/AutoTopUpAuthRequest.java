/*
 * Reports the auth outcome of an auto top-up: the authentication and charge-attempted flags, both
 * transaction ids, the date, wallet, recurring payment reference, and the threshold and top-up
 * amounts. Unlike AuthStatusUpdateRequest it has only the implicit no-argument constructor. Every
 * field is therefore filled through setters, and unset ones keep Java defaults (false, null, 0).
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.loadMoney;

import java.io.Serializable;

public class AutoTopUpAuthRequest implements Serializable {

    private boolean authentication, chargeAttempted;
    private String merchnatTxnId, txnDate;
    /**
     * All three are long. recurringPaymentRefId has the same type as
     * SubscriptionInfo.getRecurringPaymentRefId in AutoTopUpStatusResponse, so a value read there
     * passes straight in.
     */
    private long recurringPaymentRefId, thresholdAmt, topupAmt;
    private int walletId;
    private String elvevioTxnId;


    public String getMerchnatTxnId() {
        return merchnatTxnId;
    }

    public long getRecurringPaymentRefId() {
        return recurringPaymentRefId;
    }

    public long getThresholdAmt() {
        return thresholdAmt;
    }

    public long getTopupAmt() {
        return topupAmt;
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

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public void setChargeAttempted(boolean chargeAttempted) {
        this.chargeAttempted = chargeAttempted;
    }

    public void setMerchnatTxnId(String merchnatTxnId) {
        this.merchnatTxnId = merchnatTxnId;
    }

    public void setRecurringPaymentRefId(long recurringPaymentRefId) {
        this.recurringPaymentRefId = recurringPaymentRefId;
    }

    public void setThresholdAmt(long thresholdAmt) {
        this.thresholdAmt = thresholdAmt;
    }

    public void setTopupAmt(long topupAmt) {
        this.topupAmt = topupAmt;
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
