package com.elvevio.basesdklib.security;

import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

/**
 * Key material for the body encryption of KeyPairGenerator: random salts and IVs, and the per-message
 * AES-256 key, derived from the shared ECDH/HKDF key and the message's salt by HKDF-SHA256.
 * The replacement back end derives its keys through the same methods.
 */
public final class EncryptDecryptHelper {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int AES_KEY_LENGTH_BYTE = 32;

    private EncryptDecryptHelper() {
    }

    public static byte[] getRandomNonce(int numBytes) {
        byte[] nonce = new byte[numBytes];
        RANDOM.nextBytes(nonce);
        return nonce;
    }

    public static SecretKey getAESKeyFromSecretKey(byte[] key, byte[] salt) {
        HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA256Digest());
        hkdf.init(new HKDFParameters(key, salt, null));
        byte[] aesKey = new byte[AES_KEY_LENGTH_BYTE];
        hkdf.generateBytes(aesKey, 0, AES_KEY_LENGTH_BYTE);
        return new SecretKeySpec(aesKey, "AES");
    }
}
