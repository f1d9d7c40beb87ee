package elvevio.core.sdk.appstart.pojo.aadharkyc;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

/**
 * Reply to an Aadhaar number verification (an OTP is sent to the holder).
 */
public class VerifyAadharNumberRes extends ElvevioResponse {

}
