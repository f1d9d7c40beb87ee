/*
 * Builds and holds one process-wide OkHttpClient with a 50 MiB disk cache and fixed timeouts, plus
 * a TLS 1.2 socket factory on devices below Android N. initOkHttp does the building and stores the
 * client for getClient; it must run before any caller, such as the Glide loader factory, reads the
 * client. makeSSLSocketFactory prepares the SSLContext, the default X509 trust manager and the
 * socket factory. It keeps each of them in a static field so later calls reuse them.
 */
package com.elvevio.basesdklib.image.glideimpl;

import android.content.Context;
import android.os.Build;

import com.elvevio.basesdklib.network.http.TLSSocketFactory;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class HttpClientUtil {
    private static final String TAG = "HttpClientUtil";
    private HttpClientUtil() {

    }

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, the most OkHttp keeps on disk for cached responses.
     */
    private static final int HTTP_CACHE_SIZE = 50 * 1024 * 1024;

    /**
     * Set only when a client was built without an exception; a failed attempt leaves it false so
     * the next call retries.
     */
    private static boolean okhttpinit = false;
    private static OkHttpClient client;
    private static Cache cache;

    private static SSLSocketFactory sslSocketFactory;
    private static SSLContext sslContext;
    private static TrustManager[] trustManager;

    /**
     * A null KeyStore makes the factory use the platform's default trust store. The check rejects
     * anything other than exactly one X509TrustManager, which lets initOkHttp cast element 0
     * without testing it.
     */
    public static TrustManager[] loadTrustManagerDefault() throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return  trustManagers;
    }


    public static OkHttpClient getClient() {
        return client;
    }

    public static SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public static void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        HttpClientUtil.sslSocketFactory = sslSocketFactory;
    }

    /**
     * Returns true once a client exists; a repeat call after success does nothing, while a call
     * after a failure builds the cache and client again.
     */
    public static boolean initOkHttp(Context context) {

        if (!okhttpinit || cache == null) {
            try {
                File cacheDirectory = context.getDir("service_api_cache", Context.MODE_PRIVATE);
                cache = new Cache(cacheDirectory, HTTP_CACHE_SIZE);
                // Below API 24 the client gets its own TLS 1.2 socket factory; on N and above
                // OkHttp's platform defaults apply.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                     makeSSLSocketFactory();
                }
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .cache(cache)
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(90L, TimeUnit.SECONDS); // 3x the other timeouts
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    if (trustManager != null) {
                        // The two-argument form hands OkHttp the trust manager explicitly instead
                        // of leaving it to find one.
                        builder.sslSocketFactory(getSslSocketFactory(), (X509TrustManager) trustManager[0]);
                    } else {
                        // trustManager stays null on API 21 and below, since makeSSLSocketFactory
                        // loads it only above LOLLIPOP.
                        builder.sslSocketFactory(getSslSocketFactory());
                    }
                }
                client = builder.build();
                setClient(client);
                okhttpinit = true;
            }catch (Exception e){
                e.toString();
                // Any failure leaves client at its earlier value, because it is assigned only
                // after build succeeds, and the method then returns false.
                okhttpinit = false;e.toString();
            }

        }


        return okhttpinit;
    }

    /**
     * Rebuilds the context when either the context or the factory is missing, but keeps a factory
     * already installed through setSslSocketFactory.
     */
    public static void makeSSLSocketFactory()throws KeyManagementException, KeyStoreException,  NoSuchAlgorithmException {
        if(sslContext == null || getSslSocketFactory() ==null) {
            synchronized (HttpClientUtil.class) {
                if (trustManager == null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    trustManager = loadTrustManagerDefault();
                }
                sslContext = SSLContext.getInstance("TLSv1.2");
                // A null trust manager array makes SSLContext fall back to the platform's default
                // trust managers.
                sslContext.init(null, trustManager, new SecureRandom());
            }
            if(getSslSocketFactory() == null){
                SSLSocketFactory sslSocketFactory;
                // 21 is LOLLIPOP: from there on the context's own factory is used, and below it
                // the context is wrapped in TLSSocketFactory.
                if(Build.VERSION.SDK_INT >= 21) {
                    sslSocketFactory = sslContext.getSocketFactory();
                } else {
                    sslSocketFactory = new TLSSocketFactory(sslContext);
                }
                setSslSocketFactory(sslSocketFactory);
            }
        }
    }

    public static void setClient(OkHttpClient client) {
        HttpClientUtil.client = client;
    }

}
