/*
 * Extends GenericApiResponse with a typed RMResponseData payload and an error-message string. Both
 * start null and change only through their setters.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import com.elvevio.basesdklib.security.pojo.GenericApiResponse;

public class RMResponse extends GenericApiResponse {
    private RMResponseData data;
    private String errorMessage;

    public RMResponseData getData() {
        return this.data;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setData(RMResponseData data) {
        this.data = data;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
