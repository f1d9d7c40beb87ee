/*
 * Bundles a mobile number, country code and account number for a user lookup; all three are set
 * only by the constructor and have no accessors.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class FetchUserDetailsRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile, countryCode, accountNumber;

    public FetchUserDetailsRequest(String mobile, String countryCode, String accountNumber) {
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.accountNumber = accountNumber;
    }
}
