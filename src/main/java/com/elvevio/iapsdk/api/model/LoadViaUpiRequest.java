/*
 * Carries the inputs for a UPI load request (app name, bank code, device info, merchant
 * transaction id, payment mode, VPA, transaction id) as a Serializable bean whose public fields
 * are also reachable through getters and setters.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.DeviceInfo;

import java.io.Serializable;

public class LoadViaUpiRequest implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized instances readable after compatible changes
     * such as adding a field; without it, any change to the class shape would change the derived
     * id.
     */
    private static final long serialVersionUID = 1L;

    public String appName;
    public String bankCode;
    /**
     * deviceInfo is a non-transient field, so serializing this object throws
     * NotSerializableException unless the DeviceInfo instance it holds is itself Serializable.
     */
    public DeviceInfo deviceInfo;
    public String merchantTxnId;
    public String paymentMode;
    public String vpa;
    public String elvevioTxnId;

    public String getAppName() {
        return appName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getVpa() {
        return vpa;
    }

    public String getElvevioTxnId() {
        return elvevioTxnId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public void setElvevioTxnId(String elvevioTxnId) {
        this.elvevioTxnId = elvevioTxnId;
    }
}
