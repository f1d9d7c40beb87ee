/*
 * Static helpers for the signed and encrypted JOSE messages of a challenge flow, mixing Nimbus and
 * jose4j. Inbound signed data is checked by reading its x5c chain, optionally matching that chain
 * to a root with validateCertChain, and verifying the signature with the first certificate's key.
 * Outbound data for a DS key goes through encryptJwe, which sends EC keys to an ephemeral ECDH
 * plus Concat KDF derivation with direct encryption and other keys to RSA-OAEP-256. Challenge
 * requests and responses use a caller-supplied shared SecretKey in direct mode. Two static fields
 * are shared by all callers: the SHA-256 digest created at class load and the last key parsed.
 */
package com.elvevio.threeds2.sdk.util.crypto;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.X509CertUtils;
import com.nimbusds.jwt.EncryptedJWT;
import com.nimbusds.jwt.JWTClaimsSet;
import com.elvevio.threeds2.sdk.R;
import com.elvevio.threeds2.sdk.error.SDKRuntimeException;
import com.elvevio.threeds2.sdk.pojo.CReq;
import com.elvevio.threeds2.sdk.util.HexCodec;
import com.elvevio.threeds2.sdk.util.JsonHelper;
import com.elvevio.threeds2.sdk.util.UiHelper;
import com.elvevio.threeds2.sdk.util.location.Base64Codec;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.SecretKey;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.jose4j.jwa.AlgorithmConstraints;
import org.jose4j.jwe.ContentEncryptionAlgorithmIdentifiers;
import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jwe.KeyManagementAlgorithmIdentifiers;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.keys.AesKey;
import org.jose4j.lang.JoseException;
import org.json.JSONException;
import org.json.JSONObject;

public class CryptoUtil {




    /**
     * Created once in the static block and reused by sha256Of; it stays null if creation fails,
     * and sha256Of then returns null.
     */
    private static MessageDigest sha256Digest;
    /**
     * Overwritten by every parsePublicKey call, so it holds the most recently parsed key,
     * whichever caller parsed it.
     */
    private static PublicKey cachedPublicKey;

    static {
        // A failure is only logged, so class loading still succeeds and the problem shows up later
        // as null hashes.
        try {
            sha256Digest = MessageDigest.getInstance("sha256");
        } catch (Exception ex) {
            Log.e("elvevio.3dssdk.CryptoUtil", "Error: " + ex, ex);
        }
        "0123456789ABCDEF".toCharArray();
    }

    /**
     * Returns the payload of a compact JWS only when its signature verifies against the first
     * certificate of its own x5c header, and returns null for a well-formed JWS whose signature
     * does not verify. When dsRoot is null, the chain is neither time-checked nor matched to a
     * root. Any exception in these steps surfaces as SDKRuntimeException with code "2".
     */
    public static String verifyJwsPayload(String jws, X509Certificate dsRoot) {
        try {
            Log.v("elvevio.3dssdk.CryptoUtil", "jwsValidateSignatureAndReturnBodyUsingNimbus");
            String payload = null;
            if (dsRoot != null) {

                Log.v("elvevio.3dssdk.CryptoUtil",
                        "dsRoot: " + dsRoot.getSubjectDN());
            } else {

                Log.w("elvevio.3dssdk.CryptoUtil", "dsRoot was null!");
            }
            JWSObject jobj;
            try {
                // Nimbus is used only to read the header, mainly the x5c list; the signature
                // itself is checked with jose4j below.
                jobj = JWSObject.parse(jws);
            } catch (ParseException e) {
                Log.e("elvevio.3dssdk.CryptoUtil", "ParseException Error: " + e, e);
                throw new SDKRuntimeException("JWS parsing failed" + e, "2", e);
            }
            // Null when the header has no x5c entry; that case, like an empty list, ends in an
            // exception below rather than a null return.
            List<Base64> certChain = jobj.getHeader().getX509CertChain();
            try {
                if (null != dsRoot) {
                    if (!validateCertChain(dsRoot, certChain)) {
                        throw new CertificateException("Certificate chain does not match DS root");
                    }
                } else {

                    Log.w("elvevio.3dssdk.CryptoUtil", "Skipping DSRoot validation of chain..");
                }
            } catch (Exception e) {
                Log.e("elvevio.3dssdk.CryptoUtil", "validateCertChain Error: " + e, e);
                throw new SDKRuntimeException("Certificate chain validation failed", "2", e);
            }
            // The first x5c entry is taken as the signing certificate; X509CertUtils.parse returns
            // null for bytes it cannot parse, which then fails at setKey.
            X509Certificate acsCert = X509CertUtils.parse(certChain.get(0).decode());
            Log.v("elvevio.3dssdk.CryptoUtil",
                    "acsCert: " + ((acsCert == null) ? null : acsCert.getSubjectDN()));

            JsonWebSignature jws_obj = new JsonWebSignature();
            jws_obj.setAlgorithmHeaderValue(jobj.getHeader().getAlgorithm().getName());
            // Only PS256 and ES256 are accepted, so a JWS using any other alg is rejected even
            // when the key matches.
            AlgorithmConstraints algConstrains = new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.WHITELIST,
                    "PS256",AlgorithmIdentifiers.ECDSA_USING_P256_CURVE_AND_SHA256 );
            jws_obj.setAlgorithmConstraints(algConstrains);
            jws_obj.setCompactSerialization(jws);
            jws_obj.setKey(acsCert.getPublicKey());
            boolean signatureValid = jws_obj.verifySignature();
            Log.v("elvevio.3dssdk.CryptoUtil", "signatureValid: " + signatureValid);
            if (signatureValid) {
                payload = jws_obj.getPayload();
                Log.v("elvevio.3dssdk.CryptoUtil", "payload:" + payload);
                return payload;
            } else {
                // No exception is thrown for a bad signature, so callers must treat null as a
                // rejected JWS.
                return null;
            }
        } catch (Exception e) {
            throw new SDKRuntimeException("jwsValidateSignature failed", "2", e);
        }
    }


    /**
     * Hashes the UTF-8 bytes of str with the shared digest and hex-encodes the result; it returns
     * null on any error, including a null str or a missing digest. In this class its results are
     * only logged, as fingerprints of JWE strings.
     */
    public static String sha256Of(String str) {
        try {
            return new String(HexCodec.toHex(sha256Digest.digest(str.getBytes("utf-8"))));

        } catch (Exception ex) {

            Log.e("elvevio.3dssdk.CryptoUtil", "Error: " + ex, ex);
        }
        return null;
    }

    // Input is "<hex encoded X.509 key>.<algorithm>"
    public static PublicKey parsePublicKey(Context c, String issuerId) throws KeyStoreException,
            CertificateException, NoSuchAlgorithmException, IOException, InvalidKeySpecException {

        X509EncodedKeySpec ks;

        // Only the first two dot-separated parts are read: a second part of RSA, in any letter
        // case, picks RSA, and anything else picks EC. Input without a dot throws
        // ArrayIndexOutOfBoundsException.
        String[] values = issuerId.split("\\.");
        String issuerId1 = values[0];
        if (values[1].equalsIgnoreCase("RSA")) {
            // The hex must decode to DER SubjectPublicKeyInfo bytes, the form X509EncodedKeySpec
            // accepts; other bytes throw InvalidKeySpecException from generatePublic.
            byte[] dsKeyBytes = HexCodec.fromHex(issuerId1.toCharArray());
            ks = new X509EncodedKeySpec(dsKeyBytes);
            PublicKey dsPublic = KeyFactory.getInstance("RSA").generatePublic(ks);
            cachedPublicKey = dsPublic;
        } else {
            byte[] dsKeyBytes = HexCodec.fromHex(issuerId1.toCharArray());
            ks = new X509EncodedKeySpec(dsKeyBytes);
            PublicKey dsPublic = KeyFactory.getInstance("EC").generatePublic(ks);
            cachedPublicKey = dsPublic;
        }

        return cachedPublicKey;
    }

    /**
     * Reads the certificate stored under "ds_" plus the lowercased id from the bundled BKS
     * keystore; for example, id "A000000004" reads alias "ds_a000000004". Returns null when no
     * such alias exists, and a null id throws at toLowerCase.
     */
    public static Certificate loadDsCertificate(Context c, String id)
            throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        Log.i("elvevio.3dssdk.CryptoUtil", "id: " + id);
        KeyStore ks;
        ks = KeyStore.getInstance("BKS");
        InputStream in = null;
        try {
            in = c.getResources().openRawResource(R.raw.ds_public_key_bks);
            // Loads the packaged keystore with a fixed password; a wrong password or format throws
            // IOException, and the finally block still closes the stream.
            ks.load(in, "password".toCharArray());
            // Aliases are only logged, which shows which ids the bundled store can resolve.
            Enumeration<String> enumeration = ks.aliases();
            while (enumeration.hasMoreElements()) {
                String alias = enumeration.nextElement();
                Log.v("elvevio.3dssdk.CryptoUtil", "alias: " + alias);
            }

            Certificate cert = ks.getCertificate("ds_" + id.toLowerCase());
            if (cert == null) {
                return null;
            }

            return cert;
        } finally {
            if (in != null) {
                in.close();
            }

        }
    }

    /**
     * Encrypts cReq for an EC key using a fresh ephemeral P-256 pair. The content key comes from
     * the given public key and the ephemeral private key, and only the ephemeral public key
     * travels in the epk header, so the holder of the matching private key can derive the same
     * key. Every failure, including a non-EC key, is rethrown as RuntimeException.
     */
    public static String encryptJweEc(String cReq, PublicKey dsPublicKey, String keyType) throws Exception {
        KeyPair keyPair;
        SecretKey contentEncryptionKey;
        try {

            // Parsed only to reject input that is not a JWT claims JSON object; the result is
            // discarded and the original string is what gets encrypted.
            JWTClaimsSet.parse(cReq);
            keyPair = generateEcKeyPair();
            contentEncryptionKey = deriveContentKey((ECPublicKey) dsPublicKey, (ECPrivateKey) keyPair.getPrivate(), keyType);
            // Built from the public key only, so the JSON round trip below puts no private
            // parameters into the header.
            ECKey ecKey = new ECKey.Builder(Curve.P_256, (ECPublicKey) keyPair.getPublic()).build();
            // Direct encryption with A128CBC-HS256 needs a 256-bit key, matching the 256-bit
            // output of deriveContentKey: half goes to the HMAC and half to AES.
            JWEHeader header = new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256)
                    .ephemeralPublicKey(ECKey.parse(ecKey.toJSONString()))
                    .build();

            JWEObject jwe = new JWEObject(header, new Payload(cReq));
            jwe.encrypt(new DirectEncrypter(contentEncryptionKey));
            return jwe.serialize();
        } catch (Exception e) {
            Log.e("elvevio.3dssdk.CryptoUtil", "JWE Error: " + e, e);
            throw new RuntimeException("JWE encryption failed.", e);
        }
    }


    /**
     * Encrypts the claims with RSA-OAEP-256 key wrapping and A128GCM content encryption, so the
     * library makes a new content key for each call. A null keyType throws inside the try and
     * comes out as RuntimeException.
     */
    public static String encryptJweRsa(String cReq, java.security.PublicKey rsaPublicKey, String keyType) throws Exception {
        try {
            JWTClaimsSet claimsSet = JWTClaimsSet.parse(cReq);
            JWEHeader.Builder builder = new JWEHeader.Builder(JWEAlgorithm.RSA_OAEP_256, EncryptionMethod.A128GCM);
            // A fixed key ID header is added only for this one keyType value, compared ignoring
            // case; every other value leaves kid unset.
            if (keyType.equalsIgnoreCase("A000000004")) {
                builder.keyID("7c4debe3f4af7f9d1569a2ffea4343c2566826ee");
            }
            EncryptedJWT jwt = new EncryptedJWT(builder.build(), claimsSet);
            jwt.encrypt(new RSAEncrypter((RSAPublicKey) rsaPublicKey));
            return jwt.serialize();
        } catch (Exception e) {
            Log.e("elvevio.3dssdk.CryptoUtil", "JWE Error: " + e, e);
            throw new RuntimeException("JWE encryption failed.", e);
        }
    }

    /**
     * Returns true only when three checks pass: the JWS signature verifies with the bundled
     * license certificate's key, validateCertChain accepts the JWS x5c chain against that same
     * certificate, and the payload's issuer field equals the expected fixed value. A missing
     * issuer throws JSONException instead of returning false, and a missing x5c header throws
     * inside validateCertChain.
     */
    public static boolean verifyLicense(Context c, String jws)
            throws NoSuchAlgorithmException, InvalidKeySpecException, JOSEException, ParseException, JoseException,
            CertificateException, InvalidKeyException, NoSuchProviderException, SignatureException, JSONException {

        // The packaged certificate supplies both the verification key and the root for the chain
        // check below.
        InputStream in = c.getResources().openRawResource(R.raw.elvevio_staging_sdk_license);
        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
        PublicKey publicKey = cert.getPublicKey();
        JWSObject jobj = JWSObject.parse(jws);
        JsonWebSignature jws_obj = new JsonWebSignature();
        jws_obj.setAlgorithmHeaderValue("PS256");
        AlgorithmConstraints algConstrains = new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.WHITELIST,
                "PS256",AlgorithmIdentifiers.ECDSA_USING_P256_CURVE_AND_SHA256 );
        jws_obj.setAlgorithmConstraints(algConstrains);
        jws_obj.setCompactSerialization(jws);
        jws_obj.setKey(publicKey);
        boolean signatureValid = jws_obj.verifySignature();
        Log.v("elvevio.3dssdk.CryptoUtil", "signatureValid: " + signatureValid);
        String payload = jws_obj.getPayload();
        // The chain check runs even when the signature failed, so its exceptions can surface
        // before the signature result is consulted.
        boolean certvalid = validateCertChain((X509Certificate) cert, jobj.getHeader().getX509CertChain());
        if (certvalid) {
            if (signatureValid) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                sdf.parse(sdf.format(Calendar.getInstance().getTime()));
                JSONObject jsonPayload = new JSONObject(payload);
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                if (jsonPayload.getString("issuer").equals("www.elvevio.com")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Chooses the scheme from the key's algorithm name. "EC" keys, such as those parsePublicKey
     * builds for a non-RSA suffix, take the ECDH direct path, and every other key takes the
     * RSA-OAEP path. There, a key that is neither EC nor RSA fails at the RSAPublicKey cast and
     * surfaces as RuntimeException.
     */
    public static String encryptJwe(String cReq, PublicKey dsPublicKey, String keyType) throws Exception {

        Log.v("elvevio.3dssdk.CryptoUtil", "jwe publicKey Algorithm: " + dsPublicKey.getAlgorithm());

        if ("EC".equals(dsPublicKey.getAlgorithm())) {
            return encryptJweEc(cReq, dsPublicKey, keyType);
        } else {
            return encryptJweRsa(cReq, dsPublicKey, keyType);
        }
    }

    // ECDH agreement followed by a SHA-256 Concat KDF; keyType goes in as party V info
    public static SecretKey deriveContentKey(ECPublicKey ecPublicKey, ECPrivateKey ecPrivateKey, String keyType) {
        // Requests 256 bits with null AlgorithmID and PartyUInfo inputs, so both sides must use
        // the same keyType to reach the same key. Failures are logged and replaced by a
        // RuntimeException that carries no cause.
        try {

            SecretKey sharedSecret = EcdhKeyUtils.agreeEcdhSecret(ecPublicKey, ecPrivateKey);

            return new ConcatKdf("SHA-256").
                    deriveKey(sharedSecret, 256, ConcatKdf.algId(null),
                            ConcatKdf.partyInfo(null),
                            ConcatKdf.partyInfo(Base64URL.encode(keyType)),
                            ConcatKdf.keyDataLength(256),
                            ConcatKdf.suppPrivInfo());
        } catch (Exception e) {
            Log.e("elvevio.3dssdk.CryptoUtil", "failed to decrypt", e);
            throw new RuntimeException();
        }
    }


    /**
     * Serializes the CReq with the shared Gson setup and encrypts it in direct mode, with kid set
     * to the ACS transaction id. The key is used as-is with A128CBC-HS256, so it must be 256 bits,
     * such as the output of deriveContentKey; every failure comes out as RuntimeException.
     */
    public static String encryptChallengeRequest(CReq cReq, SecretKey secretKey, Activity activity) throws Exception {
        try {
            String cReqJson = JsonHelper.makeGson().toJson(cReq);
            UiHelper.sendEvent(activity,"challenge_api_request","acsTransID: "+cReq.getAcsTransID());
            Log.v("elvevio.3dssdk.CryptoUtil", "cReqJson length: " + cReqJson.length());
            Log.v("elvevio.3dssdk.CryptoUtil", "jwe CReq secretKey: " + secretKey);
            boolean isGcm = false;
            Log.v("elvevio.3dssdk.CryptoUtil", "isGcm: " + isGcm);
            JsonWebEncryption senderJwe = new JsonWebEncryption();
            senderJwe.setKey(secretKey);
            senderJwe.setKeyIdHeaderValue(cReq.getAcsTransID());
            senderJwe.setAlgorithmHeaderValue(KeyManagementAlgorithmIdentifiers.DIRECT);

            // generateSeed(16) gives 16 bytes, one AES block, the IV size for the CBC content
            // encryption chosen below.
            SecureRandom randomGen = SecureRandom.getInstance("SHA1PRNG");
            senderJwe.setEncryptionMethodHeaderParameter(ContentEncryptionAlgorithmIdentifiers.AES_128_CBC_HMAC_SHA_256);
            senderJwe.setIv(randomGen.generateSeed(16));
            senderJwe.setPayload(cReqJson);
            // Requesting the compact form performs the encryption; its SHA-256 is logged as a
            // fingerprint.
            String senderJweString = senderJwe.getCompactSerialization();
            Log.v("elvevio.3dssdk.CryptoUtil", "jwe Encrypted: " + senderJweString);
            Log.i("elvevio.3dssdk.CryptoUtil",
                    "sha256 of Enc CRrq: " + sha256Of(senderJweString));
            return senderJweString;
        } catch (Exception e) {
            Log.e("elvevio.3dssdk.CryptoUtil", "JWE Error: " + e, e);
            throw new RuntimeException("JWE encryption failed.", e);
        }
    }


    /**
     * Decrypts a compact JWE with the shared key, accepting only alg dir with A128CBC-HS256 or
     * A128GCM. Every failure comes out as Gson's JsonParseException. The activity is dereferenced
     * after decryption, so a null activity makes even a valid response fail.
     */
    public static String decryptChallengeResponse(String cRes, SecretKey secretKey, Activity activity) throws Exception {
        String plaintext = null;
        try {
            Log.v("elvevio.3dssdk.CryptoUtil", "jweDecryptUsingJose4jForCRes: " + secretKey);
            Log.i("elvevio.3dssdk.CryptoUtil",
                    "sha256 of Dec CRrs: " + sha256Of(cRes));
            // Nimbus parses the header only to learn enc, which decides how much of the key is
            // used.
            JWEObject jwe = JWEObject.parse(cRes);
            JsonWebEncryption receiverJwe = new JsonWebEncryption();
            EncryptionMethod jweMethod = jwe.getHeader().getEncryptionMethod();
            Log.v("elvevio.3dssdk.CryptoUtil", "jweMethod: " + jweMethod);
            if (jweMethod == EncryptionMethod.A128GCM) {
                // For GCM only the last 16 bytes of the derived key are used
                byte[] secpacked = secretKey.getEncoded();
                // For example, a 32-byte key gives bytes 16 to 31; a key shorter than 16 bytes
                // gives a negative start index and throws.
                byte[] secbytes = Arrays.copyOfRange(secpacked, ((secpacked.length) - 16), secpacked.length);
                AesKey gcmSecretKey = new AesKey(secbytes);
                receiverJwe.setKey(gcmSecretKey);

            } else {
                // A128CBC-HS256 takes the whole key, which must then be 32 bytes.
                receiverJwe.setKey(secretKey);
            }
            receiverJwe.setAlgorithmConstraints(new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.WHITELIST,
                    KeyManagementAlgorithmIdentifiers.DIRECT));
            receiverJwe.setContentEncryptionAlgorithmConstraints(new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.WHITELIST,
                    ContentEncryptionAlgorithmIdentifiers.AES_128_CBC_HMAC_SHA_256,
                    ContentEncryptionAlgorithmIdentifiers.AES_128_GCM)
            );
            receiverJwe.setCompactSerialization(cRes);
            // Decryption happens here and throws if authentication fails or a header value is
            // outside the whitelists.
            plaintext = receiverJwe.getPlaintextString();
            UiHelper.sendEvent(activity,"challenge_api_response", activity.getResources().getString(R.string.kibana_challenge_response_received));
            Log.v("elvevio.3dssdk.CryptoUtil", "jwe plaintext: " + plaintext);
            // Plaintext is returned only when the object's compact serialization equals the
            // received string, ignoring case; otherwise the JsonParseException thrown here is
            // rewrapped by the catch below.
            if (!(cRes.equalsIgnoreCase(receiverJwe.getCompactSerialization()))) {
                Log.v("elvevio.3dssdk.CryptoUtil", "String Not matched");
                throw new JsonParseException("JWE encryption failed.");
            } else {
                Log.v("elvevio.3dssdk.CryptoUtil", "String matched");
            }
            return plaintext;
        } catch (Exception e) {
            Log.e("elvevio.3dssdk.CryptoUtil", "JWE Error: " + e, e);
            throw new JsonParseException("JWE encryption failed.", e);
        }

    }

    /**
     * Makes a fresh P-256 pair with a new BouncyCastle provider instance on each call;
     * encryptJweEc uses it as its ephemeral key and nothing stores it.
     */
    public static KeyPair generateEcKeyPair() throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyPairGenerator keyPairGenerator;
        BouncyCastleProvider bcProvider = new BouncyCastleProvider();
        ECGenParameterSpec ecKeySpec = new ECGenParameterSpec("P-256");
        keyPairGenerator = KeyPairGenerator.getInstance("ECDH", bcProvider);
        keyPairGenerator.initialize(ecKeySpec, new SecureRandom());
        return keyPairGenerator.generateKeyPair();
    }


    /**
     * Bad or non-EC JWK JSON throws ParseException, and a JWK that cannot become a public key
     * throws JOSEException.
     */
    public static ECPublicKey parseEcPublicKey(String ecPublicKey) throws ParseException, JOSEException {
        return ECKey.parse(ecPublicKey).toECPublicKey();
    }


    // Checks validity and signing order of the chain, then compares the first cert's signature with the root's
    public static boolean validateCertChain(X509Certificate rootCa, List<Base64> certChain)
            throws CertificateException, NoSuchProviderException, NoSuchAlgorithmException, InvalidKeyException,
            SignatureException {

        Log.v("elvevio.3dssdk.CryptoUtil", "validateCertChain..");

        // Every entry is decoded and checked against the current clock, so one expired or
        // not-yet-valid certificate throws a CertificateException subclass instead of returning
        // false. An entry that cannot be parsed yields null and a NullPointerException.
        List<X509Certificate> acsCertChain = new ArrayList<X509Certificate>(certChain.size());
        for (int i = 0; i < certChain.size(); i++) {
            X509Certificate acsIntermediateCert = X509CertUtils.parse(certChain.get(i).decode());
            acsCertChain.add(acsIntermediateCert);
            acsIntermediateCert.checkValidity();
        }
        Log.v("elvevio.3dssdk.CryptoUtil", "Cert checkValidity passed");
        // Each certificate must be signed by the next one, leaf first, and the last entry is
        // checked against nothing. For example, in [leaf, intermediate] only the leaf is verified,
        // with the intermediate's key, and a failure throws SignatureException.
        for (int i = 0; i < acsCertChain.size(); i++) {
            if (i < acsCertChain.size() - 1) {
                acsCertChain.get(i).verify(acsCertChain.get(i + 1).getPublicKey());
            }
        }
        Log.v("elvevio.3dssdk.CryptoUtil", "Cert signed check passed");
        // The match is on raw signature bytes, so the result is true only when the first entry
        // carries exactly the root's signature; an empty chain throws IndexOutOfBoundsException
        // here.
        String acsIntermediateSignature = Base64Codec.encode(acsCertChain.get(0).getSignature());
        String dsCertSignature = Base64Codec.encode(rootCa.getSignature());
        if (dsCertSignature.equals(acsIntermediateSignature)) {
            return true;
        }
        return false;
    }
}
