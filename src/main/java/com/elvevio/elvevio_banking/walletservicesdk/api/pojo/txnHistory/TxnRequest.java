/*
 * Holds a customer id and a product type as public strings, readable and writable directly or
 * through the getters and setters; both start as null.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory;

public class TxnRequest {
    public String getCustomerId() {
        return customerId;
    }

    public String getProductType() {
        return productType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String customerId;
    public String productType;
}
