/*
 * Holds the reply to the token renewal call made through WalletSdkService: an expiry, the new
 * token, a reference id and a server public key, on top of whatever ElvevioResponse carries. It
 * only has plain getters and setters, and no value is checked.
 */
package com.elvevio.walletsdk.healthCheck.model.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class RenewTokenResponse extends ElvevioResponse {
    /**
     * Kept as a raw long whose unit is not fixed here; it reads 0 until set.
     */
    private long expiry;
    private String token;
    private String referenceId;
    private String serverPublicKey;

    public long getExpiry() {
        return expiry;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getServerPublicKey() {
        return serverPublicKey;
    }

    public String getToken() {
        return token;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setServerPublicKey(String serverPublicKey) {
        this.serverPublicKey = serverPublicKey;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
