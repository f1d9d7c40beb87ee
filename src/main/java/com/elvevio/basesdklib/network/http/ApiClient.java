/*
 * Builds and caches the OkHttp clients and Retrofit instances that the SDK uses to reach its
 * backends, with each instance keyed by a service-type string. A caller runs initRetrofit for a
 * type before calling getRetrofit for it. initRetrofit builds the matching OkHttp client once,
 * loads a reference certificate signature, and stores a Retrofit bound to that client and to a
 * Gson instance. getRetrofit looks up the stored Retrofit by the same string and runs signature
 * and hook checks first. All state is static and shared, including the SSL context, the trust
 * managers and the certificate pinner, which are built lazily and reused.
 */
package com.elvevio.basesdklib.network.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.elvevio.basesdklib.network.http.interceptor.ApiKeyInterceptor;
import com.elvevio.basesdklib.network.http.interceptor.CommonNetworkCodeInterceptor;
import com.elvevio.basesdklib.network.http.interceptor.DecryptionInterceptor;
import com.elvevio.basesdklib.network.http.interceptor.EncryptionInterceptor;
import com.elvevio.basesdklib.network.http.interceptor.TokenInterceptor;
import com.elvevio.basesdklib.security.util.HookUtil;
import com.elvevio.walletsdk.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Uppercase hex lookup used by fromByteArrayToHexString, indexed by a nibble value from 0 to
     * 15.
     */
    private static final char[] HEX_DIGITS = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
    private static final String TAG = "ApiClient";
    /**
     * Media type for JSON request bodies that callers build, with an explicit UTF-8 charset.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Read only while the main client is being built, so a later change takes effect only after
     * setOkHttpInit(false) lets initOkHttpClient rebuild that client.
     */
    private static boolean isEncryptMode = true;
    /**
     * Read only while the token client is being built; it decides whether that client gets the
     * encryption and decryption interceptors.
     */
    private static boolean isRenewEncryptMode = false;
    /**
     * While this stays empty (or null), initOkHttpClient adds no ApiKeyInterceptor, so setApiKey
     * must run before the main client is built.
     */
    private static String apiKey = "";

    /**
     * Shared TLS state: makeSSLSocketFactory fills these once, and every client that sets a socket
     * factory reuses them.
     */
    private static SSLSocketFactory sslSocketFactory;
    private static SSLContext sslContext;
    private static TrustManager[] trustManager;
    /**
     * The first element of trustManager, cast to X509; the integrity checks read the accepted
     * issuers from it.
     */
    private static X509TrustManager trustManagerX509;

    /**
     * Per-client build flags: a flag is set true only after a successful build, so a failed build
     * is retried on the next init call.
     */
    private static boolean okHttpAssetsInit = false;
    private static boolean okHttpAssetsPrInit = false;
    private static boolean plainOkHttpInit = false;
    /**
     * Result of the most recent hook check, written by validateCert and validateIntegrityCheck.
     */
    public static boolean isHd = false;

    private static OkHttpClient okHttpAssetsClient;
    private static OkHttpClient okHttpAssetsPrClient;
    private static OkHttpClient plainOkHttpClient;


    /**
     * Set only by initOkHttpClient, and isProductionApp reads it, so the main client (a null
     * service type) should be initialised before any other type.
     */
    private static ApiModuleConfigs apiModuleConfigsParam;

    private static Retrofit retrofitApi;

    private static Retrofit retrofitRecharge;
    private static Retrofit retrofitWebRoot;

    private static Retrofit retrofitForAssets;
    private static Retrofit retrofitForPrAssets;
    private static Retrofit retrofitForPayment;
    private static Retrofit retrofitForToken;
    private static Retrofit retrofitBillPay;
    private static Retrofit retrofitForUpi;

    private static Retrofit retrofitForLongRun;

    private static OkHttpClient okHttpClient;

    /**
     * Rebuilt on every initRetrofit call; Retrofits built earlier keep the converter created from
     * the earlier instance.
     */
    public static Gson gson;

    private static boolean okHttpInit = false;

    /**
     * Uppercase hex of the signature bytes of a bundled X.509 certificate, compared against the
     * trust manager's accepted issuers.
     */
    private static String licenceCertSignature;
    private static final boolean IS_NW_SECURED = true;
    /**
     * Built on first need and shared by every client that pins.
     */
    private static CertificatePinner certificatePinner;

    /**
     * Context from the latest initRetrofit call, handed to HookUtil during the integrity checks.
     */
    private static Context mContext;

    private static final String VALUE = "password";
    /**
     * Build type that enables certificate pinning, matched ignoring case.
     */
    private static final String RELEASE_TAG = "release";

    /**
     * Gson adapter that writes a Date as a JSON number of epoch milliseconds and reads it back
     * from a number or numeric string; for example, 1000 becomes a Date one second after the
     * epoch.
     */
    public static class gsonUTCdateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
        @Override
        public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
            // dates are sent as epoch milliseconds
            return new JsonPrimitive(date.getTime());

        }
        @Override
        public synchronized Date deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) {
            // Any failure, such as the text "abc" that Long.parseLong rejects, is rethrown as
            // JsonParseException so Gson reports it as a parse error.
            try {
                String timeStamp = json.getAsString();
                return new Date(Long.parseLong(timeStamp));
            } catch (Exception e) {
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * Gson with the epoch-millisecond Date adapter; every non-asset Retrofit uses it for
     * conversion.
     */
    private static Gson buildGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new ApiClient.gsonUTCdateAdapter())
                .create();
    }

    /**
     * Static utility holder; no instances are created.
     */
    private ApiClient() {
    }

    /**
     * Adds certificate pinning only when the build type equals "release" ignoring case. The pinner
     * is built once, so the pin set is fixed by whichever environment isProductionApp reports at
     * that first build. A null build type throws here, and the caller's catch then leaves its init
     * flag false.
     */
    private static void doPinSSL(ApiModuleConfigs apiModuleConfigs, OkHttpClient.Builder builder){
        apiModuleConfigs.isPinSSL();
        // certificate pinning for release builds
        if (apiModuleConfigs.getBuildType().equalsIgnoreCase(RELEASE_TAG)) {
            apiModuleConfigs.getProgramMode();
            isProductionApp();
            if (certificatePinner == null) {
                makeCertificatePinner();
            }
            if (certificatePinner != null) {
                builder.certificatePinner(certificatePinner);
            }
            else{
                Log.w(TAG,"certificatePinner was null");
            }
        }
    }

    // init assets client
    private static void initOkHttpAssetsClient(Context context, ApiModuleConfigs apiModuleConfigs, boolean isPublic) {
        if (!okHttpAssetsInit) {

            try {

                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .cache(null)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS);

                // Limits negotiation to HTTP/1.1 and HTTP/2; OkHttp requires HTTP/1.1 in this list
                // when prior knowledge is not used.
                ArrayList<Protocol> protocols = new ArrayList<Protocol>(3);
                protocols.add(Protocol.HTTP_1_1);
                protocols.add(Protocol.HTTP_2);
                builder.protocols(protocols);

                if (apiModuleConfigs.isUseCustomTrust() && !isPublic) {
                    makeSSLSocketFactory(context, apiModuleConfigs);
                    if (trustManager != null) {
                        // Assumes the first trust manager is an X509TrustManager; a different type
                        // throws ClassCastException, which the catch below absorbs.
                        trustManagerX509 = (X509TrustManager) trustManager[0];
                        builder.sslSocketFactory(sslSocketFactory, trustManagerX509);
                    } else {
                        Log.w(TAG, "using default trustManagerX509");
                        // With no trust manager, this falls back to OkHttp's single-argument form,
                        // which derives the trust manager itself.
                        builder.sslSocketFactory(sslSocketFactory);
                    }
                }


                doPinSSL(apiModuleConfigs, builder);

                // cache interceptor to take care of online and offline cache
                builder.addInterceptor(new CachingControlInterceptor(context));

                if (!isPublic) {
                    builder.addInterceptor(new AssetConversionInterceptor());
                }

                okHttpAssetsClient = builder.build();

                okHttpAssetsInit = true;

            } catch (Exception e) {
                e.toString();
                okHttpAssetsInit = false;
            }

        }
    }

    // init private assets client
    private static void initOkHttpAssetsPrClient(Context context, ApiModuleConfigs apiModuleConfigs, boolean isPublic) {
        if (!okHttpAssetsPrInit) {

            try {

                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .cache(null)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS);

                ArrayList<Protocol> protocols = new ArrayList<Protocol>(3);
                protocols.add(Protocol.HTTP_1_1);
                protocols.add(Protocol.HTTP_2);
                builder.protocols(protocols);

                // cache interceptor to take care of online and offline cache
                builder.addInterceptor(new CachingControlInterceptor(context));

                if (!isPublic) {
                    builder.addInterceptor(new AssetConversionInterceptor());
                }

                okHttpAssetsPrClient = builder.build();

                okHttpAssetsPrInit = true;

            } catch (Exception e) {
                e.toString();
                okHttpAssetsPrInit = false;
            }

        }
    }

    /**
     * Builds the main client used by most service types. The configs are stored before the
     * init-flag check, so they are refreshed even when the client already exists. Interceptors run
     * in this order: caching, then optional encryption and decryption, token, common response
     * codes, and an optional API key. The encryption mode and API key are read only at build time.
     */
    private static void initOkHttpClient(Context context, ApiModuleConfigs apiModuleConfigs){
        apiModuleConfigsParam = apiModuleConfigs;
        if (!okHttpInit) {
            try {


                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .cache(null)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS);

                ArrayList<Protocol> protocols = new ArrayList<Protocol>(3);
                protocols.add(Protocol.HTTP_1_1);
                protocols.add(Protocol.HTTP_2);
                builder.protocols(protocols);


                // Unlike the asset client, this always installs the shared socket factory;
                // makeSSLSocketFactory decides between the bundled and default trust stores.
                makeSSLSocketFactory(context, apiModuleConfigs);
                if (trustManager != null) {
                    trustManagerX509 = (X509TrustManager) trustManager[0];
                    builder.sslSocketFactory(sslSocketFactory, trustManagerX509);
                } else {
                    Log.w(TAG, "using default trustManagerX509");
                    builder.sslSocketFactory(sslSocketFactory);
                }


                doPinSSL(apiModuleConfigs, builder);

                // cache interceptor to take care of online and offline cache
                builder.addInterceptor(new CachingControlInterceptor(context));

                // Encryption is added before decryption, so the request is encrypted first on its
                // way out.
                if (ApiClient.isEncryptMode()) {
                    // encryption interceptor
                    builder.addInterceptor(new EncryptionInterceptor());
                    // decryption interceptor
                    builder.addInterceptor(new DecryptionInterceptor());
                }

                // token interceptor
                builder.addInterceptor(new TokenInterceptor());

                // Common network response code handler
                builder.addInterceptor(new CommonNetworkCodeInterceptor());

                if (!TextUtils.isEmpty(apiKey)) {
                    ApiKeyInterceptor apiKeyInterceptor = new ApiKeyInterceptor();
                    apiKeyInterceptor.setApiKey(apiKey);
                    builder.addInterceptor(apiKeyInterceptor);
                }

                okHttpClient = builder.build();

                okHttpInit = true;

            } catch (Exception e) {
                e.toString();
                okHttpInit = false;
            }

        }
    }

    /**
     * Builds the client for the token service type. It shares TLS and pinning with the main client
     * but adds no token, response-code or API-key interceptors. Encryption depends on
     * isRenewEncryptMode rather than isEncryptMode.
     */
    private static void initPlainOkHttpClient(Context context, ApiModuleConfigs apiModuleConfigs){
        if (!plainOkHttpInit) {

            try {

                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .cache(null)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(90, TimeUnit.SECONDS);

                ArrayList<Protocol> protocols = new ArrayList<Protocol>(3);
                protocols.add(Protocol.HTTP_1_1);
                protocols.add(Protocol.HTTP_2);
                builder.protocols(protocols);

                makeSSLSocketFactory(context, apiModuleConfigs);
                trustManagerX509 = (X509TrustManager) trustManager[0];
                if (trustManagerX509 != null) {
                    builder.sslSocketFactory(sslSocketFactory, trustManagerX509);
                } else {
                    Log.w(TAG, "using default trustManagerX509");
                    builder.sslSocketFactory(sslSocketFactory);
                }

                doPinSSL(apiModuleConfigs, builder);

                // cache interceptor to take care of online and offline cache
                builder.addInterceptor(new CachingControlInterceptor(context));

                // encryption only when renew encryption mode is on
                if (ApiClient.isRenewEncryptMode()) {
                    // encryption interceptor
                    builder.addInterceptor(new EncryptionInterceptor());
                    // decryption interceptor
                    builder.addInterceptor(new DecryptionInterceptor());
                }

                // Built only after the renew-mode decision, so toggling that mode later does not
                // change an already built client.
                plainOkHttpClient = builder.build();

                plainOkHttpInit = true;

            } catch (Exception e) {
                e.toString();
                plainOkHttpInit = false;
            }

        }
    }

    /**
     * Treats a null or empty program mode as production. Names in the list are non-production only
     * on an exact, case-sensitive match: "UAT" and "Uat" are non-production, but "uat" counts as
     * production.
     */
    private static boolean isProductionApp() {
        String programMode = apiModuleConfigsParam.getProgramMode();
        if (TextUtils.isEmpty(programMode)) return true;
        else if (programMode.equals("DEV")
                || programMode.equals("QA")
                || programMode.equals("PREQA")
                || programMode.equals("stage")
                || programMode.equals("StagingBeta")
                || programMode.equals("UAT")
                || programMode.equals("SIT")
                || programMode.equals("StagingV2")
                || programMode.equals("Uat")
        ) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Pins SHA-256 public-key hashes for wildcard host patterns. In OkHttp a leading "*." matches
     * exactly one subdomain label. Non-production gets two host patterns and production gets one.
     */
    private static void makeCertificatePinner() {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();

        if (!isProductionApp()) {
            builder.add("*.nonprod-a.sdk.example", "sh"+ "a256" + "/6CWZtI2EZ9hr4DGeOGAtNu5zkwR+PMoB6/paiDcOLX8=");
            builder.add("*.nonprod-b.sdk.example", "sh"+ "a256" + "/nnWeVEtF+cqTEpx5iS+0m87au/HWTLg9/itG8vlCekM=");
        } else {
            builder.add("*.api.prod.example", "sh"+ "a256" + "/Vkzl3msygbZfHD9SUEl0Eb5IHXuuR4Ne5RRJD0cDLAs=");
        }


        certificatePinner = builder.build();
    }

    /**
     * Creates a TLSv1.2 SSLContext only once. If custom trust is on, it loads the environment's
     * bundled BKS trust store; otherwise it uses the default trust manager. An empty KeyManager
     * array means no client certificate is offered. A trust manager loaded earlier is kept even if
     * later configs differ, and exceptions propagate to the calling init method's catch.
     */
    private static void makeSSLSocketFactory(Context context, ApiModuleConfigs apiModuleConfigs)
            throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        if (sslContext == null && getSslSocketFactory() == null) {
            sslContext = SSLContext.getInstance("TLSv1.2");
            if (trustManager == null) {
                if (apiModuleConfigs.isUseCustomTrust()) {
                    if (!isProductionApp()) {
                        trustManager = SSLUtil.loadTrustManagerFromRawBks(context, R.raw.truststore_bks_non_prod_ca, VALUE.toCharArray());
                    } else {
                        trustManager = SSLUtil.loadTrustManagerFromRawBks(context, R.raw.truststore_bankezy_prod, "TRUSTSTORE_PASSWORD_PLACEHOLDER".toCharArray());
                    }
                } else {
                    trustManager = SSLUtil.loadTrustManagerDefault();
                }
            }
            sslContext.init(new KeyManager[0], trustManager, new SecureRandom());
        }
        // Also covers the case where the context exists from an earlier call but the factory was
        // never stored.
        if (getSslSocketFactory() == null) {
            setSslSocketFactory(sslContext.getSocketFactory());
        }
    }

    // create a service for the given URL type
    public static <T> T getRetrofit(Class<T> serviceClass, String serviceUrl) {
        T apiService;
        if (serviceUrl == null) serviceUrl = "API_MAIN";

        // check the certificate signature and whether the application is hooked
        if (!serviceUrl.equals("URL_TYPE_FOR_ASSETS") && !serviceUrl.equals("URL_TYPE_FOR_PUBLIC_ASSETS")) {
            // For every non-asset type, the issuer signatures are compared against
            // licenceCertSignature, and isHd is refreshed before routing.
            apiModuleConfigsParam.isPinSSL();
            // checks for cert signature
            validateCert();
        }

        switch (serviceUrl) {
            case "API_MAIN":
                // check for SSL cert signature
                validateIntegrityCheck();
                apiService = retrofitApi.create(serviceClass);
                break;
            case "URL_TYPE_FOR_ASSETS":
                // check for SSL cert signature
                validateIntegrityCheck();
                apiService = retrofitForPrAssets.create(serviceClass);
                break;
            case "URL_TYPE_FOR_PUBLIC_ASSETS":
                // check for SSL cert signature
                validateIntegrityCheck();
                apiService = retrofitForAssets.create(serviceClass);
                break;
            case "URL_TYPE_PAYMENT":
                apiService = retrofitApi.create(serviceClass);
                break;
            case "URL_TYPE_BILLPAY":
                apiService = retrofitApi.create(serviceClass);
                break;
            case "URL_TYPE_RECHARGE":
                apiService = retrofitApi.create(serviceClass);
                break;
            case "URL_TYPE_TOKEN":
                // check for SSL cert signature
                validateIntegrityCheck();
                apiService = retrofitForToken.create(serviceClass);
                break;
            case "URL_TYPE_UPI":
                // check for SSL cert signature
                validateIntegrityCheck();
                apiService = retrofitForUpi.create(serviceClass);
                break;
            case "URL_TYPE_LONG_RUN":
                apiService = retrofitForLongRun.create(serviceClass);
                break;
            case "URL_TYPE_WEB_ROOT":
                apiService = retrofitWebRoot.create(serviceClass);
                break;
            // Any unknown type string is served by the main Retrofit after the integrity check.
            default:
                // check for SSL cert signature
                validateIntegrityCheck();
                apiService = retrofitApi.create(serviceClass);
                break;
        }
        return apiService;
    }

    /**
     * Replaces the main Retrofit with one for a new base URL, reusing the current okHttpClient and
     * gson, so initRetrofit must have run first. Service objects created earlier stay bound to the
     * old instance and its old base URL.
     */
    public static void setRestBaseUrl(String paramBaseUrl) {

        ApiClient.retrofitApi = new Retrofit.Builder()
                .baseUrl(paramBaseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static boolean isEncryptMode() {
        return isEncryptMode;
    }

    public static void setEncryptMode(boolean encryptModeParam) {
        isEncryptMode = encryptModeParam;
    }

    public static boolean isRenewEncryptMode() {
        return isRenewEncryptMode;
    }

    public static void setRenewEncryptMode(boolean renewEncryptModeParam) {
        isRenewEncryptMode = renewEncryptModeParam;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static void setApiKey(String apiKeyParam) {
        apiKey = apiKeyParam;
    }

    /**
     * Setting this false makes the next initOkHttpClient call rebuild the main client, which picks
     * up a changed encryption mode or API key.
     */
    public static void setOkHttpInit(boolean okHttpInitParam) {
        okHttpInit = okHttpInitParam;
    }

    public static boolean isOkHttpInit() {
        return okHttpInit;
    }

    /**
     * Picks which client to build from the type: null builds the main client,
     * "URL_TYPE_FOR_ASSETS" the private-assets client, "URL_TYPE_FOR_PUBLIC_ASSETS" the public
     * one, and "URL_TYPE_TOKEN" the plain client. Every other type builds no client and reuses
     * okHttpClient, so the main client must already exist. Then it stores a Retrofit for the type.
     */
    public static void initRetrofit(ApiModuleConfigs apiModuleConfigs, String baseUrl, Context paramAtContext, String serviceUrl) {
        mContext = paramAtContext;
        if (serviceUrl == null) {
            initOkHttpClient(paramAtContext, apiModuleConfigs);
        }
        else if (serviceUrl.equals("URL_TYPE_FOR_ASSETS")) {
            initOkHttpAssetsPrClient(paramAtContext, apiModuleConfigs, false);
        }
        else if (serviceUrl.equals("URL_TYPE_FOR_PUBLIC_ASSETS")) {
            initOkHttpAssetsClient(paramAtContext, apiModuleConfigs, true);
        }
        else if (serviceUrl.equals("URL_TYPE_TOKEN")) {
            initPlainOkHttpClient(paramAtContext, apiModuleConfigs);
        }

        // load the licence certificate signature used for tamper checks
        if (serviceUrl != null && !serviceUrl.equals("URL_TYPE_FOR_ASSETS") && !serviceUrl.equals("URL_TYPE_FOR_PUBLIC_ASSETS")) {
            if (isProductionApp()) {
                InputStream ca = paramAtContext.getResources().openRawResource(R.raw.bankezy_co);
                try {
                    CertificateFactory caf = CertificateFactory.getInstance("X.509");
                    java.security.cert.Certificate certif = caf.generateCertificate(ca);

                    // The certificate's signature bytes become uppercase hex; for example, the
                    // bytes 0x0A and 0xFF become "0AFF".
                    licenceCertSignature = fromByteArrayToHexString(((X509Certificate) certif).getSignature());
                } catch (CertificateException e) {
                    e.toString();
                }
            } else {
                apiModuleConfigsParam.isPinSSL();
                InputStream ca = paramAtContext.getResources().openRawResource(R.raw.pcdev_meltelix_sas);
                try {
                    CertificateFactory caf = CertificateFactory.getInstance("X.509");
                    java.security.cert.Certificate certif = caf.generateCertificate(ca);
                    licenceCertSignature = fromByteArrayToHexString(((X509Certificate) certif).getSignature());
                } catch (CertificateException e) {
                    e.toString();
                }
            }
        }

        gson = buildGson();
        // Mirrors getRetrofit's default, so a null type builds retrofitApi on the main client.
        if (serviceUrl == null) serviceUrl = "API_MAIN";
        switch (serviceUrl) {
            case "API_MAIN":
                retrofitApi = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                break;

            // public assets
            case "URL_TYPE_FOR_PUBLIC_ASSETS":
                // Asset responses are parsed leniently and without the Date adapter.
                Gson gsonAssets = new GsonBuilder().setLenient().create();

                retrofitForAssets = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpAssetsClient)
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gsonAssets))
                        .build();
                break;

            // private assets
            case "URL_TYPE_FOR_ASSETS":
                Gson prGsonAssets = new GsonBuilder().setLenient().create();

                // This Retrofit is bound to okHttpAssetsPrClient, so that client must have been
                // built by the branch above.
                retrofitForPrAssets = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpAssetsPrClient)
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(prGsonAssets))
                        .build();
                break;

            case "URL_TYPE_LONG_RUN":
                retrofitForLongRun = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                break;
            case "URL_TYPE_PAYMENT":
                retrofitForPayment = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                break;
            case "URL_TYPE_BILLPAY":
                retrofitBillPay = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                break;
            case "URL_TYPE_RECHARGE":
                retrofitRecharge = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                break;
            case "URL_TYPE_UPI":
                retrofitForUpi = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                break;
            case "URL_TYPE_TOKEN":
                // Only the token type uses plainOkHttpClient; every non-asset type except token
                // shares okHttpClient.
                retrofitForToken = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(plainOkHttpClient)
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                break;
            case "URL_TYPE_WEB_ROOT":
                retrofitWebRoot = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                break;
            // An unrecognised type overwrites the main Retrofit with this base URL.
            default:
                retrofitApi = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
        }
    }

    private static SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    private static void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        ApiClient.sslSocketFactory = sslSocketFactory;
    }

    /**
     * Encodes each byte as two uppercase hex characters, high nibble first, so the output is twice
     * the input length. A null array gives "", and an empty array also gives "". The byte is
     * sign-extended to an int before the shift, so the 0x0f mask is needed; for example, 0xFF
     * becomes -1, shifting right by 4 gives 0x0FFFFFFF, and masking leaves 15, which maps to "F".
     */
    public static String fromByteArrayToHexString(byte[] arr){
        if(arr == null){
            return "";
        }
        try {
            char[] ret = new char[arr.length<<1];
            for(int i = 0, j = 0; i < arr.length; i++){
                ret[j++] = HEX_DIGITS[(arr[i]>>>4)&0x0f];
                ret[j++] = HEX_DIGITS[ arr[i]     &0x0f];
            }
            return new String(ret);
        }
        catch (Exception e){
            throw new IllegalArgumentException("Invalid Input");
        }
    }

    /**
     * Copies the first trust manager into trustManagerX509, then scans its accepted issuers and
     * returns true at the first one whose signature hex equals licenceCertSignature. If that
     * reference is null, no issuer matches. The hook check runs only when a trust manager exists,
     * and any exception yields false.
     */
    private static boolean  validateCert() {

        boolean validCert = false;

        if (trustManager != null) {
            trustManagerX509 = (X509TrustManager) trustManager[0];
        }

        try {
            String clientCertSignature;

            if (trustManagerX509 != null) {
                for (int i = 0; i < trustManagerX509.getAcceptedIssuers().length; i++) {
                    clientCertSignature = fromByteArrayToHexString(
                            ((X509Certificate) trustManagerX509.getAcceptedIssuers()[i]).getSignature()
                    );
                    if (clientCertSignature.equals(licenceCertSignature)) {
                        validCert = true;
                        break;
                    }
                }

                HookUtil hookUtil = new HookUtil(mContext);
                isHd = hookUtil.isApplicationHooked();
            }
        } catch (Exception e) {
            e.toString();
        }
        return validCert;
    }



    // check for SSL certificate signature
    private static void validateIntegrityCheck() {

        String clientCertSignature;

        if (trustManagerX509 != null && trustManagerX509.getAcceptedIssuers() != null) {

            for (int i = 0; i < trustManagerX509.getAcceptedIssuers().length; i++) {
                clientCertSignature = fromByteArrayToHexString(
                        ((X509Certificate) trustManagerX509.getAcceptedIssuers()[i]).getSignature());
                if (clientCertSignature.equals(licenceCertSignature)) {
                    break;
                }
            }

            HookUtil hookUtil = new HookUtil(mContext);
            isHd = hookUtil.isApplicationHooked();
        }
    }
}
