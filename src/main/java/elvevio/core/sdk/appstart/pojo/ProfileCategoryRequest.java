/*
 * Carries a bank-customer flag, KYC level, wallet status and wallet-created flag for a
 * profile-category lookup. The two flags travel as strings, not booleans, and nothing reads the
 * fields back.
 */
package elvevio.core.sdk.appstart.pojo;

import java.io.Serializable;

public class ProfileCategoryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bankCustomer;
    private String walletCreated;
    private String walletStatus;
    private int kycLevel;

    public ProfileCategoryRequest() { }

    public ProfileCategoryRequest(String  bankCustomer, int kycLevel, String walletStatus,
                                  String walletCreated) {
        this.bankCustomer = bankCustomer;
        this.kycLevel = kycLevel;
        this.walletStatus = walletStatus;
        this.walletCreated = walletCreated;
    }
}
