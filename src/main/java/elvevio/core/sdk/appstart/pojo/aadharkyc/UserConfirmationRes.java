/*
 * Response whose only added value is whether a card was created; the flag stays false until
 * setCardCreated(true) is called.
 */
package elvevio.core.sdk.appstart.pojo.aadharkyc;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class UserConfirmationRes extends ElvevioResponse {

  private boolean isCardCreated;

  public boolean isCardCreated() {
    return isCardCreated;
  }

  public void setCardCreated(boolean cardCreated) {
    isCardCreated = cardCreated;
  }

}
