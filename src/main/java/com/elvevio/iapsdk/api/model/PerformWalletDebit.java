/*
 * Describes a wallet debit: merchant, amount, description and type, card fee, recurring details
 * and the id of an original transaction. Its fields are public as well as exposed through getters
 * and setters. Callers may therefore bypass the accessors, and both routes see the same state.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.iapsdk.api.model.init.RecurringPaymentDetails;

import java.io.Serializable;

/**
 * Unlike its neighbours it declares no serialVersionUID and suppresses no warning. The runtime
 * derives the identifier from the class shape, so any field change alters it.
 */
public class PerformWalletDebit implements Serializable{
    public CardFee cardFee;
    public boolean recurringPayment;
    public RecurringPaymentDetails recurringPaymentDetails;
    public String txnType;
    public long txnAmt;
    public String txnDesc;
    public String merchantTxnId;
    /**
     * Held as a long here, while PaymentRequest and PaymentEnquiryRequest keep merchantId as a
     * String. Moving a value between them needs explicit parsing or formatting.
     */
    public long merchantId;
    public String merchantName;
    /**
     * Primitive long with no unset marker: 0 is both the default and a value that can be assigned.
     */
    public long originalTxnId;

    public CardFee getCardFee() {
        return cardFee;
    }

    public void setCardFee(CardFee cardFee) {
        this.cardFee = cardFee;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public long getOriginalTxnId() {
        return originalTxnId;
    }

    public void setOriginalTxnId(long originalTxnId) {
        this.originalTxnId = originalTxnId;
    }

    public RecurringPaymentDetails getRecurringPaymentDetails() {
        return recurringPaymentDetails;
    }

    public void setRecurringPaymentDetails(RecurringPaymentDetails recurringPaymentDetails) {
        this.recurringPaymentDetails = recurringPaymentDetails;
    }

    public long getTxnAmt() {
        return txnAmt;
    }

    public void setTxnAmt(long txnAmt) {
        this.txnAmt = txnAmt;
    }

    public String getTxnDesc() {
        return txnDesc;
    }

    public void setTxnDesc(String txnDesc) {
        this.txnDesc = txnDesc;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public boolean isRecurringPayment() {
        return recurringPayment;
    }

    public void setRecurringPayment(boolean recurringPayment) {
        this.recurringPayment = recurringPayment;
    }
}
