/*
 * Bundles six String values for one request, each read and written through a plain accessor pair
 * with no validation, so any field left unset is null.
 */
package elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest;

import java.io.Serializable;

public class FetchRMRequest implements Serializable
{
    private String customerId;
    private String deviceName;
    private String mobileNo;
    /**
     * setMsgHash stores whatever it is given; nothing in this class computes the value or checks
     * it against the other fields.
     */
    private String msgHash;
    private String token;
    private String virtualAddress;

    public String getCustomerId() { return this.customerId; }

    public String getDeviceName()
    {
      return this.deviceName;
    }

    public String getMobileNo() { return this.mobileNo; }

    public String getMsgHash() {
      return this.msgHash;
    }
    public String getToken() {
      return this.token;
    }
    public String getVirtualAddress() {
      return this.virtualAddress;
    }

    public void setCustomerId(String customerId) {
      this.customerId = customerId;
    }
    public void setDeviceName(String deviceName) {
      this.deviceName = deviceName;
    }
    public void setMobileNo(String mobileNo) {
      this.mobileNo = mobileNo;
    }
    public void setMsgHash(String msgHash) {
      this.msgHash = msgHash;
    }
    public void setToken(String token) {
      this.token = token;
    }
    /**
     * None of the setters depends on another, so they may be called in any order, and a later call
     * simply overwrites an earlier one.
     */
    public void setVirtualAddress(String virtualAddress) {
      this.virtualAddress = virtualAddress;
    }
}
