/*
 * Pays merchant requests end to end through the payment activity, started with an IapInitRequest
 * extra the way a host starts it, against the local replacement server. Each test waits until the
 * payment mode sheet's list has rows, picks a row by its view type and taps its pay button. Card
 * flows then pass through the OTP screen, while net banking and UPI collect pass through the
 * in-app web page, whose form this class posts itself. Robolectric does not launch started
 * activities on its own, so child screens are built here from the intent the payment started and
 * their results are fed back by hand. Outcomes are read from the activity's result code and
 * PaymentResponseData, and from the wallet balance and history through SideTestHost.
 */
package com.elvevio.iaplibrary;

import static com.elvevio.iaplibrary.side.SideTestHost.inHistory;
import static com.elvevio.iaplibrary.side.SideTestHost.resourceOf;
import static com.elvevio.iaplibrary.side.SideTestHost.waitFor;
import static com.elvevio.iaplibrary.side.SideTestHost.walletBalance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevio.iaplibrary.side.SideTestHost;
import com.elvevio.iaplibrary.v2.ElvevioPaymentV2Activity;
import com.elvevio.iaplibrary.v2.PaymentModeSheet;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.walletsdk.ElvevioConfigResponseCallback;
import com.elvevio.walletsdk.ElvevioInitialisationCallBack;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.WalletSDK;
import com.elvevio.walletsdk.healthCheck.app.BaseApp;
import com.elvevio.walletsdk.pojo.WalletDetail;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import android.Manifest;
import android.webkit.WebView;


import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.iapsdk.api.model.ModeOfPay;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.meltelix.elvevio.wibmouicomponents.AlertDialogFragment;
import payment.PaymentResponseData;

import backend.PaymentEndpoints;
import backend.ReplacementServer;
import com.elvevio.iaplibrary.newuiux.IVRActivity2;
import com.elvevio.iapsdk.api.model.AddCard;
import com.elvevio.iapsdk.api.model.LinkedCardInfo;
import paymentapi.PaymentApi;

/** Pays a merchant request through ElvevioPaymentV2Activity, as a host starts it, against the replacement back end. */
@RunWith(RobolectricTestRunner.class)
public class PaymentModesTest {
    /**
     * Both fields are set by startPayment; sheet, result, child, handBack and bankPage all read
     * payment, so each test calls startPayment before them.
     */
    private ActivityController<ElvevioPaymentV2Activity> controller;
    private ElvevioPaymentV2Activity payment;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test in the class and is stopped once they have all run.
        ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        ReplacementServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        // JUnit does not fix the order between this and grantPhoneState; both run before each
        // test.
        SideTestHost.signIn();
    }

    /** Starts the payment as the host does and waits for the mode sheet's list. */
    private RecyclerView startPayment(long amount) throws Exception {
        IapInitRequest request = new IapInitRequest();
        request.setMerchantId("1001");
        request.setMerchantName("Corner Shop");
        // nanoTime gives each payment its own merchant transaction id, which matters when one test
        // starts two payments, as wrongCvvOrOtpCancelsThePayment does.
        request.setMerchantTxnId("M" + System.nanoTime());
        request.setTxnAmt(amount);
        request.setTxnDesc("Order");
        request.setPaymentMode("ALL");
        request.setCountryCode("91");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ElvevioPaymentV2Activity.class)
                .putExtra("iapInitRequest", request);
        // setup() takes the activity through create, start, resume and visible before the test
        // touches it.
        controller = Robolectric.buildActivity(ElvevioPaymentV2Activity.class, intent).setup();
        payment = controller.get();
        // Each clause guards the next: the sheet, its dialog, the list, its adapter and at least
        // one row must all exist. The sheet is looked up again on every check because it is added
        // asynchronously.
        waitFor(() -> sheet() != null && sheet().getDialog() != null
                && sheet().getDialog().findViewById(R.id.payment_lst) != null
                && ((RecyclerView) sheet().getDialog().findViewById(R.id.payment_lst)).getAdapter() != null
                && ((RecyclerView) sheet().getDialog().findViewById(R.id.payment_lst)).getAdapter().getItemCount() > 0);
        return sheet().getDialog().findViewById(R.id.payment_lst);
    }

    /**
     * Returns the first PaymentModeSheet among the activity's fragments, or null while none has
     * been added yet.
     */
    private PaymentModeSheet sheet() {
        for (Fragment f : payment.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaymentModeSheet) return (PaymentModeSheet) f;
        }
        return null;
    }

    /** The row of the given type, laid out so that its clicks see their position. */
    private RecyclerView.ViewHolder row(RecyclerView list, int type) {
        // Uses the first position whose view type matches. The tests use 0 for a saved card, 1 for
        // a new card, 2 for the wallet, 5 for net banking and 6 for UPI.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                // Scrolling and then an exact 1080x2000 measure and layout force RecyclerView to
                // create and bind the holder. Without them, findViewHolderForAdapterPosition
                // returns null, because nothing lays the list out in a test.
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 2000);
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** The payment's own result once it has finished. */
    private PaymentResponseData result(int code) throws InterruptedException {
        // Waits until the payment activity finishes and checks its result code. Only a RESULT_OK
        // result is read for its serialised paymentResponse; any other code gives null.
        waitFor(() -> payment.isFinishing());
        ShadowActivity shadow = shadowOf(payment);
        assertEquals(code, shadow.getResultCode());
        return code == Activity.RESULT_OK ? (PaymentResponseData) shadow.getResultIntent().getSerializableExtra("paymentResponse") : null;
    }

    /** Runs the child screen the payment started for a result and hands its result back. */
    private <A extends Activity> A child(Class<A> type) throws InterruptedException {
        // getNextStartedActivityForResult removes the intent it returns, so each call to child
        // takes the next screen the payment started. The assertion checks that this screen is the
        // expected class before it is built from the same intent.
        waitFor(() -> shadowOf(payment).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private void handBack(Activity child, int requestCode) throws InterruptedException {
        waitFor(child::isFinishing);
        // The intent names the child's class, which is what Robolectric uses to find the payment's
        // earlier start for result. The child's own result code and data are passed through
        // unchanged.
        shadowOf(payment).receiveResult(new Intent(payment, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Plays the browser on the bank's page: posts its form with the customer's decision, runs its answer's bridge call. */
    private void bankPage(String decision) throws Exception {
        // The bank page is loaded into the WebView as inline data, so its HTML can be read back
        // from the shadow. The test then does what a browser would: it submits the form and hands
        // the returned script call to the bridge.
        InAppWebDataActivity web = child(InAppWebDataActivity.class);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.web_view));
        String html = page.getLastLoadData().data;
        // Takes the first action attribute in the page as the form's target URL.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(action.find());
        // The decision goes first, followed by each hidden input's name and value in page order.
        // Values are URL-encoded; names are matched only as word characters.
        StringBuilder form = new StringBuilder("decision=" + decision);
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
        while (hidden.find()) form.append('&').append(hidden.group(1)).append('=').append(java.net.URLEncoder.encode(hidden.group(2), "UTF-8"));
        HttpURLConnection post = (HttpURLConnection) new URL(action.group(1)).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The capture runs to the last "')" on its line, so for a reply containing
        // processResponseData('{"s":"ok"}') it yields {"s":"ok"}. That string is passed to the
        // "HTMLOUT" interface, just as the page's script would pass it.
        Matcher call = Pattern.compile("processResponseData\\('(.*)'\\)").matcher(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(call.find());
        ((WebJsBridge) page.getJavascriptInterface("HTMLOUT")).processResponseData(call.group(1));
        handBack(web, 30004);
    }

    @Before
    public void grantPhoneState() {
        // Granted before each test, so that any phone-state read the payment makes during start-up
        // is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void walletPaysFromTheBalanceAndShowsInHistory() throws Exception {
        // The balance is read before paying. After the wallet row's pay, it must drop by exactly
        // the amount, for example from 50000 to 37655 for 12345.
        long before = walletBalance();
        RecyclerView list = startPayment(12345);
        row(list, 2).itemView.findViewById(R.id.payBtn).performClick();
        PaymentResponseData paid = result(Activity.RESULT_OK);
        assertEquals("200", paid.resCode);
        assertEquals(before - 12345, walletBalance());
        assertTrue(inHistory(paid.elvevioTxnId));
    }

    private void typeNewCard(RecyclerView list, String number, String cvv) {
        View card = row(list, 1).itemView;
        ((EditText) card.findViewById(R.id.txt_cardno)).setText(number);
        ((EditText) card.findViewById(R.id.txt_valid_expiry)).setText("12/30");
        ((EditText) card.findViewById(R.id.txt_cvv)).setText(cvv);
        ((EditText) card.findViewById(R.id.txt_nickname)).setText("Travel");
        card.findViewById(R.id.payBtn).performClick();
    }

    @Test
    public void unknownBinStopsBeforeAddingTheCard() throws Exception {
        RecyclerView list = startPayment(2500);
        // The card number's leading digits are ones the server does not know. Because the expected
        // outcome is that nothing happens, the test idles a fixed fifty times, about half a
        // second, rather than waiting for a condition.
        typeNewCard(list, "9999000000000001", "123");
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, shadowOf(payment).peekNextStartedActivityForResult());
        assertTrue(!payment.isFinishing());
        // The server is asked directly for the pay modes to confirm that no card was linked.
        assertEquals(0, resourceOf(ApiClient.getRetrofit(PaymentApi.class, null).fetchPayModes(new ModeOfPay())).getData().getLinkedCards().size());
    }

    @Test
    public void netBankingPaysOnTheBankPage() throws Exception {
        RecyclerView list = startPayment(99900);
        // The net-banking row holds a nested bank list. It needs its own measure, where 0 is an
        // unspecified spec, and its own layout before its first child view exists to be tapped.
        RecyclerView banks = row(list, 5).itemView.findViewById(R.id.netBankList);
        banks.measure(0, 0);
        banks.layout(0, 0, 1080, 600);
        banks.getChildAt(0).findViewById(R.id.ll_root).performClick();
        bankPage("approve");
        PaymentResponseData paid = result(Activity.RESULT_OK);
        assertEquals("HDFC", paid.bankCode);
        assertTrue(inHistory(paid.elvevioTxnId));
    }

    @Test
    public void upiCollectPaysWhenThePayerApproves() throws Exception {
        RecyclerView list = startPayment(4200);
        View vpa = row(list, 6).itemView;
        ((EditText) vpa.findViewById(R.id.vpaEdit)).setText("asha@okbank");
        vpa.findViewById(R.id.payBtn).performClick();
        bankPage("approve");
        PaymentResponseData paid = result(Activity.RESULT_OK);
        // The response carries the amount as the same digits that were requested, as a string.
        assertEquals("4200", paid.txnAmt);
        assertTrue(inHistory(paid.elvevioTxnId));
    }

    @Test
    public void cancelAbortsWithResultCanceled() throws Exception {
        startPayment(1500);
        // Cancel opens a confirmation dialog fragment under an empty tag. The test waits until
        // that dialog's view exists, then taps its primary button, and the payment must end with
        // RESULT_CANCELED.
        sheet().getDialog().findViewById(R.id.cancelBtn).performClick();
        waitFor(() -> payment.getSupportFragmentManager().findFragmentByTag("") instanceof AlertDialogFragment
                && ((AlertDialogFragment) payment.getSupportFragmentManager().findFragmentByTag("")).getView() != null);
        ((AlertDialogFragment) payment.getSupportFragmentManager().findFragmentByTag("")).getView().findViewById(R.id.btn_click_primary).performClick();
        result(Activity.RESULT_CANCELED);
    }

    @Test
    public void topBankGridWithoutBanksBindsEmptySlots() {
        // A bare activity serves only as the context. The adapter gets a null bank list, and
        // binding slot 0 must leave the bank name empty instead of failing.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TopBankAdapter adapter = new TopBankAdapter(null, activity, bank -> { });
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        RecyclerView.ViewHolder slot = adapter.onCreateViewHolder(grid, 0);
        adapter.onBindViewHolder(slot, 0);
        assertEquals("", ((TextView) slot.itemView.findViewById(R.id.txt_bank)).getText().toString());
    }

    /**
     * The issuer CVV for this card is computed by PaymentEndpoints from the number and expiry, so
     * tests never hard-code it.
     */
    private static final String CARD = "4111111111111111";

    /**
     * Links the card on the server through the payment API before the payment starts, so the sheet
     * shows it as a saved-card row.
     */
    private static void linkCard() throws InterruptedException {
        LinkedCardInfo info = new LinkedCardInfo();
        info.setCardNumber(CARD);
        info.setCardExpiryMM("12");
        info.setCardExpiryYYYY("2030");
        AddCard add = new AddCard();
        add.setLinkedCardInfo(info);
        resourceOf(ApiClient.getRetrofit(PaymentApi.class, null).addCard("6022", add));
    }

    private void paySavedCard(String cvv) throws Exception {
        // Starts a 7700 payment, types the given CVV into the saved-card row and taps pay.
        View card = row(startPayment(7700), 0).itemView;
        ((EditText) card.findViewById(R.id.cvvEdit)).setText(cvv);
        card.findViewById(R.id.payBtn).performClick();
    }

    /** Types the OTP sent (or a wrong one) on the IVR screen the payment opened and hands its result back. */
    private void enterOtp(boolean right) throws InterruptedException {
        // Reads the OTP the server last issued. A wrong entry is "000000", or "000001" if the real
        // OTP happens to be "000000", so it always differs from the real one.
        IVRActivity2 ivr = child(IVRActivity2.class);
        String otp = PaymentEndpoints.lastOtp();
        ((EditText) ivr.findViewById(R.id.pin_entry_otp)).setText(right ? otp : otp.equals("000000") ? "000001" : "000000");
        ivr.findViewById(R.id.btn_secure_pay).performClick();
        handBack(ivr, 30002);
    }

    @Test
    public void newCardIsAddedAndPaysAfterTheOtp() throws Exception {
        RecyclerView list = startPayment(5000);
        // A new card is entered with its issuer CVV. After the OTP, the payment succeeds and the
        // server lists exactly one linked card.
        typeNewCard(list, CARD, PaymentEndpoints.issuerCvv(CARD, "12", "2030"));
        enterOtp(true);
        PaymentResponseData paid = result(Activity.RESULT_OK);
        assertEquals(5000L, Long.parseLong(paid.txnAmt));
        assertTrue(inHistory(paid.elvevioTxnId));
        assertEquals(1, resourceOf(ApiClient.getRetrofit(PaymentApi.class, null).fetchPayModes(new ModeOfPay())).getData().getLinkedCards().size());
    }

    @Test
    public void savedCardPaysWithItsCvvAndTheOtp() throws Exception {
        // The card is linked first so that it appears as row 0 of the sheet.
        linkCard();
        paySavedCard(PaymentEndpoints.issuerCvv(CARD, "12", "2030"));
        enterOtp(true);
        assertTrue(inHistory(result(Activity.RESULT_OK).elvevioTxnId));
    }

    @Test
    public void wrongCvvOrOtpCancelsThePayment() throws Exception {
        linkCard();
        String cvv = PaymentEndpoints.issuerCvv(CARD, "12", "2030");
        // The wrong CVV is chosen the same way as the wrong OTP: "000", or "001" if the real CVV
        // is "000".
        paySavedCard(cvv.equals("000") ? "001" : "000");
        result(Activity.RESULT_CANCELED);
        // A wrong CVV must end the payment before any OTP screen is started.
        assertEquals(null, shadowOf(payment).peekNextStartedActivityForResult());
        // A second payment with the right CVV overwrites controller and payment, so the next
        // result() reads the new activity, which the wrong OTP must cancel.
        paySavedCard(cvv);
        enterOtp(false);
        result(Activity.RESULT_CANCELED);
    }
}
