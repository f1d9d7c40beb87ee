/*
 * Converts between byte arrays and text: Base64 in both directions with the platform's default
 * flags, uppercase hex, and UTF-8 bytes; each helper is independent and static.
 */
package branotia;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public class EncodingUtil {

    public static String toBase64 (byte[] bytes) {
        return Base64.encodeToString(bytes, 0);
    }

    public static byte[] fromBase64(String src) {
        return Base64.decode(src, 0);
    }

    private static final char[] HEX_ALPHABET = "0123456789ABCDEF".toCharArray();
    public static String toHexString (byte[] bytes) {
        if(bytes == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for(byte b : bytes) {
            // Each byte gives two characters, high nibble first; masking with 0xF0 before the
            // shift drops sign extension, so byte 0xA7 (value -89) yields 'A' then '7'.
            out.append(HEX_ALPHABET[(b & 0xF0) >> 4]).append(HEX_ALPHABET[b & 0x0F]);
        }
        return out.toString();
    }

    public static byte[] toUtf8Bytes (String src) {
        try {
            // UTF-8 support is required of every Java platform, so the catch should not run; it
            // logs and rethrows unchecked so callers need no throws clause.
            return src.getBytes("UTF-8");
        } catch (UnsupportedEncodingException exn) {
            Log.e("ConvUtil", "ConvUtil.toBytes() \u2014 Exception: ", exn);
            throw new RuntimeException(exn);
        }
    }
}
