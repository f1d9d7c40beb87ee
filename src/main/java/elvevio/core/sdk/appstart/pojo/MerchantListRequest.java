/*
 * Mutable pair of customer id and mobile number with getters and setters. Both start null until
 * set, and the class declares no serialVersionUID.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class MerchantListRequest implements  Serializable {

    private String  customerId, mobileNumber;

    public String getCustomerId() {
        return customerId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
