/*
 * Serializable holder for a wallet debit result: ids, amount and date as primitive numbers,
 * message and response-code text, two payment-type arrays, a return URL, nested extra user input
 * and a charge flag. Setters store values and getters return them unchanged. Primitive fields read
 * 0 or false until set, and object fields read null.
 */
package com.elvevio.iapsdk.api.model.wallet;

import com.elvevio.iapsdk.api.model.AdditionalUserInputData;

import java.io.Serializable;

public class Data implements Serializable {


    /**
     * Fixed at 1, so older serialized instances still load only while the field layout stays
     * compatible; change it when a change breaks that.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unlike the String actionCode in the netbank Data, this one is an int, so a missing value
     * reads as 0 rather than null.
     */
    private int actionCode;

    /**
     * Held by reference and may be null; when set, it must itself be Serializable or serializing
     * this object fails.
     */
    private AdditionalUserInputData additionalUserInputData;

    private String displayMessage;

    private String merTxnId;

    private long merchantId;

    private long recurringPaymentRefId;

    private String responseCode;

    private String responseDescription;

    /**
     * Both arrays are stored and returned by reference, so changing an array passed to a setter or
     * obtained from a getter changes this object's contents.
     */
    private String[] restrictedPaymentType;

    private String returnUrl;

    private String[] supportedPaymentType;

    /**
     * Amount and date are plain longs with no unit conversion here; an unset value reads as 0,
     * which cannot be told apart from a real zero.
     */
    private long txnAmt;

    private long txnDate;

    private long elvevioTxnId;

    /**
     * Defaults to false; its getter uses the is- prefix because the field is a boolean.
     */
    private boolean chargeAttempted;

    public int getActionCode() {
        return this.actionCode;
    }

    public AdditionalUserInputData getAdditionalUserInputData() {
        return this.additionalUserInputData;
    }

    public String getDisplayMessage() {
        return this.displayMessage;
    }

    public String getMerTxnId() {
        return this.merTxnId;
    }

    public long getMerchantId() {
        return this.merchantId;
    }

    public long getRecurringPaymentRefId() {
        return this.recurringPaymentRefId;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public String getResponseDescription() {
        return this.responseDescription;
    }

    public String[] getRestrictedPaymentType() {
        return this.restrictedPaymentType;
    }

    public String getReturnUrl() {
        return this.returnUrl;
    }

    public String[] getSupportedPaymentType() {
        return this.supportedPaymentType;
    }

    public long getTxnAmt() {
        return this.txnAmt;
    }

    public long getTxnDate() {
        return this.txnDate;
    }

    public long getElvevioTxnId() {
        return this.elvevioTxnId;
    }

    public boolean isChargeAttempted() {
        return this.chargeAttempted;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setAdditionalUserInputData(AdditionalUserInputData additionalUserInputData) {
        this.additionalUserInputData = additionalUserInputData;
    }

    public void setChargeAttempted(boolean chargeAttempted) {
        this.chargeAttempted = chargeAttempted;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setMerTxnId(String merTxnId) {
        this.merTxnId = merTxnId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setRecurringPaymentRefId(long recurringPaymentRefId) {
        this.recurringPaymentRefId = recurringPaymentRefId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public void setRestrictedPaymentType(String[] restrictedPaymentType) {
        this.restrictedPaymentType = restrictedPaymentType;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSupportedPaymentType(String[] supportedPaymentType) {
        this.supportedPaymentType = supportedPaymentType;
    }

    public void setTxnAmt(long txnAmt) {
        this.txnAmt = txnAmt;
    }

    public void setTxnDate(long txnDate) {
        this.txnDate = txnDate;
    }

    public void setElvevioTxnId(long elvevioTxnId) {
        this.elvevioTxnId = elvevioTxnId;
    }
}
