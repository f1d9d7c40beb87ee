/*
 * Pays a gateway merchant's order end to end against the replacement back end. pay builds
 * ElvevioPaymentV2Activity with an "ALL" mode init request and polls until the PaymentModeSheet
 * fragment and the PaymentFlow singleton have loaded. It then fires the sheet's pay action with a
 * new card. The gateway activity that is started for a result is built from the captured intent
 * and run until it finishes, and its result is passed back to the payment activity. The payment
 * activity's own result is what the host would see, and the card's expiry year is the only input
 * the two tests vary.
 */
package com.elvevio.iaplibrary.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elvevio.iaplibrary.payu.PaymentsActivity;
import com.elvevio.iaplibrary.v2.ElvevioPaymentV2Activity;
import com.elvevio.iaplibrary.v2.PaymentModeSheet;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.iapsdk.api.model.PaymentCardsResponse;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.PaymentSideEndpoints;
import backend.ReplacementServer;
import payment.PaymentResponseData;
import rensanor.PaymentFlow;

/**
 * A gateway merchant's payment: init answers pgMode SDK, the mode sheet runs PaymentFlow (hashes,
 * payment details, stored cards, value-added services) and the card is paid in the gateway's
 * browser; the result comes back through ElvevioPaymentV2Activity to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        ReplacementServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        SideTestHost.signIn();
    }

    /** Starts the payment as the host does, pays the card from the sheet's card row; the result the host gets. */
    private ShadowActivity pay(String expiryYear) throws Exception {
        // PaymentFlow.instance is static and outlives each test. Clearing it keeps the wait below
        // from passing on data loaded by the previous test.
        PaymentFlow.instance = null; // the flow of the previous test in this JVM
        IapInitRequest request = new IapInitRequest();
        request.setMerchantId(PaymentSideEndpoints.GATEWAY_MERCHANT);
        request.setMerchantName("Gateway Shop");
        request.setMerchantTxnId("G" + System.nanoTime());
        request.setTxnAmt(12345);
        request.setTxnDesc("Order");
        request.setPaymentMode("ALL");
        request.setCountryCode("91");
        ElvevioPaymentV2Activity payment = Robolectric.buildActivity(ElvevioPaymentV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElvevioPaymentV2Activity.class).putExtra("iapInitRequest", request)).setup().get();
        // A one-element array, because the polling lambda cannot assign a local variable.
        PaymentModeSheet[] sheet = new PaymentModeSheet[1];
        // The flow has the gateway's payment details, stored cards and issuing banks' status.
        SideTestHost.waitFor(() -> {
            for (Fragment f : payment.getSupportFragmentManager().getFragments()) {
                // Scans every fragment on each poll and keeps the last PaymentModeSheet it finds.
                if (f instanceof PaymentModeSheet) sheet[0] = (PaymentModeSheet) f;
            }
            // Ready means the sheet's adapter exists, the card statuses have arrived, and exactly
            // three net banks are loaded, the count this test expects the back end to serve.
            return sheet[0] != null && sheet[0].paymentModeAdapter != null && PaymentFlow.getInstance().cardStatuses != null
                    && PaymentFlow.getInstance().netBanks.size() == 3;
        });
        // The 12345 passed as txnAmt comes out as "123.45", so the amount travels in hundredths.
        assertEquals("123.45", PaymentFlow.getInstance().paymentParams.getAmount());

        PaymentCardsResponse card = new PaymentCardsResponse();
        card.setType(1);
        card.setNewCard(true);
        card.setCardNumber("4111 1111 1111 1111");
        card.setNameOnCard("Asha Rao");
        card.setExpiryMonth("12");
        card.setExpiryYear(expiryYear);
        card.setCvv("123");
        ((PaymentModeSheet.PaymentActionHandler) sheet[0].paymentModeAdapter.listener).onPayAction(card, "123");

        ShadowActivity.IntentForResult browser = shadowOf(payment).getNextStartedActivityForResult();
        // The test requires the gateway's browser to be started with request code 100.
        assertEquals(100, browser.requestCode);
        PaymentsActivity gateway = Robolectric.buildActivity(PaymentsActivity.class, browser.intent).setup().get();
        SideTestHost.waitFor(gateway::isFinishing);
        // The recorded browser intent is passed back, so the shadow matches it to the pending
        // request and delivers the gateway's code and data to onActivityResult.
        shadowOf(payment).receiveResult(browser.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        SideTestHost.waitFor(payment::isFinishing);
        return shadowOf(payment);
    }

    @Test
    public void cardPaidAtTheGateway() throws Exception {
        ShadowActivity host = pay("2031");
        assertEquals(Activity.RESULT_OK, host.getResultCode());
        PaymentResponseData paid = (PaymentResponseData) host.getResultIntent().getSerializableExtra("paymentResponse");
        assertEquals("123.45", paid.txnAmt);
        assertTrue(paid.elvevioTxnId.length() > 0);
    }

    @Test
    public void expiredCardFailsAtTheGateway() throws Exception {
        ShadowActivity host = pay("2020");
        // With a past expiry year the gateway refuses the card, and the host sees only
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, host.getResultCode());
    }
}
