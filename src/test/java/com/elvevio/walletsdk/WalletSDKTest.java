/*
 * Plays the host app against the replacement back end to test WalletSDK.createWallet and
 * launchWallet. setUp starts the server, clears the SDK's leftover static state, and builds a host
 * activity. The shared callBack records each SDK callback as a short string in events and the URN
 * from onWalletCreated in urn, so tests can assert on which callbacks arrived and in what order.
 * launchDashboard runs launchWallet, builds the WalletActivity it started, and lays out the
 * options list so its rows can be read. The system properties backend.tokenTtlMs and
 * backend.assets tune the back end for a single test and are cleared in tearDown.
 */
package com.elvevio.walletsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.datavault.ElvevioEventService;
import com.elvevio.walletsdk.healthCheck.app.BaseApp;
import com.elvevio.walletsdk.pojo.WalletDetail;
import com.elvevio.walletsdk.utils.WalletDetails;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import backend.ReplacementServer;

/**
 * The host app, played here: it gets the SDK's public key, has the partner token endpoint of the
 * replacement back end make the user's token data, and hands that to createWallet / launchWallet.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletSDKTest {
    /**
     * Order matters: several tests require the first entry to be the initialisation report.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Overwritten by every onWalletCreated, so it holds the URN from the most recent creation.
     */
    private long urn;
    private AppCompatActivity host;

    private final ElvevioInitialisationCallBack callBack = new ElvevioInitialisationCallBack() {
        public void receiveElvevioHealthCheck() {
            events.add("healthCheck");
        }
        public void onSDKInitialisationComplete(String code, String status) {
            events.add("init " + code + " " + status);
        }
        public void onSDKInitialisationFailed(String code, String status) {
            events.add("initFailed " + code);
        }
        public void onTokenExpired() {
            events.add("tokenExpired");
        }
        public void onWalletCreated(String code, String status, WalletDetail walletDetails) {
            urn = walletDetails.getUrn();
            events.add("created " + code);
        }
        public void onWalletFetchFailed(String code, String status) {
            events.add("fetchFailed " + code);
        }
        public void onWalletCreationFailed(String code, String status) {
            events.add("creationFailed " + code);
        }
        public void onSDKProcessComplete(String code, String status) {
            events.add("complete " + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Called before every test, with no matching stop in this class.
        ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
        // Each test has a new Application; the SDK's process-wide singletons are left from the last.
        Field baseApp = BaseApp.class.getDeclaredField("instance");
        baseApp.setAccessible(true);
        baseApp.set(null, null);
        // The initialisation callback from the previous test would otherwise still be registered
        // with the SDK.
        WalletSDK.clearInitialisationCallBack();
        // Clears cached wallet items, so the dashboard tests read the items for this test's
        // launch.
        WalletDetails.getInstance().setWalletItemsList(null);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Cleared after every test, so a shortened token lifetime or an empty assets folder does
        // not carry into the next one.
        System.clearProperty("backend.tokenTtlMs");
        System.clearProperty("backend.assets");
    }

    /** What the partner's own server gets from the token endpoint for one of its users. */
    private JSONObject partnerUserData(String userId) throws Exception {
        String[] publicKey = new String[1];
        WalletSDK.getPublicKey(new ElvevioConfigResponseCallback() {
            public void onCertificateFetchSuccess(String key) {
                publicKey[0] = key;
            }
            public void onCertificateFetchFailed(String code, String message) {
            }
        });
        // The partnerUserId is fixed by the caller, so calling again with the same id refers to
        // the same back-end user.
        JSONObject request = new JSONObject().put("partnerCode", "P1").put("partnerUserId", userId)
                .put("clientPublicKey", publicKey[0]);
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + ReplacementServer.port()
                + "/partner/token").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of 10 ms, about 10 seconds of sleep, with the main looper idled after each
        // round.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message lists the recorded callbacks, showing which ones arrived before the
        // wait gave up.
        assertTrue(events.toString(), done.getAsBoolean());
    }

    @Test
    public void createWalletReportsTheUrnKeptForTheUser() throws Exception {
        JSONObject user = partnerUserData("user-1");
        WalletSDK.getInstance(host).createWallet(user, "P1", "QA", callBack, "1000");
        waitFor(() -> events.contains("created 200"));
        // Initialisation must report "000 SUCCESS" before anything else, including the wallet
        // creation.
        assertEquals("init 000 SUCCESS", events.get(0));
        long first = urn;
        assertTrue(first > 0);
        // The health check was stopped: the SDK forgot the callback and its instance.
        assertNull(WalletSDK.getElvevioInitialisationCallBack());

        events.clear();
        // Fresh token data for the same user id must lead back to the same URN.
        WalletSDK.getInstance(host).createWallet(partnerUserData("user-1"), "P1", "QA", callBack, "1000");
        waitFor(() -> events.contains("created 200"));
        assertEquals(first, urn);

        events.clear();
        WalletSDK.getInstance(host).createWallet(partnerUserData("user-2"), "P1", "QA", callBack, "1000");
        waitFor(() -> events.contains("created 200"));
        // A different partner user must be given a different URN.
        assertNotEquals(first, urn);
    }

    @Test
    public void refusedTokenIsACommonNetworkError() throws Exception {
        // The server answers 401 to a token it doesn't know: that goes to BaseRepo's common network
        // error, not to the wallet callbacks.
        BaseRepo.getInstance().getError().observeForever(error -> events.add("networkError"));
        // Overwrites the token field with a value the server does not know, while the rest of the
        // token data stays valid.
        JSONObject user = partnerUserData("user-3").put("token", "not-a-token");
        WalletSDK.getInstance(host).createWallet(user, "P1", "QA", callBack, "1000");
        waitFor(() -> events.contains("networkError"));
        assertEquals("init 000 SUCCESS", events.get(0));
        // The refusal reaches neither the wallet-created callback nor the creation-failed
        // callback.
        assertTrue(events.stream().noneMatch(e -> e.startsWith("created") || e.startsWith("creationFailed")));
    }

    @Test
    public void expiredTokenFailsTheWalletCreation() throws Exception {
        // The request is not sent, so there is no answer body: code "100" and the local text.
        JSONObject user = partnerUserData("user-8").put("expiry", System.currentTimeMillis() - 1000);
        // An expiry one second in the past makes the SDK treat the token as expired before it
        // sends anything.
        WalletSDK.getInstance(host).createWallet(user, "P1", "QA", callBack, "1000");
        waitFor(() -> events.contains("creationFailed 100"));
        // After this failure the SDK also drops its initialisation callback.
        assertNull(WalletSDK.getElvevioInitialisationCallBack());
    }

    @Test
    public void nonNumericSpanFailsTheInitialisation() throws Exception {
        // The span "30s" is not a number, which must fail initialisation with code 050.
        WalletSDK.getInstance(host).createWallet(partnerUserData("user-4"), "P1", "QA", callBack, "30s");
        // A fixed pause replaces waitFor, because the assertion needs the full callback list to be
        // exactly one entry and no later callback to arrive.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initFailed 050"), events);
        assertNull(WalletSDK.getElvevioInitialisationCallBack());
    }

    private RecyclerView launchDashboard(String userId) throws Exception {
        WalletSDK.getInstance(host).launchWallet(partnerUserData(userId), "P1", "QA", callBack, "1000");
        waitFor(() -> events.contains("created 200"));
        // launchWallet must start WalletActivity from the host through startActivity, after wallet
        // creation has succeeded.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), started.getComponent().getClassName());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, started).setup().get();
        // Waits until the options list exists, since the dashboard fills in after its own back-end
        // calls.
        waitFor(() -> wallet.findViewById(R.id.rel_wallet_options) != null);
        RecyclerView list = wallet.findViewById(R.id.rel_wallet_options);
        list.measure(0, 0);
        // Giving the RecyclerView a 1000 by 2000 size makes it create its child rows; without a
        // layout, getChildAt would find no row to read.
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String label(RecyclerView list, int position) {
        // The position is a child index, which matches the adapter position only for rows laid out
        // from the top of the list.
        return ((TextView) list.getChildAt(position).findViewById(R.id.textViewBankName)).getText().toString();
    }

    @Test
    public void launchWalletShowsTheItemsTheServerSent() throws Exception {
        RecyclerView list = launchDashboard("user-5");
        // The server sends exactly one item for this partner, labelled "Transactions".
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Transactions", label(list, 0));
    }

    @Test
    public void openingTheWalletHandsTheWalletOpenEventToItsWorker() throws Exception {
        launchDashboard("user-8");
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(host);
        // Work is looked up by the tag of ElvevioEventService's class name, and opening the
        // dashboard must enqueue exactly one such request.
        List<WorkInfo> events = workManager.getWorkInfosByTag(ElvevioEventService.class.getName()).get();
        assertEquals(1, events.size());
        // The WorkSpec is read from the work database off the main thread, because Room refuses
        // queries on the main thread unless told otherwise.
        WorkSpec event = CompletableFuture.supplyAsync(() -> workManager.getWorkDatabase().workSpecDao()
                .getWorkSpec(events.get(0).getId().toString())).get();
        assertEquals("wallet_open", event.input.getString("EventName"));
        assertEquals("Wallet Dash", event.input.getString("request_from"));
        // The event counts as handed over only when the worker's state reaches SUCCEEDED.
        waitFor(() -> CompletableFuture.supplyAsync(() -> workManager.getWorkDatabase().workSpecDao()
                .getState(event.id)).join() == WorkInfo.State.SUCCEEDED);
    }

    @Test
    public void launchWalletFallsBackToTheBundledItems() throws Exception {
        // The assets host has nothing for the partner.
        System.setProperty("backend.assets", Files.createTempDirectory("no-assets").toString());
        RecyclerView list = launchDashboard("user-6");
        // The bundled label "Transaction History" differs from the server's "Transactions", which
        // shows the list came from the fallback.
        assertEquals("Transaction History", label(list, 0));
    }

    @Test
    public void healthCheckTicksThenRenewsTheToken() throws Exception {
        // The token is due for renewal (4 minutes before expiry) two seconds after it is made.
        System.setProperty("backend.tokenTtlMs", String.valueOf(4 * 60 * 1000 + 2000));
        launchDashboard("user-7");
        String oldToken = TokenData.getToken().getToken();
        // Advances the main looper's clock by 3 seconds, past the 2-second renewal point, so the
        // delayed health check ticks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(events.contains("healthCheck"));
        waitFor(() -> !oldToken.equals(TokenData.getToken().getToken()));
        // The renewed token must expire more than 4 minutes from now, so it is not itself already
        // due for renewal.
        assertTrue(TokenData.getToken().getExpiry() > System.currentTimeMillis() + 4 * 60 * 1000);
    }
}
