/*
 * Static getters over secure preferences and token data; email and name fall back to fixed
 * placeholder text when nothing is stored and the stored KYC status is 150.
 */
package app.prefs;

import android.text.TextUtils;

import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.pojo.TokenResponse;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;

public final class UserSessionPrefs {

  public static String getPublicKeyRef() {
    return SecurePrefHandler.getFromPref("KEY_PUBLIC_KEYREF");
  }

  public static TokenResponse getToken() {
    return TokenData.getToken();
  }

  public static String getDefaultEmail() {
    String defaultEmail = SecurePrefHandler.getFromPref("DEFAULT_EMAIL");
    // isEmpty covers both null and "", e.g. no stored email with status 150 yields the
    // placeholder, while status 0 returns the null or empty stored value.
    if (TextUtils.isEmpty(defaultEmail) && getKycStatus() == 150) {
      defaultEmail = "customer@demo.example";
    }

    return defaultEmail;
  }

  public static String getCustomerName() {
    String customerName = SecurePrefHandler.getFromPref("KEY_CUSTOMER_NAME");

    if (TextUtils.isEmpty(customerName) && getKycStatus() == 150) {
      customerName = "Bank Customer";
    }

    return customerName;
  }

  public static int getKycStatus() {
    return SecurePrefHandler.getFromPref("DEFAULT_KYC", 0);
  }

}
