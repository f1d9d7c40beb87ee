package com.elvevio.basesdklib.security.pojo;

import java.io.Serializable;

/**
 * The partner's token data: the token, its expiry (epoch ms), the server's public key (Base64 of
 * its JWK) and the SDK API key that salts the key derivation, with the UPI switches.
 */
public class TokenResponse extends ElvevioResponse implements Serializable {
    private String token;
    private long expiry;
    private String serverPublicKey;
    private String SDKApiKey;
    private boolean enableUpiForOnboard;
    private boolean enableUpiPpi;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public String getServerPublicKey() {
        return serverPublicKey;
    }

    public String getSDKApiKey() {
        return SDKApiKey;
    }

    public boolean isEnableUpiForOnboard() {
        return enableUpiForOnboard;
    }

    public boolean isEnableUpiPpi() {
        return enableUpiPpi;
    }
}
