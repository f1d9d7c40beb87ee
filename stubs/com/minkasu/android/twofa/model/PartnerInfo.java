/* Stand-in for the 2FA vendor library (com.minkasu.android.twofa), which is not served: only the members the branotia code calls. */
package com.minkasu.android.twofa.model;

import java.io.Serializable;

public class PartnerInfo implements Serializable {
    private final String merchantId, merchantName, transactionId;

    public PartnerInfo(String merchantId, String merchantName, String transactionId) {
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.transactionId = transactionId;
    }

    public String getMerchantId() { return merchantId; }
    public String getMerchantName() { return merchantName; }
    public String getTransactionId() { return transactionId; }
}
