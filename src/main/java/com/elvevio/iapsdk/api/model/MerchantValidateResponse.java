/*
 * Pairs a result code and description with a ValidateMerchantData payload; resCode is an Integer,
 * so it is null when absent, and unboxing it then throws.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

public class MerchantValidateResponse implements Serializable
{
    private ValidateMerchantData data;
    private Integer resCode;
    private String resDesc;

    public ValidateMerchantData getData() {
        return data;
    }

    public Integer getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setData(ValidateMerchantData data) {
        this.data = data;
    }

    public void setResCode(Integer resCode) {
        this.resCode = resCode;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }
}
