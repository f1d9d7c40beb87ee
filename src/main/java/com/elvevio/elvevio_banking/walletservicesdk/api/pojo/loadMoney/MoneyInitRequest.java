/*
 * Holds an amount, a product type and a KYC level; the public fields and the plain accessors reach
 * the same values.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.loadMoney;

public class MoneyInitRequest {
    public long amount;
    public String kycLevel;
    public String productType;

    /**
     * The only constructor, so every instance needs all five arguments. kycLevel is a String here,
     * not an int as in the limits requests.
     */
    public MoneyInitRequest(String emailId, String phoneNumber, long amount, String productType, String kycLevel) {

        this.amount = amount;
        this.productType = productType;
        this.kycLevel = kycLevel;
    }

    public long getAmount() {
        return amount;
    }

    public String getKycLevel() {
        return kycLevel;
    }

    public String getProductType() {
        return productType;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setKycLevel(String kycLevel) {
        this.kycLevel = kycLevel;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }


}
