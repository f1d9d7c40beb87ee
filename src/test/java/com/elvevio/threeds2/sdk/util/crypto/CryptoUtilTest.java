/*
 * Checks CryptoUtil's key agreement and JWE handling against independent Nimbus and jose4j code.
 * The first test derives the content key from both ends of an EC key agreement and compares it
 * with EcdhKeyUtils given explicit Concat KDF inputs. It also has the DS side decrypt a
 * device-data JWE that CryptoUtil sealed to a hex-encoded DS key. The second test seals a CReq,
 * opens it as the ACS would, and checks that decryptChallengeResponse opens both CBC-HMAC and
 * AES-GCM responses and rejects one sealed under a different key.
 */
package com.elvevio.threeds2.sdk.util.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvevio.threeds2.sdk.pojo.CReq;
import com.elvevio.threeds2.sdk.util.JsonHelper;
import com.google.gson.JsonParseException;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jwt.JWTClaimsSet;

import org.bouncycastle.util.encoders.Hex;
import org.jose4j.jwe.ContentEncryptionAlgorithmIdentifiers;
import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jwe.KeyManagementAlgorithmIdentifiers;
import org.jose4j.keys.AesKey;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.util.Arrays;

import javax.crypto.SecretKey;

/** The SDK and the DS / ACS each derive the content key by ECDH + Concat KDF and open what the other sealed. */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    /**
     * Fed into the KDF as party V info. Both sides must use the same value to reach the same key.
     */
    private static final String SDK_REFERENCE = "3DS_LOA_SDK_ELVE_020200_00001";

    @Test
    public void bothSidesDeriveTheSameKeyAndTheDsOpensTheDeviceDataJwe() throws Exception {
        KeyPair sdk = CryptoUtil.generateEcKeyPair();
        KeyPair ds = CryptoUtil.generateEcKeyPair();
        SecretKey sdkSide = CryptoUtil.deriveContentKey((ECPublicKey) ds.getPublic(), (ECPrivateKey) sdk.getPrivate(), SDK_REFERENCE);
        SecretKey dsSide = CryptoUtil.deriveContentKey((ECPublicKey) sdk.getPublic(), (ECPrivateKey) ds.getPrivate(), SDK_REFERENCE);
        // 32 bytes is the key size A128CBC-HS256 takes: a 16-byte MAC half followed by a 16-byte
        // AES half.
        assertEquals(32, sdkSide.getEncoded().length);
        // ECDH is symmetric: each side's private key combined with the other's public key yields
        // the same shared secret, and therefore the same derived key.
        assertArrayEquals(sdkSide.getEncoded(), dsSide.getEncoded());
        // The SDK reference number is party V info: another one gives another key.
        assertFalse(Arrays.equals(sdkSide.getEncoded(), CryptoUtil.deriveContentKey(
                (ECPublicKey) ds.getPublic(), (ECPrivateKey) sdk.getPrivate(), "other").getEncoded()));
        // EcdhKeyUtils given the same OtherInfo fields derives the same key.
        SecretKey shared = EcdhKeyUtils.agreeEcdhSecret((ECPublicKey) ds.getPublic(), (ECPrivateKey) sdk.getPrivate());
        // Rebuilds the Concat KDF input by hand: the algorithm id and party U info come from null,
        // party V info is the Base64URL-encoded reference, the output is 256 bits, and the
        // supplementary private info is added. A match shows deriveContentKey uses exactly these
        // fields.
        assertArrayEquals(sdkSide.getEncoded(), EcdhKeyUtils.deriveSecretKey(shared, 256, ConcatKdf.algId(null),
                ConcatKdf.partyInfo(null), ConcatKdf.partyInfo(Base64URL.encode(SDK_REFERENCE)),
                ConcatKdf.keyDataLength(256), ConcatKdf.suppPrivInfo()).getEncoded());

        // The DS key comes in as "<hex X.509 key>.EC"; the JWE carries the SDK's ephemeral key.
        PublicKey dsKey = CryptoUtil.parsePublicKey(null, Hex.toHexString(ds.getPublic().getEncoded()) + ".EC");
        String deviceData = "{\"DV\":\"1.1\",\"DD\":{\"C001\":\"Android\"}}";
        // encryptJwe uses a fresh ephemeral key pair and puts the public half in the header. The
        // DS re-derives the key from that header key and its own private key.
        JWEObject jwe = JWEObject.parse(CryptoUtil.encryptJwe(deviceData, dsKey, SDK_REFERENCE));
        assertEquals(EncryptionMethod.A128CBC_HS256, jwe.getHeader().getEncryptionMethod());
        SecretKey opened = CryptoUtil.deriveContentKey(CryptoUtil.parseEcPublicKey(jwe.getHeader().getEphemeralPublicKey().toJSONString()),
                (ECPrivateKey) ds.getPrivate(), SDK_REFERENCE);
        // DirectDecrypter uses the derived key itself as the content key, so decryption succeeds
        // only if both derivations agree.
        jwe.decrypt(new DirectDecrypter(opened));
        // Both payloads are compared as parsed JSON objects, so key order and whitespace do not
        // matter.
        assertEquals(JWTClaimsSet.parse(deviceData).toJSONObject(), jwe.getPayload().toJSONObject());
    }

    @Test
    public void challengeRequestGoesOutSealedAndCbcOrGcmResponsesOpen() throws Exception {
        // The activity only serves as the context the sealing and opening calls take.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeyPair sdk = CryptoUtil.generateEcKeyPair();
        KeyPair acs = CryptoUtil.generateEcKeyPair();
        SecretKey key = CryptoUtil.deriveContentKey((ECPublicKey) acs.getPublic(), (ECPrivateKey) sdk.getPrivate(), SDK_REFERENCE);
        // A CReq parsed through the SDK's own Gson setup, with only acsTransID filled in.
        CReq cReq = JsonHelper.makeGson().fromJson("{\"acsTransID\":\"acs-tx-1\"}", CReq.class);

        String sealed = CryptoUtil.encryptChallengeRequest(cReq, key, activity);
        JWEObject jwe = JWEObject.parse(sealed);
        // The sealed CReq must carry the ACS transaction id as its kid header.
        assertEquals("acs-tx-1", jwe.getHeader().getKeyID());
        assertEquals(EncryptionMethod.A128CBC_HS256, jwe.getHeader().getEncryptionMethod());
        // The ACS, with its own half of the agreement, opens the CReq.
        SecretKey acsKey = CryptoUtil.deriveContentKey((ECPublicKey) sdk.getPublic(), (ECPrivateKey) acs.getPrivate(), SDK_REFERENCE);
        jwe.decrypt(new DirectDecrypter(acsKey));
        assertEquals("acs-tx-1", new JSONObject(jwe.getPayload().toString()).getString("acsTransID"));
        // The same key opens the SDK's own sealed CReq, which shows decryptChallengeResponse
        // handles the CBC-HMAC form.
        assertEquals("acs-tx-1", new JSONObject(CryptoUtil.decryptChallengeResponse(sealed, key, activity)).getString("acsTransID"));

        // A GCM response is sealed with the last 16 bytes of the key.
        byte[] full = acsKey.getEncoded();
        JsonWebEncryption gcm = new JsonWebEncryption();
        gcm.setAlgorithmHeaderValue(KeyManagementAlgorithmIdentifiers.DIRECT);
        gcm.setEncryptionMethodHeaderParameter(ContentEncryptionAlgorithmIdentifiers.AES_128_GCM);
        gcm.setKey(new AesKey(Arrays.copyOfRange(full, 16, 32)));
        gcm.setPayload("{\"messageType\":\"CRes\",\"transStatus\":\"Y\"}");
        String cRes = gcm.getCompactSerialization();
        assertTrue(CryptoUtil.decryptChallengeResponse(cRes, key, activity).contains("\"transStatus\":\"Y\""));

        // Under another key the response is refused.
        SecretKey other = CryptoUtil.deriveContentKey((ECPublicKey) acs.getPublic(), (ECPrivateKey) sdk.getPrivate(), "other");
        // With a key derived from another reference, decryption yields nothing usable, and the
        // failure surfaces as a JsonParseException.
        assertThrows(JsonParseException.class, () -> CryptoUtil.decryptChallengeResponse(cRes, other, activity));
    }
}
