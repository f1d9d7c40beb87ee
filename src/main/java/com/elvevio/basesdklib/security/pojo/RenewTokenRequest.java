/*
 * Carries the client id, refresh token and device id, fixed at construction, as the renew-token
 * call's body.
 */
package com.elvevio.basesdklib.security.pojo;

/**
 * Body of the renew-token call.
 */
public class RenewTokenRequest {
    private final String clientId;
    private final String refreshToken;
    private final String deviceId;

    public RenewTokenRequest(String clientId, String refreshToken, String deviceId) {
        this.clientId = clientId;
        this.refreshToken = refreshToken;
        this.deviceId = deviceId;
    }
}
