/*
 * Response wrapper that adds a CardStatus payload and an error message to ElvevioResponse. It has
 * the same shape as CreateCardStatusResponse, and both fields stay null until set.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class FetchCardResponse extends ElvevioResponse {

    private CardStatus data;
    private String errorMessage;

    public CardStatus getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(CardStatus data) {
        this.data = data;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
