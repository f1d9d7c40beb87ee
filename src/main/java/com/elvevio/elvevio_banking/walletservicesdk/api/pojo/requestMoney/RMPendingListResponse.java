/*
 * Wraps a pending-list reply: a result code, its description, an error message and one
 * RMPendingListData payload. Each is set on its own, and nothing checks that they agree.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;

public class RMPendingListResponse implements Serializable
{
    private RMPendingListData data;
    private String errorMessage;
    /**
     * This is a primitive int, so an object whose code was never set reports 0 rather than null.
     */
    private int resCode;
    private String resDesc;

    public RMPendingListData getData() {
        return this.data;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public int getResCode() {
        return this.resCode;
    }

    public String getResDesc() {
        return this.resDesc;
    }

    public void setData(RMPendingListData data) {
        this.data = data;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }
}
