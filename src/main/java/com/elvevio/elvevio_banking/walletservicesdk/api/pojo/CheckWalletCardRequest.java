/*
 * Serializable request holding a mobile number and a product type; both are plain strings with no
 * checks and stay null until set.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class CheckWalletCardRequest implements Serializable {

    private String mobile;
    private String productType;

    public String getMobile() {
        return mobile;
    }

    public String getProductType() { return productType; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public void setProductType(String productType) { this.productType = productType; }
}
