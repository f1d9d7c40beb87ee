/*
 * Wraps the validation result in a nested data object and reads its two values, using fixed
 * defaults when that object is absent.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

public class DeviceValidationResponse extends ElvevioResponse {

    public ValidationData data;

    public boolean getAppUpdateRequired() {

        return data != null ? data.appUpdateRequired : false;
    }

    public int getAuthenticationMode() {

        // With no data the authentication mode falls back to 1, not 0.
        return data != null ? data.authenticationMode : 1;
    }

    public static final class ValidationData implements Serializable {

        private ValidationData() {}

        public static final long serialVersionUID = 1L;
        private boolean appUpdateRequired;
        private int     authenticationMode;
    }
}
