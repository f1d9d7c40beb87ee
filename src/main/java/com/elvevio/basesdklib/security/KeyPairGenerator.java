/*
 * Keeps one ephemeral P-256 key pair and one derived 32-byte key in static fields, and uses them
 * for AES-GCM. getECPubKey must run first: it creates the pair and returns its public key as
 * Base64 JWK JSON. generateSecretKey then combines the peer key with the private key through ECDH
 * and HKDF-SHA256 and stores the result, which both encryptData and decryptData read. Each message
 * is Base64 of a 16-byte salt, a 12-byte IV and the ciphertext with its tag.
 */
package com.elvevio.basesdklib.security;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.text.ParseException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class KeyPairGenerator {
    public static final String TAG = "KeyPairGenerator";

    /**
     * Every getECPubKey attempt replaces this pair, so generateSecretKey must receive the peer key
     * that answers the latest published public key.
     */
    private static KeyPair ephemeralkeyPair;
    /**
     * Set only by generateSecretKey; it is null until that call succeeds.
     */
    private static byte[] generatedKey;

    public static final String EC_PARAMETER_SPEC = "secp256r1";
    public static final String JWE_ALGORITHM_ID = "ECDH-ES";
    // constants for AES encryption
    private static final String ENCRYPT_ALGO = "AES/GCM/NoPadding";
    /**
     * doFinal appends this 16-byte tag on encryption and checks it on decryption.
     */
    private static final int TAG_LENGTH_BIT = 128; // must be one of {128, 120, 112, 104, 96}
    private static final int IV_LENGTH_BYTE = 12;
    private static final int SALT_LENGTH_BYTE = 16;

    private static MessageDigest mdSha256;

    static{
        try {
            // If this lookup fails, mdSha256 stays null and sha256 returns null through its catch.
            mdSha256 = MessageDigest.getInstance("sha256");
        }catch (Exception e){
            e.toString();
        }
    }
    private KeyPairGenerator(){

    }
    /**
     * Returns null on any failure, such as fewer than 28 decoded bytes or a tag that does not
     * verify. Example: 100 decoded bytes split into a 16-byte salt, a 12-byte IV and 72 bytes of
     * ciphertext whose last 16 are the tag, which leaves 56 bytes of plaintext.
     */
    public static String decryptData(String input) {

        try{
           ByteBuffer bb = ByteBuffer.wrap(Base64.decode(input.toCharArray()));

            byte[] salt = new byte[SALT_LENGTH_BYTE];
            bb.get(salt);

            byte[] iv = new byte[IV_LENGTH_BYTE];
            bb.get(iv);

            byte[] cipherText = new byte[bb.remaining()];
            bb.get(cipherText);

            // get back the aes key from the shared key and salt
            SecretKey aesKeyFromSecretKey = EncryptDecryptHelper.getAESKeyFromSecretKey(generatedKey, salt);

            final Cipher cipher = Cipher.getInstance(ENCRYPT_ALGO);
            cipher.init(Cipher.DECRYPT_MODE, aesKeyFromSecretKey, new GCMParameterSpec(TAG_LENGTH_BIT, iv));

            byte[] plainText = cipher.doFinal(cipherText);
            return new String(plainText, StandardCharsets.UTF_8);
        }catch (Exception e){
            e.getLocalizedMessage();
        }
        return null;

    }

    public static String encryptData(String input) {
        try{
            // A fresh salt and IV on each call make equal inputs encrypt to different outputs.
            byte[] salt = EncryptDecryptHelper.getRandomNonce(SALT_LENGTH_BYTE);
            byte[] IV = EncryptDecryptHelper.getRandomNonce(IV_LENGTH_BYTE);

            SecretKey aesKeyFromSecretKey = EncryptDecryptHelper.getAESKeyFromSecretKey(generatedKey, salt);
            Cipher cipher = Cipher.getInstance(ENCRYPT_ALGO);
            cipher.init(Cipher.ENCRYPT_MODE, aesKeyFromSecretKey, new GCMParameterSpec(TAG_LENGTH_BIT, IV));
            byte[] cipherText = cipher.doFinal(input.getBytes());

            // Example: a 40-byte input gives 56 bytes of ciphertext with its tag, so the buffer
            // holds 16 + 12 + 56 = 84 bytes.
            ByteBuffer byteBuffer = ByteBuffer.allocate(salt.length + IV.length + cipherText.length);

            byteBuffer.put(salt);
            byteBuffer.put(IV);
            byteBuffer.put(cipherText);
            byte[] cipherMessage = byteBuffer.array();

            return String.valueOf(Base64.encode(cipherMessage));
        }catch (GeneralSecurityException e){
            e.getLocalizedMessage();
        }
        return null;

    }

    private static KeyPair generateEphemeralKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {

        BouncyCastleProvider bouncyCastleProvider = new BouncyCastleProvider();
        ECGenParameterSpec ecGenParameterSpec = new ECGenParameterSpec(EC_PARAMETER_SPEC);
        // The provider instance is passed directly, so it does not need to be registered.
        java.security.KeyPairGenerator keyPairGenerator = java.security.KeyPairGenerator.getInstance("EC",bouncyCastleProvider);

        keyPairGenerator.initialize(ecGenParameterSpec, new SecureRandom());
        return keyPairGenerator.generateKeyPair();

    }

    public static void generateSecretKey(String nwPubKey, String spki) {
        ECPublicKey nwECKey = null;
        try {
            // The peer key arrives as Base64 of JWK JSON. Any parse failure leaves nwECKey null,
            // which the check below reports.
            nwECKey = ECKey.parse(new String(Base64.decode(nwPubKey.toCharArray()))).toECPublicKey();
        } catch (JOSEException | ParseException e) {
            e.getLocalizedMessage();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        if (nwECKey == null) {
            throw new IllegalStateException("Server public key could not be parsed");
        }

        // handleKeyAgreement returns an empty array when agreement fails, and the length check
        // turns that into an exception.
        byte[] sharedSecret = JdkBC_ECDH_Util.handleKeyAgreement(nwECKey, (ECPrivateKey) ephemeralkeyPair.getPrivate());
        if (sharedSecret.length == 0) {
            throw new IllegalStateException("Key agreement failed");
        }

        // Create HKDF instance with SHA-256
        HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA256Digest());
        // The shared secret is the input key material and spki is the salt, with no info value.
        HKDFParameters hkdfParameters = new HKDFParameters(sharedSecret, spki.getBytes(StandardCharsets.UTF_8), null);
        hkdf.init(hkdfParameters);


        // Generate derived keying material
        int keyLength = 32;
        byte[] derivedKey = new byte[keyLength];
        hkdf.generateBytes(derivedKey, 0, keyLength);

        generatedKey = derivedKey;
        Arrays.toString(derivedKey);
        new String(Base64.encode(generatedKey));

    }

    public static String getECPubKey() {
        return getECPubKey(2);
    }

    /**
     * Each attempt regenerates the pair; with the default of 2 there are at most two attempts
     * before null is returned.
     */
    public static String getECPubKey(int tries){
        if (tries > 0) {
            try {
                ephemeralkeyPair = generateEphemeralKeyPair();

                ECKey ecKey = new ECKey.Builder(Curve.P_256, (ECPublicKey) ephemeralkeyPair.getPublic()).build();
                String jwkJsonFormatECKeyPublic = ecKey.toJSONString();
                return new String(Base64.encode(jwkJsonFormatECKeyPublic.getBytes()));
            } catch (Exception e) {
                e.toString();
                return getECPubKey(tries-1);
            }
        }
        return null;
    }

    public static String sha256(String input) {
        try {
            // Returns Base64 of the 32-byte digest, or null when hashing fails, including for null
            // input.
            return new String(Base64.encode(mdSha256.digest(input.getBytes(StandardCharsets.UTF_8))));
        }catch (Exception e){
            e.toString();
        }
        return null;
    }
}
