/*
 * Checks that startWalletSdk, run on a Robolectric activity with partner code P1, reports through
 * the success callback a Base64 string that decodes to a public P-256 JWK. The assertions run
 * right after the call with no looper idling, so the callback must fire before startWalletSdk
 * returns.
 */
package com.elvevio.walletsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class WalletSdkStartTest {

    @Test
    public void startWalletSdkReportsPublicKeyAsP256Jwk() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Slot 0 holds the success payload and slot 1 the failure code; an array is used because
        // the anonymous callback can only write into an effectively final local.
        String[] reported = new String[2];
        ElvevioConfigResponseCallback callback = new ElvevioConfigResponseCallback() {
            @Override
            public void onCertificateFetchSuccess(String encryptionKeys) {
                reported[0] = encryptionKeys;
            }

            @Override
            public void onCertificateFetchFailed(String errorCode, String errorMsg) {
                reported[1] = errorCode;
            }
        };

        WalletSDK.getInstance(host).startWalletSdk(callback, "P1");

        assertNull(reported[1]);
        assertNotNull(reported[0]);
        // The payload is standard Base64 over UTF-8 JSON, so JWK.parse needs the decoded text, not
        // the raw string.
        JWK jwk = JWK.parse(new String(Base64.getDecoder().decode(reported[0]), StandardCharsets.UTF_8));
        // The cast throws if the key is not an EC key, so this also checks the key type.
        assertEquals(Curve.P_256, ((ECKey) jwk).getCurve());
        // A null D (the private scalar) means only the public half was exported.
        assertNull(jwk.toECKey().getD());
    }
}
