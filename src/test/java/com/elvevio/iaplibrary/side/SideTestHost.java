/*
 * Shared helpers for the side tests, which all need the replacement server running. signIn clears
 * BaseApp's static instance and fetches the SDK's public key. It then asks the server's
 * /partner/token endpoint for a new partner user's token data and creates that user's wallet
 * through WalletSDK, blocking until onWalletCreated. waitFor is the polling loop the other helpers
 * and tests rely on: it sleeps and idles the main looper, so both background network work and
 * main-thread callbacks move forward. await and resourceOf turn a LiveData back-end call into a
 * plain return value, and walletBalance and inHistory build on resourceOf.
 */
package com.elvevio.iaplibrary.side;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.TxnHistoryRequest;
import com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.newUI.TxnHistoryResponse;
import com.elvevio.iapsdk.api.model.ModeOfPay;
import com.elvevio.walletsdk.ElvevioConfigResponseCallback;
import com.elvevio.walletsdk.ElvevioInitialisationCallBack;
import com.elvevio.walletsdk.WalletSDK;
import com.elvevio.walletsdk.healthCheck.app.BaseApp;
import com.elvevio.walletsdk.pojo.WalletDetail;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.ReplacementServer;
import paymentapi.PaymentApi;
import service.WalletService;

/** The host's part in the payment tests: a partner user's wallet session, as the host app opens it. */
public final class SideTestHost {
    /**
     * Combined with nanoTime in partnerUserId, so every signIn creates a user the server has not
     * seen.
     */
    private static int users;

    private SideTestHost() {
    }

    public static void signIn() throws Exception {
        // Each test runs with a new Application, so BaseApp's leftover static instance is cleared
        // by reflection before the SDK is used again.
        Field baseApp = BaseApp.class.getDeclaredField("instance");
        baseApp.setAccessible(true);
        baseApp.set(null, null);
        // A throwaway activity that only serves as the context WalletSDK.getInstance is given.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[] publicKey = new String[1];
        // publicKey[0] is read as soon as this call returns and is sent to the server as
        // clientPublicKey.
        WalletSDK.getPublicKey(new ElvevioConfigResponseCallback() {
            public void onCertificateFetchSuccess(String key) {
                publicKey[0] = key;
            }

            public void onCertificateFetchFailed(String code, String message) {
            }
        });
        JSONObject request = new JSONObject().put("partnerCode", "P1").put("partnerUserId", "side-user-" + ++users + "-" + System.nanoTime())
                .put("clientPublicKey", publicKey[0]);
        // Posts the request the way a partner's own server would. The JSON body of the answer is
        // the user's token data that createWallet takes.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + ReplacementServer.port() + "/partner/token").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject user = new JSONObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        boolean[] created = new boolean[1];
        // Only onWalletCreated is acted on. If any other callback ends the attempt, created stays
        // false and waitFor's final assertion fails once it times out.
        WalletSDK.getInstance(host).createWallet(user, "P1", "QA", new ElvevioInitialisationCallBack() {
            public void receiveElvevioHealthCheck() {
            }

            public void onSDKInitialisationComplete(String code, String status) {
            }

            public void onSDKInitialisationFailed(String code, String status) {
            }

            public void onTokenExpired() {
            }

            public void onWalletCreated(String code, String status, WalletDetail walletDetails) {
                created[0] = true;
            }

            public void onWalletFetchFailed(String code, String status) {
            }

            public void onWalletCreationFailed(String code, String status) {
            }

            public void onSDKProcessComplete(String code, String status) {
            }
        }, "1000");
        waitFor(() -> created[0]);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1500 rounds of a 10 ms sleep followed by a main-looper idle, so about 15 seconds
        // of sleep, before giving up.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so one that turned true in the last round passes;
        // otherwise the test fails here with an AssertionError.
        assertTrue(done.getAsBoolean());
    }

    /** The value a back-end call delivers. */
    static <T> T await(LiveData<T> call) throws InterruptedException {
        Object[] value = new Object[1];
        // Keeps the latest value delivered. A null delivery is treated the same as no answer, so
        // the wait continues.
        call.observeForever(v -> value[0] = v);
        waitFor(() -> value[0] != null);
        @SuppressWarnings("unchecked") T t = (T) value[0];
        return t;
    }

    /** The resource of the answer that a back-end call delivers. */
    public static <T> T resourceOf(LiveData<ApiResponse<T>> call) throws InterruptedException {
        Object[] out = new Object[1];
        // Stores the response's resource, so an answer that carries no resource keeps the wait
        // going until it times out.
        call.observeForever(r -> out[0] = r.getResource());
        waitFor(() -> out[0] != null);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    /** The signed-in user's wallet balance, from the payment modes. */
    public static long walletBalance() throws InterruptedException {
        // Reads the balance of the first wallet in the payment modes answer.
        return resourceOf(ApiClient.getRetrofit(PaymentApi.class, null).fetchPayModes(new ModeOfPay())).getData().getWallets().get(0).getBalance();
    }

    /** Whether the wallet's history holds this transaction. */
    public static boolean inHistory(String txnId) throws InterruptedException {
        TxnHistoryResponse history = resourceOf(ApiClient.getRetrofit(WalletService.class, null).getTxnHistory(new TxnHistoryRequest(null, null, null, true)));
        // Matches by txnId with equals, so txnId must not be null.
        return history.getData().stream().anyMatch(t -> txnId.equals(t.getTxnId()));
    }
}
