/*
 * Carries the inputs for a load-money request (amount, bank, card reference, CVV, device info,
 * payment mode, transaction id) as a Serializable bean. Fields are public and also have getters
 * and setters, so writes through either path land in the same field.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.DeviceInfo;

import java.io.Serializable;

public class LoadMoneyProcess implements Serializable {

    /**
     * The amount is kept as a String, so its format is whatever the caller supplies; nothing here
     * parses or checks it.
     */
    public String amountToAdd;
    public String bankCode;
    public String cardRefId;
    public String cvv;
    public DeviceInfo deviceInfo;
    public String paymentMode;
    /**
     * A primitive long, so an unset id reads as 0 rather than null; LoadViaUpiRequest and
     * NetBankingAuthentication keep the same-named id as a String.
     */
    public long elvevioTxnId;

    public String getAmountToAdd() {
        return amountToAdd;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCardRefId() {
        return cardRefId;
    }

    public String getCvv() {
        return cvv;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public long getElvevioTxnId() {
        return elvevioTxnId;
    }

    public void setAmountToAdd(String amountToAdd) {
        this.amountToAdd = amountToAdd;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCardRefId(String cardRefId) {
        this.cardRefId = cardRefId;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setElvevioTxnId(long elvevioTxnId) {
        this.elvevioTxnId = elvevioTxnId;
    }
}
