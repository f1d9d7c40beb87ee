/*
 * Request holding a customer id, a mobile number and a supported payment mode. All three are
 * strings set separately, and each stays null if its setter is never called.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

/**
 * Request for the payment modes a customer may use.
 */
public class ModeOfPay implements Serializable {

    private String customerId;
    private String mobile;
    private String supportedPaymentMode;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSupportedPaymentMode(String supportedPaymentMode) {
        this.supportedPaymentMode = supportedPaymentMode;
    }
}
