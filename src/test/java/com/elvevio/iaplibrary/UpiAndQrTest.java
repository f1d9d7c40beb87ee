/*
 * Starts the payment activity with the other extras a host can pass, lets it run against the local
 * replacement server and checks the result intent. The cases are a parsed UPI QR with a chosen
 * account, a merchant request carrying UPI payer details, a card QR with a merchant id, and a
 * load-and-pay request. UPI flows finish on their own, with no sheet interaction; QR and
 * load-and-pay flows pick a row from the payment mode sheet the same way PaymentModesTest does.
 * Outcomes are checked on result extras, the wallet balance and the history reported by
 * SideTestHost.
 */
package com.elvevio.iaplibrary;

import static com.elvevio.iaplibrary.side.SideTestHost.inHistory;
import static com.elvevio.iaplibrary.side.SideTestHost.resourceOf;
import static com.elvevio.iaplibrary.side.SideTestHost.waitFor;
import static com.elvevio.iaplibrary.side.SideTestHost.walletBalance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.iaplibrary.newuiux.IVRActivity2;
import com.elvevio.iaplibrary.side.SideTestHost;
import com.elvevio.iaplibrary.v2.ElvevioPaymentV2Activity;
import com.elvevio.iaplibrary.v2.PaymentModeSheet;
import com.elvevio.iapsdk.api.model.AddCard;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.iapsdk.api.model.LinkedCardInfo;
import com.elvevio.iapsdk.api.model.PaymentCardsResponse;
import com.elvevio.iapsdk.api.model.QRInitRequest;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import backend.PaymentEndpoints;
import backend.ReplacementServer;
import payment.PaymentResponseData;
import paymentapi.PaymentApi;

/** UPI through the UPI module and at launch, QR pay and load-and-pay, as a host starts them, against the replacement back end. */
@RunWith(RobolectricTestRunner.class)
public class UpiAndQrTest {
    /**
     * Set by start; row, sheetList and result all read it, so each test calls start first.
     */
    private ElvevioPaymentV2Activity payment;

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
        // One @Before method, so the permission is always granted before the sign-in runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SideTestHost.signIn();
    }

    private void start(Intent intent) {
        // setClass points whatever intent a test built at the payment activity and keeps all its
        // extras.
        payment = Robolectric.buildActivity(ElvevioPaymentV2Activity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ElvevioPaymentV2Activity.class)).setup().get();
    }

    private static IapInitRequest merchantRequest(long amount, String mode) {
        IapInitRequest request = new IapInitRequest();
        request.setMerchantId("1001");
        request.setMerchantName("Corner Shop");
        // nanoTime gives each request its own merchant transaction id.
        request.setMerchantTxnId("M" + System.nanoTime());
        request.setTxnAmt(amount);
        request.setTxnDesc("Order");
        request.setPaymentMode(mode);
        request.setCountryCode("91");
        return request;
    }

    /** The mode sheet's row of the given type, laid out so that its clicks see their position. */
    private RecyclerView.ViewHolder row(int type) throws InterruptedException {
        // The wait for a non-empty list comes first, because the sheet is added after start
        // returns.
        waitFor(() -> sheetList() != null && sheetList().getAdapter() != null && sheetList().getAdapter().getItemCount() > 0);
        RecyclerView list = sheetList();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                // Scrolling plus an exact measure and layout make RecyclerView bind the holder, so
                // findViewHolderForAdapterPosition can return it.
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 2000);
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    private RecyclerView sheetList() {
        for (Fragment f : payment.getSupportFragmentManager().getFragments()) {
            // Only a sheet whose dialog exists counts. Until then this returns null and waitFor
            // keeps polling.
            if (f instanceof PaymentModeSheet && ((PaymentModeSheet) f).getDialog() != null) {
                return ((PaymentModeSheet) f).getDialog().findViewById(R.id.payment_lst);
            }
        }
        return null;
    }

    /**
     * Accepts only RESULT_OK and returns the whole intent, because the UPI flows report through
     * separate extras rather than a paymentResponse.
     */
    private Intent result() throws InterruptedException {
        waitFor(() -> payment.isFinishing());
        ShadowActivity shadow = shadowOf(payment);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    /**
     * The account handed in as the selected card: type 3, with a VPA, a bank account id and a bank
     * name.
     */
    private static PaymentCardsResponse upiAccount() {
        PaymentCardsResponse card = new PaymentCardsResponse();
        card.setType(3);
        card.setVpa("asha@okbank");
        card.setBankAcId("77");
        card.setBankName("HDFC Bank");
        return card;
    }

    @Test
    public void upiQrWithAnAccountPaysThePayeeThroughTheUpiModule() throws Exception {
        // The map uses the standard UPI QR parameters: payee address, payee name, amount and note.
        HashMap<String, String> qr = new HashMap<>();
        qr.put("pa", "tea.stall@okaxis");
        qr.put("pn", "Tea Stall");
        qr.put("am", "12.50");
        qr.put("tn", "Chai");
        start(new Intent().putExtra("iapQRString", qr).putExtra("isValidUpiQr", true).putExtra("selectedCard", upiAccount()));
        // The QR amount "12.50" must come back unchanged as txnAmount, and the account id "77" as
        // accountNo.
        Intent paid = result();
        assertTrue(paid.getBooleanExtra("isUPI", false));
        assertEquals("12.50", paid.getStringExtra("txnAmount"));
        assertEquals("77", paid.getStringExtra("accountNo"));
        assertTrue(inHistory(paid.getStringExtra("Elvevio_TxnID")));
    }

    @Test
    public void upiAtLaunchPaysTheValidatedMerchantVpa() throws Exception {
        // The payer's bank, account id and VPA come in as launch extras, so no sheet row is
        // tapped.
        start(new Intent().putExtra("iapInitRequest", merchantRequest(5600, "UPI")).putExtra("bankName", "HDFC Bank")
                .putExtra("bankAccountId", "77").putExtra("payerVirtualAddress", "asha@okbank"));
        Intent paid = result();
        assertTrue(paid.getBooleanExtra("isUPI", false));
        // The request amount is in hundredths: 5600 comes back as "56.00".
        assertEquals("56.00", paid.getStringExtra("txnAmount"));
        assertTrue(inHistory(paid.getStringExtra("Elvevio_TxnID")));
    }

    @Test
    public void cardQrIsPaidFromTheWalletChosenOnTheSheet() throws Exception {
        long before = walletBalance();
        QRInitRequest qr = new QRInitRequest();
        qr.setMerchantName("Book Store");
        qr.setTransactionAmount(3300);
        qr.setTransactionDesc("Books");
        qr.setCountryCode(91);
        // The card QR carries no merchant id of its own; the "2002" extra must reappear as the
        // response's merchantId.
        start(new Intent().putExtra("iapQRInitRequest", qr).putExtra("visaMerchantId", "2002"));
        // Row type 2 is the wallet, so the balance must drop by exactly 3300.
        row(2).itemView.findViewById(R.id.payBtn).performClick();
        PaymentResponseData paid = (PaymentResponseData) result().getSerializableExtra("paymentResponse");
        assertEquals("2002", paid.merchantId);
        assertEquals(before - 3300, walletBalance());
        assertTrue(inHistory(paid.elvevioTxnId));
    }

    @Test
    public void loadAndPayLoadsTheShortfallByCardAfterTheOtp() throws Exception {
        LinkedCardInfo info = new LinkedCardInfo();
        info.setCardNumber("4111111111111111");
        info.setCardExpiryMM("12");
        info.setCardExpiryYYYY("2030");
        AddCard add = new AddCard();
        add.setLinkedCardInfo(info);
        // The card is linked on the server first so that it shows as row 0.
        resourceOf(ApiClient.getRetrofit(PaymentApi.class, null).addCard("6022", add));
        long balance = walletBalance();
        // Asking for the balance plus 2500 leaves the wallet 2500 short; with a balance of 10000,
        // the request is for 12500.
        start(new Intent().putExtra("iapInitRequest", merchantRequest(balance + 2500, "ALL"))
                .putExtra("isLoadPayEnabled", true).putExtra("isWalletSelected", true));
        View card = row(0).itemView;
        ((EditText) card.findViewById(R.id.cvvEdit)).setText(PaymentEndpoints.issuerCvv("4111111111111111", "12", "2030"));
        card.findViewById(R.id.payBtn).performClick();
        // The OTP screen is built from the intent the payment started for a result, and its result
        // is fed back by hand.
        waitFor(() -> shadowOf(payment).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(payment).getNextStartedActivityForResult();
        IVRActivity2 ivr = Robolectric.buildActivity(IVRActivity2.class, started.intent).setup().get();
        ((EditText) ivr.findViewById(R.id.pin_entry_otp)).setText(PaymentEndpoints.lastOtp());
        ivr.findViewById(R.id.btn_secure_pay).performClick();
        waitFor(ivr::isFinishing);
        shadowOf(payment).receiveResult(new Intent(payment, IVRActivity2.class), shadowOf(ivr).getResultCode(), shadowOf(ivr).getResultIntent());
        PaymentResponseData paid = (PaymentResponseData) result().getSerializableExtra("paymentResponse");
        // The 2500 shortfall is loaded by card and the whole amount is paid from the wallet, so
        // the balance ends at zero.
        assertEquals(0, walletBalance());
        assertTrue(inHistory(paid.elvevioTxnId));
    }
}
