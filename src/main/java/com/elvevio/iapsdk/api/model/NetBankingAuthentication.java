/*
 * Carries the inputs for a net-banking authentication request: bank and category codes, card data,
 * device info, merchant and user identifiers, payment mode and transaction ids. Seven fields are
 * public and three (beneficiaryAccountNumber, merchantId, userId) are private, so those three can
 * be set only through their setters while the rest can also be written directly. Every field is a
 * reference type, so each reads as null until set.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.DeviceInfo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and serialization
 * throws NotSerializableException if the CardData or DeviceInfo instance held at that moment is
 * not Serializable.
 */
public class NetBankingAuthentication implements Serializable {

    public String bankCode;
    /**
     * Private, unlike its neighbours; only setBeneficiaryAccountNumber can write it.
     */
    private String beneficiaryAccountNumber;
    public CardData cardData;
    public String categoryId;
    public DeviceInfo deviceInfo;
    private String merchantId;
    public String merchantTxnId;
    public String paymentMode;
    private String userId;
    /**
     * Kept as a String here, while LoadMoneyProcess holds the same-named id as a long.
     */
    public String elvevioTxnId;

    public String getBankCode() {
        return bankCode;
    }

    public String getBeneficiaryAccountNumber() {
        return beneficiaryAccountNumber;
    }

    public CardData getCardData() {
        return cardData;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getUserId() {
        return userId;
    }

    public String getElvevioTxnId() {
        return elvevioTxnId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
        this.beneficiaryAccountNumber = beneficiaryAccountNumber;
    }

    public void setCardData(CardData cardData) {
        this.cardData = cardData;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setElvevioTxnId(String elvevioTxnId) {
        this.elvevioTxnId = elvevioTxnId;
    }
}
