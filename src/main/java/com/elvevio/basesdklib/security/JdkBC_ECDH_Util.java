package com.elvevio.basesdklib.security;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.crypto.impl.ConcatKDF;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;

public class JdkBC_ECDH_Util {

    private static final String TAG = "JdkBC_ECDH_Util";

    /*
        constants for Jwe
     */
    public static final String JWE_ALGORITHM_ID = "ECDH-ES";
    public static final int SYMMETRIC_KEY_SIZE = 256;
    public static final String AREQ_PARTV_INFO = "SDK-REFERENCE-NUMBER-002";
    public static final String MESSAGE_DIGEST_FOR_DH_KDF_SHA256 = "sha-256";

    public static byte[] handleKeyAgreement(final ECPublicKey ESK_pub, final ECPrivateKey SK_priv) {
        byte[] sharedSecret = new byte[0];
        try {
            KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH");
            keyAgreement.init(SK_priv);
            SecretKey secretKey = (SecretKey) keyAgreement.doPhase(ESK_pub, true);
            // the last phase yields no key, the shared secret is generated afterwards
            if (secretKey == null) {
                sharedSecret = keyAgreement.generateSecret();
                int length = sharedSecret.length;
            }
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            e.getLocalizedMessage();
        }

        return sharedSecret;
    }

    /**
     * derives a key from the shared secret with the Concat KDF.
     *
     * @param Z_sharedSecret                   shared secret derived from the ECDH stage
     * @param CEK_KEY_SIZE_SYMMETRIC_KEY_SIZE  size of the derived symmetric key
     * @param CEK_keyAlgorithm                 JWE key algorithm id
     * @param jweAPartyUniqueInfo              party U info --- optional
     * @param jweVPartyUniqueInfo              party V info --- optional
     * @param jwePartUInfo                     supplementary public info --- optional
     * @param jwePartVInfo                     supplementary private info --- optional
     */
    public static SecretKey handleKeyDerivationWithConcatKDF(SecretKey Z_sharedSecret,
                                                              int CEK_KEY_SIZE_SYMMETRIC_KEY_SIZE,
                                                              byte[] CEK_keyAlgorithm,
                                                              byte[] jweAPartyUniqueInfo,
                                                              byte[] jweVPartyUniqueInfo,
                                                              byte[] jwePartUInfo,
                                                              byte[] jwePartVInfo) {

        SecretKey derivedSharedKey = null;
        ConcatKDF concatKDF = new ConcatKDF(MESSAGE_DIGEST_FOR_DH_KDF_SHA256);
        try {
            derivedSharedKey = concatKDF.deriveKey(Z_sharedSecret, CEK_KEY_SIZE_SYMMETRIC_KEY_SIZE,
                    CEK_keyAlgorithm,
                    jweAPartyUniqueInfo, jweVPartyUniqueInfo,
                    jwePartUInfo,
                    jwePartVInfo);


        } catch (JOSEException e) {
            e.getLocalizedMessage();
        }
        return derivedSharedKey;
    }



    public static void main(String[] args) {
    }
}
