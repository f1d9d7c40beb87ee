/*
 * Stand-in for the IAM client SDK's IAMToken (a sign-in service, not rebuilt): an access token.
 */
package com.zoho.accounts.clientframework;

public class IAMToken {
    private final String token;

    IAMToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
