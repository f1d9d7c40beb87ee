package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

/**
 * Adds no fields or methods and carries only what ElvevioResponse defines.
 */
public class ValidatePayloadResponse extends ElvevioResponse {

}
