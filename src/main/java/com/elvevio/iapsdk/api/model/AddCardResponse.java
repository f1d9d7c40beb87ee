/*
 * Response body for adding a card: a description, a code and a data payload.
 */
package com.elvevio.iapsdk.api.model;

public class AddCardResponse {

    private String resDesc;
    private Integer resCode;
    /**
     * Fully qualified because this package has its own Data class with the same simple name.
     */
    private com.elvevio.basesdklib.security.model.Data data;

    public com.elvevio.basesdklib.security.model.Data getData() {
        return data;
    }

    public void setData(com.elvevio.basesdklib.security.model.Data data) {
        this.data = data;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public Integer getResCode() {
        return resCode;
    }

    public void setResCode(Integer resCode) {
        this.resCode = resCode;
    }
}
