package branotia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import branotia.core.data.MKCryptoException;

/**
 * Lightweight crypto facade that delegates all work to {@link CryptoImpl}.
 *
 * Checked exceptions thrown by the JDK primitives are wrapped in a {@link MKCryptoException}
 * by the CryptoImpl surface.
 */
public class CryptoFacade {

    public static final String TAG = "f0" + "-Minkasu";

    public static String getTag() {
        return TAG;
    }

    /** Allocates a new 256-bit AES key. */
    @NonNull
    public static SecretKey generateAesKey() throws MKCryptoException {
        return CryptoImpl.newAesKey();
    }

    /** Generates a new 2048-bit RSA key pair. */
    @NonNull
    public static KeyPair generateRsaKeyPair() throws MKCryptoException {
        return CryptoImpl.newRsaKeyPair();
    }

    /** Hashes {@code key+data} using the requested digest algorithm. */
    @NonNull
    public static String hashWithKey(@NonNull String data,
                              @NonNull String key,
                              @NonNull String algorithm) throws MKCryptoException {
        return CryptoImpl.hashWithKey(data, key, algorithm);
    }

    /** Decrypts a blob with the default "AES" transformation. */
    @NonNull
    public static String decryptAes(@NonNull byte[] ciphTxt, @NonNull SecretKey key) throws MKCryptoException {
        return CryptoImpl.decryptAesBytes(ciphTxt, key);
    }

    /** Returns a cryptographically secure non-negative integer in {@code [0, bound)}. */
    public static int randomInt(int bound) {
        return CryptoImpl.randomInt(bound);
    }

    /** Decrypts a base64-encoded RSA ciphertext using the provided private key; null for blank input or no key. */
    @Nullable
    public static String decryptRsa(@NonNull String base64Cipher, @Nullable PrivateKey privateKey)
            throws MKCryptoException {
        return CryptoImpl.decryptRsa(base64Cipher, privateKey);
    }

    /** Builds an AES key by XOR-ing two Base64-encoded views. */
    @NonNull
    public static SecretKey deriveKeyXor(@NonNull String randomKeyB64, @NonNull String keyPartB64) {
        return CryptoImpl.deriveKeyXor(keyPartB64, randomKeyB64);
    }

    /** Reconstructs an {@link SecretKey} AES key from a Base64-encoded key. */
    @NonNull
    public static SecretKey keyFromBase64(@NonNull String base64AesKey) {
        return CryptoImpl.keyFromBase64(base64AesKey);
    }

    /** Encrypts {@code text} using AES/GCM with a fresh random 12-byte IV prefix. */
    @Nullable
    public static byte[] encryptGcm(@NonNull String text, @NonNull SecretKey key) throws MKCryptoException {
        return CryptoImpl.encryptGcm(text, key);
    }
    /** Decrypts a GCM payload produced by {@link #encryptGcm}. */
    @Nullable
    public static String decryptGcm(@NonNull byte[] ciphTxt, @NonNull SecretKey key) throws MKCryptoException {
        return CryptoImpl.decryptGcm(ciphTxt, key);
    }

    /** Parses a PKCS#8 RSA private key from its raw binary form. */
    @Nullable
    public static PrivateKey parsePrivateKey(@NonNull byte[] encoded) throws MKCryptoException {
        return CryptoImpl.parsePrivateKey(encoded);
    }

    /** Signs {@code jsonData} with the supplied RSA private key using SHA-256withRSA. */
    @Nullable
    public static byte[] signSha256(@NonNull String jsonData, @NonNull PrivateKey privateKey) throws MKCryptoException {
        return CryptoImpl.signText(jsonData, privateKey);
    }

    /** Signs {@code jsonData} using an already-initialised {@link Signature}. */
    @Nullable
    public static byte[] signData(@NonNull String jsonData, @NonNull Signature signature) throws MKCryptoException {
        return CryptoImpl.signWithSignature(jsonData, signature);
    }

    /** Low-level crypto implementation. */
    public static class CryptoImpl {

        public static final SecureRandom secureRandom = new SecureRandom();

        /** Generates a new 2048-bit RSA key pair. */
        @NonNull
        public static KeyPair newRsaKeyPair() throws MKCryptoException {
            return generateRsaKeyPair();
        }

        /**
         * Signs JSON text using SHA-256withRSA and returns the raw signature bytes.
         * @param jsonData the json text
         * @param privateKey RSA private key
         * @return signature bytes
         * @throws MKCryptoException when JDK does not support SHA-256withRSA or the key is invalid
         */
        @NonNull
        public static byte[] signText(@NonNull String jsonData, @NonNull PrivateKey privateKey) throws MKCryptoException {
            return signSha256(jsonData, privateKey);
        }

        /**
         * Generates a new 256-bit AES key.
         * @throws MKCryptoException when the underlying JDK does not support AES
         */
        @NonNull
        public static SecretKey newAesKey() throws MKCryptoException {
            return createAesKey();
        }

        /**
         * Generates a new 256-bit AES key with the platform key generator.
         * @throws MKCryptoException when the underlying JDK does not support AES
         */
        @NonNull
        public static SecretKey createAesKey() throws MKCryptoException {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                return new SecretKeySpec(generator.generateKey().getEncoded(), "AES");
            } catch (NoSuchAlgorithmException exn) {
                throw new MKCryptoException(CryptoFacade.getTag(), exn);
            }
        }

        /**
         * Decrypts a payload with the default "AES" transformation using the supplied key.
         * @param ciphTxt ciphertext bytes
         * @param key AES key
         * @return plain text
         * @throws MKCryptoException when the cipher cannot be initialised or decryption fails
         */
        @Nullable
        public static String decryptAesBytes(@NonNull byte[] ciphTxt, @NonNull SecretKey key) throws MKCryptoException {
            return decryptAes(ciphTxt, key);
        }

        /**
         * Decrypts a GCM ciphertext (IV || ciphertext+tag) using the supplied key.
         * @param ciphTxt ciphertext bytes (first 12 bytes are the IV)
         * @param key AES key
         * @return plain text
         * @throws MKCryptoException when the cipher cannot be initialised or decryption fails
         */
        @Nullable
        public static String decryptGcm(@NonNull byte[] ciphTxt, @NonNull SecretKey key) throws MKCryptoException {
            return decryptGcmPayload(ciphTxt, key);
        }

        @Nullable
        public static PrivateKey parsePrivateKey(@NonNull byte[] encoded) throws MKCryptoException {
            return parsePrivateKeyPkcs8(encoded);
        }

        /**
         * Hashes {@code key+data} using the requested digest algorithm.
         */
        @NonNull
        public static String hashWithKey(@NonNull String data, @NonNull String key, @NonNull String algorithm) throws MKCryptoException {
            return digestWithKey(data, key, algorithm);
        }

        /**
         * Returns a cryptographically secure non-negative integer in {@code [0, bound)}.
         * @param bound upper exclusive bound (must be >0)
         */
        public static int randomInt(int bound) {
            return nextRandomInt(bound);
        }

        /**
         * Decrypts a Base64-encoded RSA ciphertext using the provided private key.
         */
        @Nullable
        public static String decryptRsa(@NonNull String base64Cipher, @Nullable PrivateKey privateKey) throws MKCryptoException {
            return decryptRsaPayload(base64Cipher, privateKey);
        }

        /**
         * Builds an AES key by XOR-ing two Base64-encoded views.
         */
        @NonNull
        public static SecretKey deriveKeyXor(@NonNull String xorValPartial, @NonNull String base64AesKey) {
            return deriveAesKey(xorValPartial, base64AesKey);
        }

        /**
         * Signs JSON text using the supplied signature instance.
         */
        @NonNull
        public static byte[] signWithSignature(@NonNull String jsonData, @NonNull Signature signature) throws MKCryptoException {
            return signWithSignatureImpl(jsonData, signature);
        }

        /**
         * Generates a new 2048-bit RSA key pair.
         * @throws MKCryptoException when the underlying JDK does not support RSA
         */
        @NonNull
        public static KeyPair generateRsaKeyPair() throws MKCryptoException {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                return generator.generateKeyPair();
            } catch (NoSuchAlgorithmException exn) {
                throw new MKCryptoException(CryptoFacade.getTag(), exn);
            }
        }

        /**
         * Encrypts {@code text} using AES/GCM with a fresh random 12-byte IV prefix.
         *
         * @param text utf-8 plaintext
         * @param key AES key
         * @return IV || ciphertext+tag
         * @throws MKCryptoException when the cipher cannot be initialised
         */
        @Nullable
        public static byte[] encryptGcm(@NonNull String text, @NonNull SecretKey key) throws MKCryptoException {
            return encryptGcmPayload(text, key);
        }

        /**
         * Signs {@code jsonData} with the supplied RSA private key using SHA-256withRSA.
         *
         * @param jsonData the json text
         * @param privateKey RSA private key
         * @return signature bytes
         * @throws MKCryptoException when JDK does not support SHA-256withRSA or the key is invalid
         */
        @NonNull
        public static byte[] signSha256(@NonNull String jsonData, @NonNull PrivateKey privateKey)
                throws MKCryptoException {
            try {
                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initSign(privateKey);
                byte[] dataBytes = EncodingUtil.toUtf8Bytes(jsonData);
                sig.update(dataBytes);
                return sig.sign();
            } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException exn) {
                throw new MKCryptoException(CryptoFacade.getTag(), exn);
            }
        }

        /**
         * Hashes {@code key+data} using the requested digest algorithm.
         */
        @NonNull
        public static String digestWithKey(@NonNull String data, @NonNull String key, @NonNull String algorithm) throws MKCryptoException {
            try {
                byte[] keyB = EncodingUtil.toUtf8Bytes(key);
                MessageDigest md = MessageDigest.getInstance(algorithm);
                md.update(keyB);
                md.update(data.getBytes("UTF-8"));
                byte[] digest = md.digest();
                String  res = EncodingUtil.toHexString(digest);
                Arrays.fill(keyB, (byte)0);
                Arrays.fill(digest, (byte)0);
                return res;
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException exn) {
                throw new MKCryptoException(CryptoFacade.getTag(), exn);
            }
        }

        public static int nextRandomInt(int bound) {
            return secureRandom.nextInt(bound);
        }

        /**
         * Decrypts a payload with the default "AES" transformation using the supplied key.
         *
         * @param ciphTxt ciphertext bytes
         * @param key AES key
         * @return plain text
         * @throws MKCryptoException when the cipher cannot be initialised or decryption fails
         */
        @NonNull
        public static String decryptAes(@NonNull byte[] ciphTxt, @NonNull SecretKey key) throws MKCryptoException {
            try {
                Cipher c = Cipher.getInstance("AES");
                c.init(Cipher.DECRYPT_MODE, key);
                byte[] plain = c.doFinal(ciphTxt);
                String ret = new String(plain, "UTF-8");
                Arrays.fill(plain, (byte)0);
                return ret;
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                    | BadPaddingException | IllegalBlockSizeException | UnsupportedEncodingException exn) {
                throw new MKCryptoException(CryptoFacade.getTag(), exn);
            }
        }

        /**
         * Decrypts a GCM payload (IV prefix + ciphertext+tag).
         *
         * @param ciphTxt ciphertext bytes (first 12 bytes are the IV)
         * @param key AES key
         * @return plain text
         * @throws MKCryptoException when the cipher cannot be initialised or decryption fails
         */
        @Nullable
        public static String decryptGcmPayload(@NonNull byte[] ciphTxt, @NonNull SecretKey key) throws MKCryptoException {
            try {
                Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
                AlgorithmParameterSpec params = new GCMParameterSpec(128, ciphTxt, 0, 12);
                c.init(Cipher.DECRYPT_MODE, key, params);
                byte[] plain = c.doFinal(ciphTxt, 12, ciphTxt.length - 12);
                String ret = new String(plain, "UTF-8");
                Arrays.fill(plain,(byte)0);
                return ret;
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException
                    | IllegalBlockSizeException | UnsupportedEncodingException | InvalidAlgorithmParameterException exn) {
                throw new MKCryptoException(CryptoFacade.getTag(), exn);
            }
        }

        /**
         * Decrypts a base64-encoded RSA ciphertext using the provided private key.
         *
         * @param base64Cipher the Base64 ciphertext
         * @param privateKey RSA private key
         * @return decrypted plain text, or null when the ciphertext is blank or no key is given
         * @throws MKCryptoException when the cipher cannot be initialised or decryption fails
         */
        @Nullable
        public static String decryptRsaPayload(@NonNull String base64Cipher, @Nullable PrivateKey privateKey)
                throws MKCryptoException {
            String realKey = null;
            if(TwoFactorHelper.isNotBlank(base64Cipher) && privateKey != null){
                try {
                    Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    c.init(Cipher.DECRYPT_MODE, privateKey);
                    byte[] plain = c.doFinal(EncodingUtil.fromBase64(base64Cipher));
                    realKey = new String(plain, StandardCharsets.UTF_8);
                    Arrays.fill(plain,(byte) 0);
                } catch (NoSuchAlgorithmException | IllegalBlockSizeException | BadPaddingException
                        | InvalidKeyException | NoSuchPaddingException exn) {
                    throw new MKCryptoException(CryptoFacade.getTag(), exn);
                }
            }
            return realKey;
        }

        /**
         * Builds an AES key by XOR-ing two Base64-encoded views; the key length follows
         * {@code xorValPartial}.
         *
         * @param base64AesKey first key part encoded as Base64
         * @param xorValPartial second key part encoded as Base64
         * @return AES key
         */
        @NonNull
        public static SecretKey deriveAesKey(@NonNull String base64AesKey, @NonNull String xorValPartial) {
            byte[] xor = EncodingUtil.fromBase64(xorValPartial);
            byte[] key = EncodingUtil.fromBase64(base64AesKey);
            byte[] ret = new byte[xor.length];
            for (int i = 0; i < xor.length; ++i) {
                ret[i] = (byte) (xor[i] ^ key[i]);
            }
            SecretKey finalKey = new SecretKeySpec(ret, 0, ret.length, "AES");
            Arrays.fill(ret, (byte)0);
            Arrays.fill(xor, (byte)0);
            Arrays.fill(key, (byte)0);
            return finalKey;
        }

        /**
         * Reconstructs an {@link SecretKey} AES key from a Base64-encoded key.
         */
        @NonNull
        public static SecretKey keyFromBase64 (@NonNull String base64AesKey) {
            return aesKeyFromBase64(base64AesKey);
        }

        @NonNull
        public static SecretKey aesKeyFromBase64 (@NonNull String base64AesKey) {
            byte[] kEnc = EncodingUtil.fromBase64(base64AesKey);
            SecretKey finalKey = new SecretKeySpec(kEnc, 0, kEnc.length, "AES");
            Arrays.fill(kEnc, (byte)0);
            return finalKey;
        }

        @Nullable
        public static byte[] encryptGcmPayload(@NonNull String text, @NonNull SecretKey key) throws MKCryptoException {
            try {
                Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
                byte[] iv = new byte[12];
                secureRandom.nextBytes(iv);
                AlgorithmParameterSpec params = new GCMParameterSpec(128, iv);
                c.init(Cipher.ENCRYPT_MODE, key, params);
                byte[] ciphTxt = c.doFinal(text.getBytes("UTF-8"));
                ByteBuffer byteBuffer = ByteBuffer.allocate(ciphTxt.length + 12);
                byteBuffer.put(iv);
                byteBuffer.put(ciphTxt);
                Arrays.fill(iv,(byte)0);
                Arrays.fill(ciphTxt,(byte)0);
                return byteBuffer.array();
            }catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException |
                    IllegalBlockSizeException | UnsupportedEncodingException | InvalidAlgorithmParameterException exn) {
                throw new MKCryptoException(CryptoFacade.getTag(),exn);
            }
        }

        @Nullable
        public static PrivateKey parsePrivateKeyPkcs8(@NonNull byte[] encoded) throws MKCryptoException {
            try {
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                KeySpec spec = new PKCS8EncodedKeySpec(encoded);
                return keyFactory.generatePrivate(spec);
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                throw new MKCryptoException(CryptoFacade.getTag(),e);
            }
        }
        
        @NonNull
        public static byte[] signWithSignatureImpl(@NonNull String jsonData, @NonNull Signature signature)
                throws MKCryptoException {
            try {
                signature.update(jsonData.getBytes(StandardCharsets.UTF_8));
                return signature.sign();
            } catch (SignatureException exn) {
                throw new MKCryptoException(CryptoFacade.getTag(), exn);
            }
        }
    }
}
