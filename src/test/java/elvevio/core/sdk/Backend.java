/*
 * Sets up the SDK tests the way a host app would. start() brings up ReplacementServer on a free
 * port and installs the keystore provider. It initialises secure prefs and points ApiClient's two
 * Retrofit setups at the server's /api/ base. Then it fetches a token through
 * AppStartViewModel.getToken, stores it in TokenData, and derives the secret key from the server
 * public key carried in that token. login() must follow start(). await() and resource() turn
 * LiveData results into values by idling the main looper until one arrives.
 */
package elvevio.core.sdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiModuleConfigs;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.KeyPairGenerator;
import com.elvevio.basesdklib.security.pojo.TokenResponse;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;

import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import backend.ReplacementServer;
import elvevio.core.sdk.appstart.pojo.LoginResponse;
import elvevio.core.sdk.appstart.viewmodel.AppStartViewModel;
import keystore.AndroidKeyStoreProvider;

/** Starts the replacement back end and sets the SDK up on it as a host does, with a token from getToken. */
final class Backend {

    /**
     * Account number of the user the server is seeded with; callers pass it as an int through
     * Integer.parseInt.
     */
    static final String ACCOUNT = "100001";
    static final String MOBILE = "9876543210";

    private Backend() {
    }

    static AppStartViewModel start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ReplacementServer.start(port);
        // Installed before secure prefs are initialised and before any key generation below.
        AndroidKeyStoreProvider.install();
        SecurePrefHandler.init(app);
        String base = "http://127.0.0.1:" + ReplacementServer.port() + "/api/";
        ApiModuleConfigs configs = new ApiModuleConfigs();
        configs.setProgramMode("QA");
        configs.setBuildType("");
        ApiClient.setApiKey("host-api-key");
        ApiClient.setOkHttpInit(false);
        ApiClient.initRetrofit(configs, base, app, null);
        // A second Retrofit setup with the "URL_TYPE_TOKEN" type, on the same base URL as the
        // default one above.
        ApiClient.initRetrofit(configs, base, app, "URL_TYPE_TOKEN");
        AppStartViewModel viewModel = new AppStartViewModel(app);
        // The token request carries the API key and the device's EC public key; its resource is
        // used without a null check, and await has already asserted the response itself is
        // non-null.
        TokenResponse token = await(viewModel.getToken(ApiClient.getApiKey(), KeyPairGenerator.getECPubKey())).getResource();
        TokenData.setToken(token);
        // Runs after the token is stored, because it needs the server public key that came with
        // that token.
        KeyPairGenerator.generateSecretKey(token.getServerPublicKey(), ApiClient.getApiKey());
        return viewModel;
    }

    /** Logs the seeded user in with the PIN, as the login screen does. */
    static LoginResponse login(AppStartViewModel viewModel) throws Exception {
        // PIN "1234", device "device-1" and mode 1, with the seeded account; BiometricLoginTest
        // uses mode 2 for its biometric credential.
        return await(viewModel.login("", "1234", "device-1", 1, Integer.parseInt(ACCOUNT))).getResource();
    }

    static <T> T await(LiveData<T> data) throws InterruptedException {
        // The empty observer keeps the LiveData active, because a LiveData with no active observer
        // need not deliver or start its work.
        data.observeForever(value -> { });
        // Waits at most 500 × 10 ms, about 5 s, idling the main looper so queued results are
        // delivered; a value that stays null fails the assert below.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(data.getValue());
        return data.getValue();
    }

    static <T> T resource(LiveData<ApiResponse<T>> data) throws InterruptedException {
        ApiResponse<T> response = await(data);
        // The assert message is the response's error, so a failed call shows the server's reason
        // rather than just a null.
        assertNotNull(String.valueOf(response.getError()), response.getResource());
        return response.getResource();
    }
}
