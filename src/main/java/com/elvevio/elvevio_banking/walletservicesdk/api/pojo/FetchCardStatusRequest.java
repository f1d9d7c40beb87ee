/*
 * Serializable request carrying a product type and an int wallet id, set in the constructor and
 * changeable through setters. It has the same fields as FetchCardRequest and FetchCardCVVRequest.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class FetchCardStatusRequest implements Serializable {

    private String productType;
    private int walletId;

    public FetchCardStatusRequest(String rrn, String productType, int walletId) {
        this.productType = productType;
        this.walletId = walletId;
    }

    public String getProductType() { return productType; }

    public int getWalletId() {
        return walletId;
    }

    public void setProductType(String productType) { this.productType = productType; }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }
}
