/*
 * Carries an accept result with its own status fields instead of inherited ones: an
 * RMInitResponseNew payload, an error message, a result code and its description.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;

public class RMAcceptResponseNew implements Serializable {

    private RMInitResponseNew data;
    private String errorMessage;
    /**
     * Boxed Integer, so a code absent from the input stays null instead of 0, and unboxing it into
     * an int then throws NullPointerException.
     */
    private Integer resCode;
    private String resDesc;

    public RMInitResponseNew getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setData(RMInitResponseNew data) {
        this.data = data;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResCode(Integer resCode) {
        this.resCode = resCode;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }
}
