/*
 * Holds the values of one transaction set up for payment as plain getters and setters over private
 * fields: merchant details, transaction ids, amount, return addresses, gateway settings and the
 * allowed payment types. It implements Serializable so a whole instance can be passed as one
 * object, and its Gson annotations bind three fields to fixed JSON keys. Two pairs of accessors
 * share a field each: getPgMode and getPgImplementation both read pgImplementation, and getPgUrl
 * and getRedirectFormAction both read redirectFormAction, so a value set through either name is
 * seen through both.
 */
package com.elvevio.iapsdk.api.model.init;

import com.google.gson.annotations.SerializedName;
import com.elvevio.iapsdk.api.model.CardFee;

import java.io.Serializable;

public class Data implements Serializable {

    /**
     * Fixed version id for Java serialization; keeping it at 1 lets serialized instances still
     * load after compatible field changes, and changing it makes older serialized forms fail to
     * read.
     */
    private static final long serialVersionUID = 1L;
    private String merchantTxnId;
    private String elvevioTxnId;
    private String txnDesc;
    /**
     * Held as a long beside a separate formatted string, and nothing here keeps the two in step,
     * so setting one leaves the other unchanged; an unset amount reads 0.
     */
    private long txnAmt;
    private String txnFormattedAmount;
    private String merchantReturnUrl;
    private String merchantKey;
    private String merchantId;
    private String merchantName;
    private String productInfo;
    private String redirectFormAction;
    private String pgImplementation;

    /**
     * Gson reads and writes this field under the key "furl", and sUrl under "surl"; without the
     * annotation it would use the field name, which differs in case.
     */
    @SerializedName("furl")
    private String fUrl;

    @SerializedName("surl")
    private String sUrl;

    @SerializedName("salt")
    private String salt;

    /**
     * Arrays are stored and returned as given, not copied, so a caller that edits the returned
     * array edits this object's array too; either may be null.
     */
    private String[] restrictedPaymentType;
    private String[] supportedPaymentType;
    private CardFee cardFee;
  /**
   * A primitive, so it reads 0 when never set rather than null.
   */
  private long recurringPaymentRefId;

    public CardFee getCardFee() {
        return cardFee;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantKey() {
        return merchantKey;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantReturnUrl() {
        return merchantReturnUrl;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getPgImplementation() {
        return pgImplementation;
    }

    /**
     * Alias of getPgImplementation, reading the same field.
     */
    public String getPgMode() {
        return pgImplementation;
    }

    /**
     * Alias of getRedirectFormAction, reading the same field.
     */
    public String getPgUrl() {
        return redirectFormAction;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public long getRecurringPaymentRefId() {
        return recurringPaymentRefId;
    }

    public String getRedirectFormAction() {
        return redirectFormAction;
    }

    public String[] getRestrictedPaymentType() {
        return restrictedPaymentType;
    }

    public String getSalt() {
        return salt;
    }

    public String[] getSupportedPaymentType() {
        return supportedPaymentType;
    }

    public long getTxnAmt() {
        return txnAmt;
    }

    public String getTxnDesc() {
        return txnDesc;
    }

    public String getTxnFormattedAmount() {
        return txnFormattedAmount;
    }

    public String getElvevioTxnId() {
        return elvevioTxnId;
    }

    public String getfUrl() {
        return fUrl;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setCardFee(CardFee cardFee) {
        this.cardFee = cardFee;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantKey(String merchantKey) {
        this.merchantKey = merchantKey;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantReturnUrl(String merchantReturnUrl) {
        this.merchantReturnUrl = merchantReturnUrl;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setPgImplementation(String pgImplementation) {
        this.pgImplementation = pgImplementation;
    }

    /**
     * Writes pgImplementation, so it overwrites whatever setPgImplementation stored, and the
     * reverse.
     */
    public void setPgMode(String  pgImplementation) {
        this.pgImplementation = pgImplementation;
    }

    /**
     * Writes redirectFormAction, the same field setRedirectFormAction sets.
     */
    public void setPgUrl(String redirectFormAction) {
        this.redirectFormAction = redirectFormAction;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public void setRecurringPaymentRefId(long recurringPaymentRefId) {
        this.recurringPaymentRefId = recurringPaymentRefId;
    }

    public void setRedirectFormAction(String redirectFormAction) {
        this.redirectFormAction = redirectFormAction;
    }

    public void setRestrictedPaymentType(String[] restrictedPaymentType) {
        this.restrictedPaymentType = restrictedPaymentType;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSupportedPaymentType(String[] supportedPaymentType) {
        this.supportedPaymentType = supportedPaymentType;
    }

    public void setTxnAmt(long txnAmt) {
        this.txnAmt = txnAmt;
    }

    public void setTxnDesc(String txnDesc) {
        this.txnDesc = txnDesc;
    }

    public void setTxnFormattedAmount(String txnFormattedAmount) {
        this.txnFormattedAmount = txnFormattedAmount;
    }

    public void setElvevioTxnId(String elvevioTxnId) {
        this.elvevioTxnId = elvevioTxnId;
    }

    public void setfUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

}
