package com.elvevio.threeds2.sdk.util;

import org.bouncycastle.util.encoders.Hex;

import branotia.EncodingUtil;

/** Upper-case hex text of bytes, and bytes of hex text (either case). */
public class HexCodec {

    public static char[] toHex(byte[] bytes) {
        return EncodingUtil.toHexString(bytes).toCharArray();
    }

    public static byte[] fromHex(char[] hex) {
        return Hex.decode(new String(hex));
    }
}
