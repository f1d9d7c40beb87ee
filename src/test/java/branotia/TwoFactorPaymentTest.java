package branotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.minkasu.android.twofa.R;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ReplacementServer;
import backend.TwoFactorEndpoints;

/** A payment's second factor as a host app runs it, against the replacement 2FA server. */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorPaymentTest {
    private final List<JSONObject> results = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        int port;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            port = a.getLocalPort();
        }
        ReplacementServer.start(port);
        System.setProperty("branotia.server.url", "http://127.0.0.1:" + ReplacementServer.port() + "/twofa");
        AppLocale.token = null;
        host = Robolectric.buildActivity(Activity.class).setup().get();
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
        MinkasuSDKActivity.startPayment(host, request, info -> {
            if (info.getInfoType() == 1) results.add(info.getData());
        });
        return Robolectric.buildActivity(MinkasuSDKActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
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

    private static void typePin(View row, String pin) {
        for (int i = 0; i < 4; i++)
            ((EditText) ((ViewGroup) row).getChildAt(i)).setText(pin.substring(i, i + 1));
    }

    private String otp() throws Exception {
        return TwoFactorEndpoints.lastOtp(Preferences.getInstance(host).getString("branotia_customer_id", ""));
    }

    private FragmentActivity registerWithPin(String pin) throws Exception {
        FragmentActivity sdk = startPayment();
        waitFor(() -> shown(sdk, "verifyotp") != null && shown(sdk, "verifyotp").getView() != null);
        waitFor(() -> {
            try { return otp() != null; } catch (Exception e) { return false; }
        });
        View otpScreen = shown(sdk, "verifyotp").getView();
        ((EditText) otpScreen.findViewById(R.id.txtOtp)).setText(otp());
        otpScreen.findViewById(R.id.btnVerifyOTP).performClick();
        waitFor(() -> shown(sdk, "createpin") != null && shown(sdk, "createpin").getView() != null);
        View pinScreen = shown(sdk, "createpin").getView();
        typePin(pinScreen.findViewById(R.id.mk_pin_new), pin);
        typePin(pinScreen.findViewById(R.id.mk_pin_confirm), pin);
        pinScreen.findViewById(R.id.btnSave).performClick();
        return sdk;
    }

    @Test
    public void firstPaymentRegistersBySmsCodeAndPinAndSucceeds() throws Exception {
        FragmentActivity sdk = registerWithPin("4321");
        waitFor(() -> !results.isEmpty());
        assertEquals("SUCCESS", results.get(0).getString("status"));
        assertTrue(sdk.isFinishing());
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
        assertTrue(results.isEmpty());
    }
}
