/*
 * Drives the second-factor SDK end to end under Robolectric against a local replacement server,
 * which a system property points the SDK at. Each test launches the SDK activity from a plain host
 * Activity and walks its fragments by tag: verifyotp, createpin, authpay, changepin and enablefp.
 * Results arrive through the callback into results, and the helpers wait for them by idling the
 * main looper. setUp clears preferences, so every test starts unregistered. PIN payments and
 * operations therefore first call registered(), which runs the SMS-code and PIN registration.
 */
package branotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.minkasu.android.twofa.R;
import com.minkasu.android.twofa.enums.BranotiaOperationType;
import com.minkasu.android.twofa.enums.CardType;
import com.minkasu.android.twofa.sdk.BranotiaCallbackInfo;
import com.minkasu.android.twofa.sdk.MinkasuSDKActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ReplacementServer;
import backend.TwoFactorEndpoints;
import keystore.AndroidKeyStoreProvider;

/** A payment's second factor as a host app runs it, against the replacement 2FA server. */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorPaymentTest {
    /**
     * Four digits because typePin fills exactly four boxes.
     */
    private static final String PIN = "4321";
    /**
     * Result payloads in arrival order; assertSuccess consumes them from the front.
     */
    private final List<JSONObject> results = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        int port;
        // Port 0 makes the OS hand out free ports; the sockets are closed when the block ends,
        // before the server starts on the chosen port.
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            port = a.getLocalPort();
        }
        ReplacementServer.start(port);
        // Uses the port the server reports, so the SDK talks to the instance just started.
        System.setProperty("branotia.server.url", "http://127.0.0.1:" + ReplacementServer.port() + "/twofa");
        // Static state is reset so a token from an earlier test is not reused.
        AppLocale.token = null;
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the stored flags, such as branotia_isVerified, that registration sets.
        Preferences.getInstance(host).clear();
    }

    @After
    public void tearDown() {
        ReplacementServer.stop();
    }

    private FragmentActivity startPayment() throws Exception {
        AuthRequest request = AuthRequest.create("merchant-1", "entity-token", "app-1", "customer-42");
        request.setScreenState(PaymentType.CREDIT);
        request.setPaymentCallback(BankCode.TEST_BANK1);
        request.setCardType(CardType.VISA);
        request.setClientToken("SANDBOX");
        request.setOptions(AuthOperation.AUTH_PAY);
        request.setTimeout(12345);
        request.setLocale("9876543210");
        request.setCustomerId("result-channel");
        request.setPinToken("XXXX 1234");
        request.setReturnUrl("bank-txn-1");
        request.setOtp("card-1");
        // Only callbacks with infoType 1 are recorded; others are ignored.
        MinkasuSDKActivity.startPayment(host, request, info -> {
            if (info.getInfoType() == 1) results.add(info.getData());
        });
        // startPayment only records an Intent on the host, so the test builds the SDK activity
        // from that Intent and runs it through setup.
        return Robolectric.buildActivity(MinkasuSDKActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with a 20 ms sleep, about 10 seconds in all, idling the main
        // looper each round so posted work and server replies get handled. A last idle and the
        // assertion fail with "timed out" if the condition never holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static Fragment shown(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View screen(FragmentActivity activity, String tag) throws InterruptedException {
        // Waits both for the fragment and for its view, since a fragment can be added before its
        // view exists.
        waitFor(() -> shown(activity, tag) != null && shown(activity, tag).getView() != null);
        return shown(activity, tag).getView();
    }

    private static View pinRow(View screen) {
        // The four PIN boxes share one parent, and mk_pin1 sits in it, so its parent is the row
        // typePin fills.
        return (View) screen.findViewById(R.id.mk_pin1).getParent();
    }

    private static void typePin(View row, String pin) {
        // Puts one character into each of the first four children; a PIN shorter than four
        // characters makes substring throw.
        for (int i = 0; i < 4; i++)
            ((EditText) ((ViewGroup) row).getChildAt(i)).setText(pin.substring(i, i + 1));
    }

    private String otp() throws Exception {
        // Looks up the last code the server issued for the customer id the SDK stored; the result
        // is null until a code has been sent.
        return TwoFactorEndpoints.lastOtp(Preferences.getInstance(host).getString("branotia_customer_id", ""));
    }

    private FragmentActivity registerWithPin(String pin) throws Exception {
        return verifyAndSetPin(startPayment(), pin);
    }

    /** The person types the SMS code on the OTP screen showing, then the PIN twice. */
    private FragmentActivity verifyAndSetPin(FragmentActivity sdk, String pin) throws Exception {
        waitFor(() -> shown(sdk, "verifyotp") != null && shown(sdk, "verifyotp").getView() != null);
        waitFor(() -> {
            // otp() throws checked exceptions, so any failure counts as "not yet" and polling goes
            // on.
            try { return otp() != null; } catch (Exception e) { return false; }
        });
        View otpScreen = shown(sdk, "verifyotp").getView();
        ((EditText) otpScreen.findViewById(R.id.txtOtp)).setText(otp());
        otpScreen.findViewById(R.id.btnVerifyOTP).performClick();
        waitFor(() -> shown(sdk, "createpin") != null && shown(sdk, "createpin").getView() != null);
        View pinScreen = shown(sdk, "createpin").getView();
        typePin(pinScreen.findViewById(R.id.mk_pin_new), pin);
        // The same PIN goes into both the new and confirm boxes so they match.
        typePin(pinScreen.findViewById(R.id.mk_pin_confirm), pin);
        pinScreen.findViewById(R.id.btnSave).performClick();
        return sdk;
    }

    private void registered() throws Exception {
        registerWithPin(PIN);
        // Waits for the registration payment's result, then empties the list so later checks see
        // only new results.
        waitFor(() -> !results.isEmpty());
        results.clear();
    }

    private FragmentActivity payByPin(String pin) throws Exception {
        FragmentActivity sdk = startPayment();
        // A registered customer lands on authpay, where typing four digits alone completes the
        // payment; no button is pressed.
        typePin(pinRow(screen(sdk, "authpay")), pin);
        return sdk;
    }

    private FragmentActivity operation(BranotiaOperationType type) {
        // Operations take no AuthRequest, and every callback is recorded whatever its infoType.
        MinkasuSDKActivity.startOperation(host, type, "customer-42", info -> results.add(info.getData()));
        return Robolectric.buildActivity(MinkasuSDKActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private void assertSuccess() throws Exception {
        waitFor(() -> !results.isEmpty());
        // Removes the result it checks, so consecutive calls check consecutive results.
        assertEquals("SUCCESS", results.remove(0).getString("status"));
    }

    @Test
    public void firstPaymentRegistersBySmsCodeAndPinAndSucceeds() throws Exception {
        FragmentActivity sdk = registerWithPin(PIN);
        waitFor(() -> !results.isEmpty());
        assertEquals("SUCCESS", results.get(0).getString("status"));
        assertTrue(sdk.isFinishing());
        // Successful registration leaves branotia_isVerified set to true.
        assertTrue(Preferences.getInstance(host).getBoolean("branotia_isVerified", false));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        FragmentActivity sdk = startPayment();
        waitFor(() -> shown(sdk, "verifyotp") != null && shown(sdk, "verifyotp").getView() != null);
        waitFor(() -> {
            try { return otp() != null; } catch (Exception e) { return false; }
        });
        View otpScreen = shown(sdk, "verifyotp").getView();
        ((EditText) otpScreen.findViewById(R.id.txtOtp)).setText(otp().equals("000000") ? "111111" : "000000");
        otpScreen.findViewById(R.id.btnVerifyOTP).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(sdk.getString(R.string.branotia_err_2513), shadowOf(dialog).getMessage().toString());
        // A refused code shows an error dialog and reports no result to the host.
        assertTrue(results.isEmpty());
    }

    @Test
    public void secondPaymentAuthenticatesByPin() throws Exception {
        registered();
        FragmentActivity sdk = payByPin(PIN);
        assertSuccess();
        assertTrue(sdk.isFinishing());
    }

    @Test
    public void wrongPinIsRefused() throws Exception {
        registered();
        // Any PIN but 4321 is wrong. The test waits for a dialog whose title is the incorrect-PIN
        // text, and checks that no result was reported.
        FragmentActivity sdk = payByPin("1111");
        String expected = sdk.getString(R.string.branotia_incorrect_pay_pin_title);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && expected.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertTrue(results.isEmpty());
    }

    @Test
    public void biometricsTurnOnWithAPaymentAndOffOnTheToggleScreen() throws Exception {
        // The keystore provider and a sensor with one enrolled fingerprint are set up before
        // registration and the payment that enables biometrics.
        AndroidKeyStoreProvider.install();
        ShadowFingerprintManager sensor = Shadow.extract(host.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        registered();
        FragmentActivity sdk = startPayment();
        View auth = screen(sdk, "authpay");
        // The enable-fingerprint button is pressed before the PIN, so entering the PIN confirms
        // enabling.
        auth.findViewById(R.id.btnEnableFP).performClick();
        typePin(pinRow(auth), PIN);
        waitFor(() -> shown(sdk, "authentication_fp_verification_fragment") != null);
        // The shadow sensor reports a match, and idling for two seconds lets the delayed steps
        // that follow it run.
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSuccess();
        assertTrue(Preferences.getInstance(host).getBoolean("branotia_use_fingerprint", false));

        // DISABLE_BIOMETRICS opens the enablefp screen, where PIN and save turn the flag off. The
        // check defaults to true, so a missing key would fail it.
        View toggle = screen(operation(BranotiaOperationType.DISABLE_BIOMETRICS), "enablefp");
        typePin(pinRow(toggle), PIN);
        toggle.findViewById(R.id.btnSave).performClick();
        assertSuccess();
        assertFalse(Preferences.getInstance(host).getBoolean("branotia_use_fingerprint", true));
    }

    @Test
    public void pinIsChangedAndThenPays() throws Exception {
        registered();
        // CHANGE_PAYPIN opens changepin, which takes the old PIN, then the new one twice.
        View change = screen(operation(BranotiaOperationType.CHANGE_PAYPIN), "changepin");
        typePin(change.findViewById(R.id.mk_pin_old), PIN);
        typePin(change.findViewById(R.id.mk_pin_new), "8765");
        typePin(change.findViewById(R.id.mk_pin_confirm), "8765");
        change.findViewById(R.id.btnSave).performClick();
        assertSuccess();
        // Paying with the new PIN proves the change took effect.
        payByPin("8765");
        assertSuccess();
    }

    @Test
    public void forgottenPinIsSetAgainAfterTheSmsCode() throws Exception {
        registered();
        FragmentActivity sdk = startPayment();
        screen(sdk, "authpay").findViewById(R.id.btnForgotPin).performClick();
        // Confirming the forgot-PIN dialog drops registration, so the test waits for
        // branotia_isVerified to become false.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Preferences prefs = Preferences.getInstance(host);
        waitFor(() -> !prefs.getBoolean("branotia_isVerified", false));
        // The same SDK activity moves on to OTP and PIN creation, so the flow continues there
        // instead of starting a new payment.
        verifyAndSetPin(sdk, "8765");
        assertSuccess();
        payByPin("8765");
        assertSuccess();
    }

    @Test
    public void initListenersHearNoStateBeforeInitAndMayLeaveWhenNotified() {
        InitManager manager = InitManager.getInstance();
        // With no sessions there is no init state yet for "early".
        manager.sessions = null;
        List<Object> heard = new ArrayList<>();
        InitManager.InitListener[] once = new InitManager.InitListener[2];
        for (int i = 0; i < 2; i++) {
            int n = i;
            // Each listener removes itself only when it gets a non-null response, and it does so
            // while being notified.
            once[n] = (status, response) -> {
                if (response != null) manager.removeListener("early", once[n]);
                heard.add(response);
                return null;
            };
            manager.addListener("early", once[n]);
        }
        // Before any state exists, adding a listener calls it once at once with null.
        assertEquals(Arrays.asList(null, null), heard);
        InitState state = new InitState("early");
        manager.notifyListeners("early", state);
        // notifyListeners reaches both listeners, even though each removes itself during the call.
        assertEquals(Arrays.asList(null, null, state, state), heard);
    }

    @Test
    public void netBankingLandingPaysThroughTheBankApp() throws Exception {
        // The bank's app is installed and takes the checkout action; it answers as the bank would.
        ComponentName bankApp = new ComponentName("com.csam.icici.bank.imobile", "com.csam.icici.bank.imobile.Checkout");
        ShadowPackageManager packages = shadowOf(host.getPackageManager());
        // Registers the bank app component with a launcher filter and the checkout action, so that
        // package queries find it.
        packages.addActivityIfNotPresent(bankApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(bankApp, launcher);
        IntentFilter checkout = new IntentFilter("com.csam.icici.bank.imobile.Minkasu");
        checkout.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(bankApp, checkout);

        AuthRequest request = AuthRequest.create("merchant-1", "entity-token", "app-1", "customer-42");
        request.setScreenState(PaymentType.NET_BANKING);
        request.setPaymentCallback(BankCode.ICICI_BANK);
        request.setMerchantRef("login");
        request.setLoading(true);
        request.setChallenge("challenge-1");
        request.setTimeout(12345);
        request.setClientToken("SANDBOX");
        request.setOptions(AuthOperation.AUTH_PAY);
        request.setLocale("9876543210");
        request.setCustomerId("result-channel");
        request.setDeviceId("net-banking-login");
        MinkasuSDKActivity.startPayment(host, request, info -> {
            if (info.getInfoType() == 1) results.add(info.getData());
        });
        ActivityController<MinkasuSDKActivity> screen = Robolectric.buildActivity(MinkasuSDKActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        FragmentActivity sdk = screen.get();
        View landing = screen(sdk, "checkout");
        // Waits until the checkout fragment's encKey is set, and checks the activity is still
        // open, before pressing pay.
        waitFor(() -> ((PaymentFragment) shown(sdk, "checkout")).encKey != null);
        assertFalse(sdk.isFinishing());
        landing.findViewById(R.id.btnPayIMobile).performClick();
        Intent started = shadowOf(sdk).getNextStartedActivityForResult().intent;
        // The hand-off goes to the bank app's package, and its payment info starts with the
        // request's challenge followed by "|aggregator-".
        assertTrue(started.getStringExtra("intent_payment_info").startsWith("challenge-1|aggregator-"));
        assertEquals("com.csam.icici.bank.imobile", started.getPackage());
        // Pausing before delivering the result and resuming afterwards mirrors a return from
        // another app.
        screen.pause();
        // The bank app's reply: JSON with code 200 in the data extra, which the SDK reports to the
        // host as success.
        shadowOf(sdk).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("data", "{\"code\": 200, \"message\": \"Paid\"}"));
        screen.resume();
        assertSuccess();
        assertTrue(sdk.isFinishing());
    }
}
