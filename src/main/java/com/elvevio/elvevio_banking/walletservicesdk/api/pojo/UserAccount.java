/*
 * Account summary holding a currency and a KYC level as strings, built only through the
 * three-argument constructor.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class UserAccount implements Serializable {
    /**
     * No no-argument constructor exists, so any instance is created by passing all three strings.
     */
    private String currency;

    private String kycLevel;

    // The account id is accepted but not stored.
    public UserAccount(String accountId, String ccy, String kyc) {
        this.currency = ccy;
        this.kycLevel = kyc;
    }

    public String getCurrency() {
        return currency;
    }

    public String getKycLevel() {
        return kycLevel;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setKycLevel(String kycLevel) {
        this.kycLevel = kycLevel;
    }
}
