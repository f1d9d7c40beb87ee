/*
 * Response to a nickname update, whose data field holds a NicknameData.
 */
package elvevio.core.sdk.appstart.pojo.fetchAccounts;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class UpdateNicknameResponse extends ElvevioResponse {

  private NicknameData data;

  public UpdateNicknameResponse() {
  }

  public NicknameData getData() {
    return data;
  }

  public void setData(NicknameData data) {
    this.data = data;
  }

  /**
   * Inner class with no fields and a private constructor, so only UpdateNicknameResponse's own
   * code can create one. The data field therefore carries nothing beyond being null or not.
   */
  public final class NicknameData {

    private NicknameData() {
    }
  }
}
