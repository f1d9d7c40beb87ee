/* Stand-in for the 2FA vendor library (com.minkasu.android.twofa), which is not served: only the members the branotia code calls. */
package com.minkasu.android.twofa.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private String orderId, customData, billingCategory;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getCustomData() { return customData; }
    public void setCustomData(String customData) { this.customData = customData; }
    public String getBillingCategory() { return billingCategory; }
    public void setBillingCategory(String billingCategory) { this.billingCategory = billingCategory; }
}
