/*
 * Wraps a list of registration records and answers most questions from the first record alone,
 * returning an empty string or false when the list is null or empty. getSignInMode is the only
 * accessor that looks at every record, folding their modes into one value.
 */
package elvevio.core.sdk.appstart.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;
import java.util.List;

public class RegistrationStatusResponse extends ElvevioResponse {

    private List<RegistrationData> data;
    private int signInMode = 0;

    /**
     * Also returns an empty string when the first record's account number is null or exactly "0",
     * so callers never see "0" as an account.
     */
    public String getAccountNumber() {
        return (null != data && !data.isEmpty() && null != data.get(0).accountNumber
                && !data.get(0).accountNumber.equals("0")) ?
                data.get(0).accountNumber : "";
    }

    /**
     * Unlike getAccountNumber, passes the first record's value through unchanged, so the result
     * may be null.
     */
    public String getDeviceId() {
        return (null != data && !data.isEmpty()) ? data.get(0).deviceId : "";
    }

    public String getHostKYC() {
        return (null != data && !data.isEmpty()) ? data.get(0).hostKYC : "";
    }

    public String getMobile() {
        return (null != data && !data.isEmpty()) ? data.get(0).mobile : "";
    }

    /**
     * Folds the modes in order: a current 0 is replaced by the next value, an equal value keeps
     * it, and any other value gives 3. So [1,1] gives 1, [1,2] gives 3, [0,2] gives 2 and [2,0]
     * gives 3. The result is stored in signInMode, so a null or empty list returns the last stored
     * value, or 0.
     */
    public int getSignInMode() {
        if (data == null || data.isEmpty()) {
            return signInMode;
        }
        signInMode = 0;
        for (int i = 0; i < data.size(); ++i) {
            if (signInMode == 0) {
                signInMode = data.get(i).signInMode;
            } else if (signInMode == data.get(i).signInMode) {
                //continue, no need to change signInMode, just fast path
            } else {
                //mixed mode
                signInMode = 3;
            }
        }
        return signInMode;
    }

    public boolean isAppUpdateRequired() {
        return (null != data && !data.isEmpty() && data.get(0).isAppUpdateRequired());
    }

    public boolean isRegistered() {
        return (null != data && !data.isEmpty() && data.get(0).registered);
    }

    public final class RegistrationData implements  Serializable{
        private String accountNumber;
        private String deviceId;
        private int signInMode;
        private String hostKYC;
        private String mobile;

        private boolean appUpdateRequired;
        private boolean registered;

        private RegistrationData() {
        }

        public boolean isAppUpdateRequired() {
            return appUpdateRequired;
        }

        public boolean isRegistered() {
            return registered;
        }
    }
}
