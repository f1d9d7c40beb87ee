package elvevio.core.sdk.appstart.pojo.aadharkyc;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

/**
 * Reply to an Aadhaar OTP verification. Address is the holder's address, sent back in
 * UserConfirmationReq.
 */
public class VerifyAadharOTPRes extends ElvevioResponse {

  public static class Address implements Serializable {
  }
}
