/*
 * Request to create a card for a user under a product type, with an optional load amount.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class CreateCard implements Serializable {
    private long loadAmt;
    private String productType;
    /**
     * Stores the UserInfo reference passed in; this class does not copy the object.
     */
    private UserInfo user;

    public CreateCard(long loadAmt, String productType, UserInfo userInfo) {
        this.loadAmt = loadAmt;
        this.productType = productType;
        this.user = userInfo;
    }

    /**
     * Leaves loadAmt at its default of 0, so getLoadAmt returns 0 unless setLoadAmt is called
     * later.
     */
    public CreateCard(String productType, UserInfo userInfo) {
        this.productType = productType;
        this.user = userInfo;
    }

    public long getLoadAmt() {
        return loadAmt;
    }

    public String getProductType() {
        return productType;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setLoadAmt(long loadAmt) {
        this.loadAmt = loadAmt;
    }

    public void setProductType(String productType) { this.productType = productType; }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
