package com.elvevio.threeds2.sdk.util.crypto;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.util.Base64URL;

import javax.crypto.SecretKey;

/**
 * The Concat KDF (NIST SP 800-56A) over an ECDH shared secret, as the 3-D Secure SDK derives its
 * content key: nimbus does the hashing, the statics encode the OtherInfo fields.
 */
public class ConcatKdf extends ConcatKDF {

    public ConcatKdf(String hashAlgorithm) {
        super(hashAlgorithm);
    }

    public SecretKey derive(SecretKey sharedSecret, int keyLengthBits, byte[] algId, byte[] partyUInfo,
                            byte[] partyVInfo, byte[] suppPubInfo, byte[] suppPrivInfo) throws JOSEException {
        return deriveKey(sharedSecret, keyLengthBits, algId, partyUInfo, partyVInfo, suppPubInfo, suppPrivInfo);
    }

    public static byte[] algId(String algorithm) {
        return encodeStringData(algorithm);
    }

    public static byte[] partyInfo(Base64URL info) {
        return encodeDataWithLength(info);
    }

    public static byte[] keyDataLength(int bits) {
        return encodeIntData(bits);
    }

    public static byte[] suppPrivInfo() {
        return encodeNoData();
    }
}
