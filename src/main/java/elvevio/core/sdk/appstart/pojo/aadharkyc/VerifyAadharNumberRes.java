package elvevio.core.sdk.appstart.pojo.aadharkyc;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

/**
 * Reply to an Aadhaar number verification: an OTP is sent to the holder, and traceId names the
 * check in VerifyAadharOTPReq, VerifyAadharResendOTPReq and UserConfirmationReq.
 */
public class VerifyAadharNumberRes extends ElvevioResponse {

  private String traceId;

  public String getTraceId() {
    return traceId;
  }
}
