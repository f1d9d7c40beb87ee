/*
 * Carries a KYC level, a transaction type and a ttGrouping flag. Unset fields keep Java defaults:
 * 0 for kycLevel, null for txnType and false for ttGrouping.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.limits.kyc;

import java.io.Serializable;

public class FetchKycLimitsRequest implements Serializable {

    private int kycLevel;
    private String txnType;

    private boolean ttGrouping;


    public boolean isTtGrouping() {
        return ttGrouping;
    }

    public int getKycLevel() {
        return kycLevel;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTtGrouping(boolean ttGrouping) {
        this.ttGrouping = ttGrouping;
    }

    public void setKycLevel(int kycLevel) {
        this.kycLevel = kycLevel;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }
}
