/*
 * Serializable request holding a product type, an int wallet id and an rrn string, each with a
 * plain getter and setter. It differs from FetchCardRequest only in the rrn field and its
 * accessors.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class FetchCardBalanceRequest implements Serializable {

    private String productType;
    private int walletId;
    private String rrn = "XXXX";

    public FetchCardBalanceRequest(String rrn, String productType, int walletId) {
        this.productType = productType;
        this.walletId = walletId;
    }

    public String getProductType() { return productType; }

    public String getRrn() {
        return rrn;
    }

    public int getWalletId() {
        return walletId;
    }

    public void setProductType(String productType) { this.productType = productType; }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }
}
