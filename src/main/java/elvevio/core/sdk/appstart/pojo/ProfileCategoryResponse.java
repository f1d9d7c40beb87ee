/*
 * Holds six string fields but exposes only the challenge URL and the profile category; the other
 * four have no readers.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class ProfileCategoryResponse extends ElvevioResponse {

    private String bankCustomer, challengeUrl, isWalletCreated, kycLevel, profileCategory,
            walletStatus;

    public String getChallengeUrl() {
        return challengeUrl;
    }

    public String getProfileCategory() {
        return profileCategory;
    }
}
