/*
 * Derives symmetric keys using elliptic-curve Diffie-Hellman. agreeEcdhSecret turns one party's
 * private key and the other party's public key into a raw shared secret. deriveSecretKey passes
 * such a secret, with the supplied context fields, through a Concat KDF built with "sha-256".
 * Neither method throws its checked exceptions: each prints the stack trace and returns null.
 */
package com.elvevio.threeds2.sdk.util.crypto;

import com.nimbusds.jose.JOSEException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EcdhKeyUtils {


    public static SecretKey deriveSecretKey(SecretKey ecdhSharedKey,
                                            int otherInfoBitLength,
                                            byte[] algorithmId,
                                            byte[] partyUInfo,
                                            byte[] partyVInfo,
                                            byte[] suppPubInfo,
                                            byte[] suppPrivInfo){
       // Hashing the shared SecretKey using Hash Algo SHA256
        ConcatKdf signedJWTKDF  = new ConcatKdf("sha-256");

        SecretKey derivedKey = null;
       try{
           // otherInfoBitLength and the five byte arrays go unchanged to ConcatKdf.derive; if
           // derive throws JOSEException, derivedKey stays null and null is returned.
           derivedKey = signedJWTKDF.derive(ecdhSharedKey,
               otherInfoBitLength,
               algorithmId,
               partyUInfo,
               partyVInfo,
               suppPubInfo,
               suppPrivInfo);
       }catch(JOSEException e){
           e.printStackTrace();
       }
        return derivedKey;
    }

    public static SecretKey agreeEcdhSecret(ECPublicKey publicKey,
                                                   ECPrivateKey privateKey){

        KeyAgreement keyAgreementObj = null;
        SecretKey sharedKey = null;
        try{
            // Doing KeyAgreement (Diffie Hellman)
             keyAgreementObj = KeyAgreement.getInstance("ECDH");
            keyAgreementObj.init(privateKey);
            // For ECDH, doPhase with lastPhase true returns null, so the secret comes from
            // generateSecret below and is wrapped in a SecretKeySpec labelled "AES".
            sharedKey = (SecretKey)keyAgreementObj.doPhase(publicKey, true);
            if(sharedKey == null) {
                System.out.println("Generating secret ...");
                byte[] sharedKeyBytes = keyAgreementObj.generateSecret();
                System.out.println("BytesLength :" + sharedKeyBytes.length);
                sharedKey = new SecretKeySpec(sharedKeyBytes, "AES");
            }
        }catch(InvalidKeyException e){
            e.printStackTrace();
        }catch(NoSuchAlgorithmException ne){
            ne.printStackTrace();
        }
        return sharedKey;
    }
}
