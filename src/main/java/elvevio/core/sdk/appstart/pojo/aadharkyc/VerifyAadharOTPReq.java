/*
 * Request pairing a one-time code with the traceId it answers.
 */
package elvevio.core.sdk.appstart.pojo.aadharkyc;

import java.io.Serializable;

public class VerifyAadharOTPReq implements Serializable {

  /**
   * Stored as int, so leading zeros are not kept: a code entered as 0123 is held as 123. The
   * accessors call this value otpValue.
   */
  private int otp;
  private String traceId;

  public VerifyAadharOTPReq() {
  }

  public VerifyAadharOTPReq(String traceId, int otpValue) {
    this.traceId = traceId;
    this.otp = otpValue;
  }

  public int getOtpValue() {
    return otp;
  }

  public String getTraceId() {
    return traceId;
  }

  public void setOtpValue(int otpValue) {
    this.otp = otpValue;
  }

  public void setTraceId(String traceId) {
    this.traceId = traceId;
  }

}
