/*
 * Extends the shared GenericResponse with a wallet Data payload and an error message, adding only
 * these two fields and their accessors.
 */
package com.elvevio.iapsdk.api.model.wallet;

import com.elvevio.basesdklib.api.model.GenericResponse;

public class PerformDebitResponse extends GenericResponse {


    private static final long serialVersionUID = 1L;

    private Data data;

    private String errorMessage;

    /**
     * Static accessor for the private serialization constant; it always returns 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Data getData() {
        return this.data;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
