package com.elvevio.iapsdk.api.model.mode;

import java.io.Serializable;

/**
 * A bank offered for net banking: its code (sent with the payment, also names its logo) and name.
 */
public class NetBank implements Serializable {

    private String bankCode;
    private String bankName;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
