/*
 * Serializable request carrying an aadhaarNumber and a userName, with an optional emailId that
 * only the three-argument constructor sets.
 */
package elvevio.core.sdk.appstart.pojo.aadharkyc;

import java.io.Serializable;

public class VerifyAadharNumberReq implements Serializable {

  private String aadhaarNumber;
  private String userName;
  /**
   * Has no getter or setter, so only the three-argument constructor fills it; the no-arg and
   * two-argument constructors leave it null.
   */
  private String emailId;

  public VerifyAadharNumberReq() {
  }

  public VerifyAadharNumberReq(String aadhaarNumber, String userName) {
    this.aadhaarNumber = aadhaarNumber;
    this.userName = userName;
  }

  public VerifyAadharNumberReq(String aadhaarNumber, String userName, String emailId) {
    this.aadhaarNumber = aadhaarNumber;
    this.userName = userName;
    this.emailId = emailId;
  }

  public String getAadhaarNumber() {
    return aadhaarNumber;
  }

  public String getUserName() {
    return userName;
  }

  public void setAadhaarNumber(String aadhaarNumber) {
    this.aadhaarNumber = aadhaarNumber;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
