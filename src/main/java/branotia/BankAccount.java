package branotia;

import java.util.Objects;

/**
 * A net-banking account saved for a bank: its bank, the account's session key (its reference),
 * device id (plain, or RSA-encrypted while encrypted is set), token, name and signature.
 */
public class BankAccount {
    private BankCode bankCode;
    private String sessionKey, deviceId, pinToken, message, signature, encryptedDeviceId;
    private boolean encrypted;

    public BankCode getBankCode() { return bankCode; }
    public void setBankCode(BankCode bankCode) { this.bankCode = bankCode; }
    public String getSessionKey() { return sessionKey; }
    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }
    public String getAccountRef() { return sessionKey; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getToken() { return pinToken; }
    public void setPinToken(String pinToken) { this.pinToken = pinToken; }
    public String getBankName() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public boolean isEncrypted() { return encrypted; }
    public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }
    public String getEncryptedDeviceId() { return encryptedDeviceId; }
    public void setEncryptedDeviceId(String encryptedDeviceId) { this.encryptedDeviceId = encryptedDeviceId; }

    /** The same bank and device id is the same account. */
    @Override
    public boolean equals(Object o) {
        return o instanceof BankAccount && bankCode == ((BankAccount) o).bankCode
                && Objects.equals(deviceId, ((BankAccount) o).deviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bankCode, deviceId);
    }
}
