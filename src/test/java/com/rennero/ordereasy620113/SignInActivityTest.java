/*
 * Drives the sign-in screen end to end without a JS runtime. The MainApplication's React context
 * gets an emitter module that records each device event in `events`, a local ReplacementServer is
 * started, and the "iam.url" property is pointed at it. Then the GetAuthToken module opens the
 * sign-in screen from a foreground ReactActivity, and SignInActivity is built from the intent that
 * was captured. Each test then acts on that activity: posting the login form and feeding the
 * redirect to the WebViewClient, clicking the sign-up link, or switching the network off.
 */
package com.rennero.ordereasy620113;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.ReplacementServer;

/**
 * The JS side of the React Native host, played here: it listens for device events and calls
 * GetAuthToken.goToSignInPage from the screen in front. Robolectric's WebView loads nothing, so
 * the page is fetched from the replacement back end and the WebViewClient is driven with the URLs
 * the server gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SignInActivityTest {
    /**
     * Each entry is the event name and then its payload, as a native module emitted them; the
     * token test polls this list because that event can arrive after the redirect is handled.
     */
    private final List<Object[]> events = new ArrayList<>();
    private SignInActivity activity;
    private WebView webView;

    @Before
    public void openSignInPage() throws Exception {
        int port;
        // Port 0 makes the OS pick a free port; the socket is closed by try-with-resources before
        // the server starts, so the server can bind that port itself.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ReplacementServer.start(port);
        // The property is set before goToSignInPage runs below, so the sign-in screen is opened
        // with the local server's address already in place.
        System.setProperty("iam.url", "http://127.0.0.1:" + ReplacementServer.port());
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ReactApplicationContext reactContext = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        // Registering this module takes the place of the JS emitter, so events the native side
        // sends to JS are appended to `events` instead.
        reactContext.registerJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class,
                (name, data) -> events.add(new Object[] {name, data}));
        // The started ReactActivity is the screen in front; goToSignInPage starts SignInActivity
        // from it, and Robolectric records that intent instead of launching it.
        ReactActivity jsScreen = Robolectric.buildActivity(ReactActivity.class).setup().get();

        ((SigninAuthModule) reactContext.getNativeModule("GetAuthToken")).goToSignInPage();
        Intent started = shadowOf(jsScreen).getNextStartedActivity();
        // Replaying the recorded intent gives SignInActivity the same extras, and setup() takes it
        // through create, start and resume.
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class, started);
        activity = controller.setup().get();
        webView = activity.findViewById(R.id.webview);
    }

    @Test
    public void signInSendsToken() throws Exception {
        // Robolectric records the URL the activity asked the WebView to load but fetches nothing,
        // so the test loads it over HTTP itself.
        String pageUrl = shadowOf(webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client callbacks are called by hand in the order a real load would fire them; after
        // onPageFinished the progress bar must be INVISIBLE.
        client.onPageStarted(webView, pageUrl, null);
        HttpURLConnection page = (HttpURLConnection) new URL(pageUrl).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("name=\"password\""));
        }
        client.onPageFinished(webView, pageUrl);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());

        // The page's form, as the WebView would post it; the server answers with the redirect.
        HttpURLConnection form = (HttpURLConnection) new URL(Uri.parse(pageUrl).buildUpon().clearQuery().build().toString()).openConnection();
        // Without this, HttpURLConnection would follow the 302 itself, and the Location header the
        // client must see would be lost.
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            // The form fields go URL-encoded ("%40" is '@'), and redirect_uri is copied from the
            // page URL's query and encoded again so it survives as one value.
            out.write(("login_id=user%40mail.example&password=secret&redirect_uri="
                    + Uri.encode(Uri.parse(pageUrl).getQueryParameter("redirect_uri"))).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, form.getResponseCode());
        // The Location is given to the client as the WebView's next navigation; the assert after
        // it expects the activity to be finishing by then.
        client.onPageStarted(webView, form.getHeaderField("Location"), null);
        assertTrue(activity.isFinishing());

        // Polls at most 500 times, 10 ms apart (about 5 s), idling the main looper each time so
        // posted work runs, and stops at the first event.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("AuthTokenResponse", events.get(0)[0]);
        String token = (String) ((Map<?, ?>) events.get(0)[1]).get("authToken");
        assertTrue(token.length() > 20);
    }

    @Test
    public void signUpLinkSendsMarker() {
        // No looper idling follows, so the finish and the signup event are expected to have
        // happened by the time the click returns.
        activity.findViewById(R.id.signup_textarea).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("AuthTokenResponse", events.get(0)[0]);
        Map<?, ?> data = (Map<?, ?>) events.get(0)[1];
        assertEquals("signup", data.get("signup"));
        assertFalse(data.containsKey("authToken"));
    }

    @Test
    public void lostNetworkShowsMessage() {
        // The shadow network is marked inactive first, then the connectivity broadcast is sent and
        // the looper idled so the activity's receiver runs before the toast is read.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
