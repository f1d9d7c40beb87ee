/*
 * Keeps one TokenResponse in a static field for the whole process; it reads null until setToken is
 * called, and each call replaces it.
 */
package com.elvevio.basesdklib.network.http;

import com.elvevio.basesdklib.security.pojo.TokenResponse;

public class TokenData {

    private TokenData() {
    }

    public static TokenResponse getToken() {
        return tokenResponse;
    }

    public static void setToken(TokenResponse tokenResponse) {
        TokenData.tokenResponse = tokenResponse;
    }

    private static TokenResponse tokenResponse;
}
