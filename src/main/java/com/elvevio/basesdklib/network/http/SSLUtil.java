/*
 * Builds the TrustManager arrays that decide which server certificates a TLS connection accepts.
 * One source is a BouncyCastle BKS store packaged as a raw resource, and the other is the
 * platform's default store.
 */
package com.elvevio.basesdklib.network.http;

import android.content.Context;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Trust managers for ApiClient: from a BKS trust store in res/raw, or the platform's default.
 */
public final class SSLUtil {

    private SSLUtil() {
    }

    public static TrustManager[] loadTrustManagerFromRawBks(Context context, int rawId, char[] password)
            throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // The BKS format comes from BouncyCastle, so the provider is passed as an object rather
        // than looked up by name.
        KeyStore keyStore = KeyStore.getInstance("BKS", new BouncyCastleProvider());
        // The try-with-resources block closes the resource stream even when load fails on a wrong
        // password or a corrupt store.
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            keyStore.load(in, password);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The resulting managers accept only chains that lead to a certificate in the loaded
        // store.
        factory.init(keyStore);
        return factory.getTrustManagers();
    }

    public static TrustManager[] loadTrustManagerDefault() throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory fall back to the system's installed trust anchors.
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }
}
