/*
 * Carries the merchant, category and country code that pick out a favourite card; categoryId and
 * countryCode are ints, so if they are left unset they hold 0, while an unset merchantId stays
 * null.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.favPayment;

import java.io.Serializable;

public class FavouriteCardRequest implements Serializable {

    private int categoryId;
    private int countryCode;
    private String merchantId;

    public int getCategoryId () {
        return categoryId;
    }

    public int getCountryCode () {
        return countryCode;
    }

    public String getMerchantId () {
        return merchantId;
    }

    public void setCategoryId (int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCountryCode (int countryCode) {
        this.countryCode = countryCode;
    }

    public void setMerchantId (String merchantId) {
        this.merchantId = merchantId;
    }

}
