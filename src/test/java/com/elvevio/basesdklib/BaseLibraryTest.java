/*
 * Runs the base library's repository and view models against a local replacement server, after a
 * setup that repeats the host's start-up step by step. Before each test, setUp asks the server for
 * a partner token over plain HTTP and stores it in TokenData. It also registers the token's SDK
 * API key, derives the shared secret from the server's public key, and only then builds the
 * Retrofit client on the server's api path. Each test reads its LiveData result through await,
 * which keeps the main looper running until a value arrives or the wait gives out.
 */
package com.elvevio.basesdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiModuleConfigs;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.KeyPairGenerator;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;
import com.elvevio.basesdklib.security.pojo.RenewTokenRequest;
import com.elvevio.basesdklib.security.pojo.TokenResponse;
import com.elvevio.basesdklib.security.viewmodel.AppSecurityViewModel;
import com.elvevio.basesdklib.theme.ThemeViewModel;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.walletsdk.healthCheck.model.pojo.RenewTokenResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.ReplacementServer;

/** The base library against the replacement back end, set up as WalletSDK sets it up. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {
    /**
     * The Robolectric application, used as the context for Retrofit and for both view models.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field because the theme test rebuilds the client with these same QA settings but a
     * different base path.
     */
    private final ApiModuleConfigs configs = new ApiModuleConfigs();
    private String base;

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
        // The base URL is built from port() rather than from the constant, so every request below
        // goes to the port the server reports.
        base = "http://127.0.0.1:" + ReplacementServer.port() + "/";
        // The JSON is put together by hand, so the client's EC public key goes into the string
        // exactly as KeyPairGenerator returns it, with no escaping.
        String request = "{\"partnerCode\":\"P1\",\"partnerUserId\":\"u1\",\"clientPublicKey\":\""
                + KeyPairGenerator.getECPubKey() + "\"}";
        HttpURLConnection post = (HttpURLConnection) new URL(base + "partner/token").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(request.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the POST body and blocks until the server answers; the
        // reply is parsed as a TokenResponse.
        TokenResponse token = new Gson().fromJson(new String(post.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8), TokenResponse.class);
        // The token, the API key and the derived secret are all set before initRetrofit, so they
        // are already in place when the first test call goes out.
        TokenData.setToken(token);
        ApiClient.setApiKey(token.getSDKApiKey());
        KeyPairGenerator.generateSecretKey(token.getServerPublicKey(), token.getSDKApiKey());
        configs.setProgramMode("QA");
        configs.setBuildType("");
        ApiClient.setOkHttpInit(false);
        // A null last argument builds the ordinary API client; the theme test passes a URL type
        // here instead.
        ApiClient.initRetrofit(configs, base + "api/", app, null);
    }

    /**
     * The no-op observer makes the LiveData active, so a source that only works while observed
     * starts delivering. The loop polls up to 500 times with 10 ms sleeps, about five seconds in
     * all, and idles the main looper on each pass so posted values get dispatched. If the value is
     * still null after that, assertNotNull fails the test.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        data.observeForever(value -> { });
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(data.getValue());
        return data.getValue();
    }

    @Test
    public void renewalGoesEncryptedAndBringsANewToken() throws Exception {
        // The token from setUp is renewed. The reply must carry a different token and an expiry,
        // in epoch milliseconds, that is later than now.
        String old = TokenData.getToken().getToken();
        ApiResponse<RenewTokenResponse> response = await(BaseRepo.getInstance().renewToken(
                new RenewTokenRequest("P1", old, "device-1"), ApiClient.getApiKey()));
        RenewTokenResponse renewed = response.getResource();
        assertEquals("200", renewed.getResCode());
        assertNotEquals(old, renewed.getToken());
        assertTrue(renewed.getExpiry() > System.currentTimeMillis());
    }

    @Test
    public void expiredTokenStopsTheCallBeforeTheServer() throws Exception {
        // Setting the expiry one millisecond in the past makes the stored token already expired.
        // The test expects an error on the response and the repository's time-out flag set to
        // true.
        TokenData.getToken().setExpiry(System.currentTimeMillis() - 1);
        ApiResponse<RenewTokenResponse> response = await(BaseRepo.getInstance().renewToken(
                new RenewTokenRequest("P1", "t", "device-1"), ApiClient.getApiKey()));
        assertNotNull(response.getError());
        assertEquals(Boolean.TRUE, await(BaseRepo.getInstance().observeTimeOut()));
    }

    @Test
    public void tokenTheServerDoesNotKnowRaisesTheCommonError() throws Exception {
        // The repository's shared error LiveData is read here, not the call's own result. That
        // result is observed only so the call actually starts.
        TokenData.getToken().setToken("unknown");
        BaseRepo.getInstance().renewToken(new RenewTokenRequest("P1", "t", "device-1"), ApiClient.getApiKey())
                .observeForever(value -> { });
        assertNotNull(await(BaseRepo.getInstance().getError()));
    }

    @Test
    public void securityCheckReportsTheServersAnswer() throws Exception {
        // The app as installed: signed by one certificate.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The same made-up certificate is put on both the legacy signatures array and the
        // SigningInfo shadow, so either API the security check reads sees one signer.
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(info.signatures);
        // "launch" is the argument handed to the check; the test only asserts that the server
        // answers with code 200.
        ElvevioResponse status = await(new AppSecurityViewModel(app).getSecurityCheckStatus("launch"));
        assertEquals("200", status.getResCode());
    }

    @Test
    public void themeIsFetchedFromThePartnersAssets() throws Exception {
        // Assets off the S3 host are fetched unsigned.
        UIUtil.s3BaseUrl = "https://wallet-dev-assets.example/";
        // The static S3 base URL is set before the client is rebuilt on the partner path with the
        // assets URL type. The test then expects a non-empty theme JSON object.
        ApiClient.initRetrofit(configs, base + "P1/", app, "URL_TYPE_FOR_ASSETS");
        JsonObject theme = await(new ThemeViewModel(app).readThemeJson()).getResource();
        assertTrue(theme.size() > 0);
    }
}
