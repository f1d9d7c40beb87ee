/*
 * Adds a PendingRMResponseData payload to the fields that ElvevioResponse supplies; data stays
 * null until setData runs.
 */
package elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class FetchPendingResponse extends ElvevioResponse
{
  private PendingRMResponseData data;

  public PendingRMResponseData getData()
  {
    return this.data;
  }

  public void setData(PendingRMResponseData data) {
    this.data = data;
  }
}
