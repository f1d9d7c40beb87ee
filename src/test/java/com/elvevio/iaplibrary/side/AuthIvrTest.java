/*
 * Drives card authentication end to end under Robolectric against the local replacement back end.
 * Each test signs in a new wallet user and then calls authenticate, which links a card through the
 * payment API and launches AuthActivity with an init request for that card. authenticate then
 * captures the IVRActivity that AuthActivity starts for a result and builds it from the captured
 * intent. enterOtp types an OTP, taps pay, and hands IVRActivity's result code and intent back to
 * AuthActivity by hand, because the two activities are built separately and nothing else carries
 * the result across. authenticate must run before enterOtp or the back-press test, since it fills
 * the auth and ivr fields.
 */
package com.elvevio.iaplibrary.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.iaplibrary.AuthActivity;
import com.elvevio.iaplibrary.IVRActivity;
import com.elvevio.iapsdk.api.model.AddCard;
import com.elvevio.iapsdk.api.model.AddCardResponse;
import com.elvevio.iapsdk.api.model.CardData;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.iapsdk.api.model.LinkedCardInfo;
import com.elvevio.walletsdk.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.PaymentEndpoints;
import backend.ReplacementServer;
import payment.PaymentResponseData;
import paymentapi.PaymentApi;

/** The host authenticates a card payment on AuthActivity; the issuer asks for the OTP on IVRActivity. */
@RunWith(RobolectricTestRunner.class)
public class AuthIvrTest {
    private static final String CARD = "4111111111111111";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, so all three tests share one server; each test still
        // gets its own user in signIn.
        ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        ReplacementServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        SideTestHost.signIn();
        // Granted on the shadow application before any screen is built, so READ_PHONE_STATE checks
        // made by the screens under test find the permission held.
        shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Links the card as the wallet does, then starts AuthActivity for it; the OTP screen it opens. */
    private AuthActivity auth;
    /**
     * Built from the intent AuthActivity started for a result; it stays null until authenticate
     * has run.
     */
    private IVRActivity ivr;

    private void authenticate() throws Exception {
        LinkedCardInfo info = new LinkedCardInfo();
        info.setCardNumber(CARD);
        info.setCardExpiryMM("12");
        info.setCardExpiryYYYY("2031");
        info.setNameOnCard("Asha Rao");
        AddCard addCard = new AddCard();
        addCard.setLinkedCardInfo(info);
        // await polls the LiveData until the add-card answer arrives. The card reference id it
        // returns, not the card number, is what the init request carries.
        ApiResponse<AddCardResponse> added = SideTestHost.await(ApiClient.getRetrofit(PaymentApi.class, null).addCard("6022", addCard));
        CardData card = new CardData();
        card.setRefId(String.valueOf(added.getResource().getData().getCardRefId()));
        // The CVV is computed by PaymentEndpoints from the same number and expiry that were
        // linked, so it matches what the back end expects for this card.
        card.setCvv2(PaymentEndpoints.issuerCvv(CARD, "12", "2031"));
        IapInitRequest request = new IapInitRequest();
        request.setMerchantId("1001");
        request.setMerchantName("Corner Shop");
        // The nanoTime suffix gives each test its own merchant transaction id, so repeated runs
        // against the same server do not reuse one.
        request.setMerchantTxnId("M" + System.nanoTime());
        request.setTxnAmt(12345);
        request.setPaymentMode("LC");
        request.setCardData(card);
        auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("iapInitRequest", request)).setup().get();
        ShadowActivity shadowAuth = shadowOf(auth);
        // Polls with main-looper idling until AuthActivity has asked to start something for a
        // result. peek leaves the entry in place, so the get on the next line returns the same
        // one.
        SideTestHost.waitFor(() -> shadowAuth.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowAuth.getNextStartedActivityForResult();
        // The test requires AuthActivity to use request code 30002 when it opens the OTP screen.
        assertEquals(30002, next.requestCode);
        assertEquals(IVRActivity.class.getName(), next.intent.getComponent().getClassName());
        ivr = Robolectric.buildActivity(IVRActivity.class, next.intent).setup().get();
    }

    /** Enters the OTP and hands IVRActivity's result back to AuthActivity, as the system does. */
    private ShadowActivity enterOtp(String otp) throws Exception {
        ((EditText) ivr.findViewById(R.id.pin_entry_otp)).setText(otp);
        ivr.findViewById(R.id.btn_secure_pay).performClick();
        // IVRActivity finishes only after the back end has answered the OTP check, so this wait
        // covers the network round trip.
        SideTestHost.waitFor(ivr::isFinishing);
        // The shadow finds the pending request by an intent for the same component, so a fresh
        // IVRActivity intent is enough to route the result into AuthActivity's onActivityResult.
        shadowOf(auth).receiveResult(new Intent(RuntimeEnvironment.getApplication(), IVRActivity.class),
                shadowOf(ivr).getResultCode(), shadowOf(ivr).getResultIntent());
        // The tests that use this helper expect AuthActivity to finish as soon as it receives the
        // OTP screen's result, whatever the outcome.
        assertTrue(auth.isFinishing());
        return shadowOf(auth);
    }

    @Test
    public void cardPaidWithTheOtp() throws Exception {
        authenticate();
        // lastOtp is the code the replacement back end issued for the authentication just started.
        ShadowActivity result = enterOtp(PaymentEndpoints.lastOtp());
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        PaymentResponseData paid = (PaymentResponseData) result.getResultIntent().getSerializableExtra("paymentResponse");
        assertNotNull(paid.elvevioTxnId);
        // -1 is only the fallback for a missing extra. The test requires an ActionCode of 0 to be
        // present.
        assertEquals(0, result.getResultIntent().getIntExtra("ActionCode", -1));
    }

    @Test
    public void wrongOtpCancels() throws Exception {
        authenticate();
        String otp = PaymentEndpoints.lastOtp();
        // Sends a six-digit code that cannot match the issued one: 000000, or 111111 if the issued
        // OTP happens to be 000000.
        ShadowActivity result = enterOtp(otp.equals("000000") ? "111111" : "000000");
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        // A cancelled result still carries an intent, so the lookup does not fail; only the
        // payment response is absent.
        assertNull(result.getResultIntent().getSerializableExtra("paymentResponse"));
    }

    @Test
    public void cancellingOnTheOtpScreenCancels() throws Exception {
        authenticate();
        // Back on the OTP screen opens a confirmation dialog rather than leaving at once; its
        // positive button confirms the cancel.
        ivr.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog click before the test checks whether the screen is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ivr.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ivr).getResultCode());
    }
}
