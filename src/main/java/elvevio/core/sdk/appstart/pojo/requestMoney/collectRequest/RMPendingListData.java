/*
 * Holds seventeen values for one pending entry: fourteen Strings, two longs and one int, each
 * behind a plain getter and setter with no parsing or validation. Because the accessors are
 * independent, an instance can be filled in any order; unset Strings read null and the numeric
 * fields read 0.
 */
package elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest;

import java.io.Serializable;

public class RMPendingListData implements Serializable
{
    /**
     * Money appears twice, here and in txnAmount, as separate Strings. Setting one never updates
     * the other, and neither is parsed, so a value such as "12.50", or an empty string, is kept
     * exactly as given.
     */
    private String amount;
  private String bgColor;
  private String body;
  private String desc;
  /**
   * Zero is both the initial value and a legal long, so a reader cannot tell an unset expiryDate
   * or requestedDate from one that was set to 0.
   */
  private long expiryDate;
  private String payeeMobileNumber;
  private String payeeName;
  private String payeeVPA;
  private String refUrl;
  private long requestedDate;
  private String textColor;
  private String title;
  private String txnAmount;
  private String txnMode;
  private String txnRefNumber;
  private String XYZ;
  /**
   * As with the two long fields, 0 here may mean either that setActionCode never ran or that it
   * was given 0.
   */
  private int actionCode;


  public int getActionCode()
  {
    return this.actionCode; }

  public String getAmount() { return this.amount; }

  public String getBgColor()
  {
    return this.bgColor;
  }

  public String getBody() {
    return this.body;
  }

  public String getDesc() {
    return this.desc;
  }
  public long getExpiryDate() {
    return this.expiryDate;
  }
  public String getPayeeMobileNumber() {
    return this.payeeMobileNumber;
  }
  public String getPayeeName() {
    return this.payeeName;
  }

  public String getPayeeVPA() {
    return this.payeeVPA;
  }

  public String getRefUrl() {
    return this.refUrl;
  }

  public long getRequestedDate() {
    return this.requestedDate;
  }
  public String getTextColor() {
    return this.textColor;
  }
  public String getTitle() {
    return this.title;
  }
  public String getTxnAmount() {
    return this.txnAmount;
  }
  public String getTxnMode() {
    return this.txnMode;
  }
  public String getTxnRefNumber() {
    return this.txnRefNumber;
  }
  public String getXYZ() {
    return this.XYZ;
  }

  public void setActionCode(int actionCode)
  {
    this.actionCode = actionCode;
  }

  public void setAmount(String amount)
  {
    this.amount = amount;
  }

  /**
   * Colour strings are stored verbatim and no format is checked, so any format a consumer expects
   * must be ensured by the caller.
   */
  public void setBgColor(String bgColor)
  {
    this.bgColor = bgColor;
  }

  public void setBody(String body)
  {
    this.body = body;
  }

  public void setDesc(String desc)
  {
    this.desc = desc;
  }

  public void setExpiryDate(long expiryDate)
  {
    this.expiryDate = expiryDate;
  }

  public void setPayeeMobileNumber(String payeeMobileNumber)
  {
    this.payeeMobileNumber = payeeMobileNumber;
  }

  public void setPayeeName(String payeeName)
  {
    this.payeeName = payeeName;
  }

  public void setPayeeVPA(String payeeVPA)
  {
    this.payeeVPA = payeeVPA;
  }

  public void setRefUrl(String refUrl)
  {
    this.refUrl = refUrl;
  }

  public void setRequestedDate(long requestedDate)
  {
    this.requestedDate = requestedDate;
  }

  public void setTextColor(String textColor)
  {
    this.textColor = textColor;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setTxnAmount(String txnAmount)
  {
    this.txnAmount = txnAmount;
  }

  public void setTxnMode(String txnMode)
  {
    this.txnMode = txnMode;
  }

  public void setTxnRefNumber(String txnRefNumber)
  {
    this.txnRefNumber = txnRefNumber;
  }

  public void setXYZ(String xyz)
  {
    this.XYZ = xyz;
  }
}
