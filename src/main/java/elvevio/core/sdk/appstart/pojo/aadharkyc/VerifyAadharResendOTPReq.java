/*
 * Request naming the earlier traceId for which a new code is asked.
 */
package elvevio.core.sdk.appstart.pojo.aadharkyc;

import java.io.Serializable;

public class VerifyAadharResendOTPReq implements Serializable {

  /**
   * Read and written through getTraceId and setTraceId, not through accessors named after the
   * field.
   */
  private String previousTraceId;

  public VerifyAadharResendOTPReq() {
  }

  public VerifyAadharResendOTPReq(String previousTraceId) {
    this.previousTraceId = previousTraceId;
  }

  public String getTraceId() {
    return previousTraceId;
  }

  public void setTraceId(String previousTraceId) {
    this.previousTraceId = previousTraceId;
  }

}
