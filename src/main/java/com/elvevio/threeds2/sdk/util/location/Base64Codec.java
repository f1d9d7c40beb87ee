package com.elvevio.threeds2.sdk.util.location;

import com.elvevio.basesdklib.security.Base64;

public class Base64Codec {

    /** Standard Base64 text (RFC 4648, padded) of the bytes. */
    public static String encode(byte[] data) {
        return new String(Base64.encode(data));
    }
}
