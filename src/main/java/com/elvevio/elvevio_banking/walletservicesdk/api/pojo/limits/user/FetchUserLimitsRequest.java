/*
 * Holds the query fields for fetching user limits: KYC level, card number, user id, transaction
 * type and a flag. Each field is set and read through plain accessors with no checks, and unset
 * fields keep Java defaults, so kycLevel reads 0 and the flag false.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.limits.user;

import java.io.Serializable;

public class FetchUserLimitsRequest implements Serializable {
    private int kycLevel;
    private String cardNumber;
    private boolean deafultKycLimits;
    private String userId;
    private String txnType;

    public String getCardNumber() {
        return cardNumber;
    }

    public int getKycLevel() {
        return kycLevel;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Under JavaBeans naming this pair exposes the flag as the property deafultKycLimit, one
     * letter short of the field deafultKycLimits.
     */
    public boolean isDeafultKycLimit() {
        return deafultKycLimits;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setDeafultKycLimit(boolean deafultKycLimit) {
        this.deafultKycLimits = deafultKycLimit;
    }

    public void setKycLevel(int kycLevel) {
        this.kycLevel = kycLevel;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
