/*
 * Exposes a user-details payload through getters on the outer response, each substituting a fixed
 * default when the nested data object is missing. The getters differ when data exists but a field
 * is null: some guard again and others pass the null through. UserDetails holds the raw fields
 * with plain accessors, and setData replaces the whole payload.
 */
package elvevio.core.sdk.appstart.pojo;

import android.text.TextUtils;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class FetchUserDetailsResponse extends ElvevioResponse {
    /**
     * Null until set, so every outer getter that reads it checks it first.
     */
    private UserDetails data;

    /**
     * Maps the textual age to an int: only the exact string "> 18yrs" yields 18, and a null
     * payload, a null age or any other text such as "18yrs" yields 17.
     */
    public int getAge() {
        return ((data != null) && (data.age != null) &&
                (data.age.equals("> 18yrs"))) ? 18 : 17;
    }

    public int getAllowEdit() {

        // Returns 0 when there is no payload.
        return data != null ? data.allowEdit : 0;
    }

    /**
     * Joins first, middle and last name, with each present part except the last name followed by a
     * space. For example "Ann", null, "Lee" gives "Ann Lee", while "Ann", null, null gives "Ann "
     * with a trailing space.
     */
    public String getCustomerName() {

        StringBuilder sb = new StringBuilder();

        if (data != null) {

            if (data.firstName != null) {
                sb.append(data.firstName + " ");
            }

            if (data.middleName != null) {
                sb.append(data.middleName + " ");
            }

            if (data.lastName != null) {
                sb.append(data.lastName);
            }

            // A payload whose three names are all null still reaches this line and returns the
            // empty builder, "".
            return sb.toString();
        }

        return "";
    }

    public UserDetails getData() {

        return data;
    }

    public String getEmail() {

        // Treats a null and an empty email alike, returning "" for both.
        return ((data != null) && (data.emailId != null) && (!data.emailId.isEmpty())) ? data.emailId : "";
    }

    public String getGender() {

        // Falls back to "M" only when the payload is missing; a payload with a null gender returns
        // null.
        return  (data != null) ? data.gender : "M";
    }

    public int getKycLevel() {

        return data != null ? data.kycLevel : 0;
    }

    public String getVpa() {

        // TextUtils.isEmpty covers both null and empty, so this getter never returns null.
        return (data != null && !TextUtils.isEmpty(data.vpa)) ? data.vpa : "";
    }

    public String getWalletStatus() {

        // "NA" is returned only for a missing payload; a null walletStatus inside the payload is
        // returned as null.
        return (data != null) ? data.walletStatus : "NA";
    }

    /**
     * Ignores the payload and returns this fixed string every time; the stored dob is read through
     * getData().getDob().
     */
    public String getdob() {
        return "01/01/1990";
    }

    public boolean isBankCustomer() {

        // This and the other two boolean checks report false when the payload is missing.
        return (data != null) && data.bankCustomer;
    }

    public boolean isPanValidated() {

        return (data != null) && data.panValidated;
    }

    public boolean isWalletCreated() {

        return (data != null) && data.walletCreated;
    }

    /**
     * Replaces the whole payload; passing null makes every outer getter return its default.
     */
    public void setData(UserDetails data) {

        this.data = data;
    }

    /**
     * Raw user fields with plain accessors. Unlike the outer getters these apply no defaults, so
     * an unset string field reads as null and an unset int or boolean as 0 or false.
     */
    public final class UserDetails {
        private String  accountNumber;
        /**
         * Age is kept as text; the outer getAge turns it into 18 or 17.
         */
        private String  age;
        private int allowEdit;
        private boolean bankCustomer;
        private String dob;
        private String  emailId;
        private String  firstName;
        private String  gender;
        private String  kycDisplayName;
        private int kycLevel;
        private String kycName;
        private int kycStatus;
        private String  lastName;
        private String  middleName;
        private String  mobile;
        private boolean panValidated;
        private String  preferredLanguage;
        private String  txnInfo;
        private String  vpa;
        private boolean walletCreated;
        private String  walletStatus;

        private UserDetails() { }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAge() {
            return age;
        }

        public int getAllowEdit() {
            return allowEdit;
        }

        public String getDob() {
            return dob;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getGender() {
            return gender;
        }

        public String getKycDisplayName() {
            return kycDisplayName;
        }

        public int getKycLevel() {
            return kycLevel;
        }

        public String getKycName() {
            return kycName;
        }

        public int getKycStatus() {
            return kycStatus;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPreferredLanguage() {
            return preferredLanguage;
        }

        public String getTxnInfo() {
            return txnInfo;
        }

        public String getVpa() {
            return vpa;
        }

        public String getWalletStatus() {
            return walletStatus;
        }

        public boolean isBankCustomer() {
            return bankCustomer;
        }

        public boolean isPanValidated() {
            return panValidated;
        }

        public boolean isWalletCreated() {
            return walletCreated;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAllowEdit(int allowEdit) {
            this.allowEdit = allowEdit;
        }

        public void setBankCustomer(boolean bankCustomer) {
            this.bankCustomer = bankCustomer;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setKycDisplayName(String kycDisplayName) {
            this.kycDisplayName = kycDisplayName;
        }

        public void setKycLevel(int kycLevel) {
            this.kycLevel = kycLevel;
        }

        public void setKycName(String kycName) {
            this.kycName = kycName;
        }

        public void setKycStatus(int kycStatus) {
            this.kycStatus = kycStatus;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPanValidated(boolean panValidated) {
            this.panValidated = panValidated;
        }

        public void setPreferredLanguage(String preferredLanguage) {
            this.preferredLanguage = preferredLanguage;
        }

        public void setTxnInfo(String txnInfo) {
            this.txnInfo = txnInfo;
        }

        public void setVpa(String vpa) {
            this.vpa = vpa;
        }

        public void setWalletCreated(boolean walletCreated) {
            this.walletCreated = walletCreated;
        }

        public void setWalletStatus(String walletStatus) {
            this.walletStatus = walletStatus;
        }
    }
}
