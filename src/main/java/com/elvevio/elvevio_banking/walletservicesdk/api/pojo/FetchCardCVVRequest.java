/*
 * Serializable request that identifies a card by product type and int wallet id. Its fields and
 * accessors match FetchCardRequest and FetchCardStatusRequest, so the three differ only in type.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class FetchCardCVVRequest implements Serializable {

    private String productType;
    private int walletId;

    public FetchCardCVVRequest(String rrn, String productType, int walletId) {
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
