/*
 * Holds the client id and secret, fixed at construction, as the new-token call's body.
 */
package com.elvevio.basesdklib.security.pojo;

/**
 * Body of the new-token call.
 */
public class TokenRequest {
    private final String clientId;
    private final String clientSecret;

    public TokenRequest(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
