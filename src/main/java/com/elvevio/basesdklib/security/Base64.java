package com.elvevio.basesdklib.security;

/**
 * Standard Base64 (RFC 4648, with padding) on char arrays, as KeyPairGenerator and the payment
 * pages read and write it.
 */
public final class Base64 {

    private Base64() {
    }

    public static char[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data).toCharArray();
    }

    public static byte[] decode(char[] data) {
        return java.util.Base64.getMimeDecoder().decode(new String(data));
    }
}
