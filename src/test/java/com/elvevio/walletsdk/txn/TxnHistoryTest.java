/*
 * Runs the transaction-history screen end to end against ReplacementServer. setUp starts the
 * server, clears the static BaseApp instance, writes four transactions to a temporary JSON file
 * and passes its path to the server through the backend.transactions property. It then creates a
 * wallet session through /partner/token and createWallet, launches TxnTabsActivity, and waits
 * until the list holds four rows. Each test opens a filter sheet by tapping a chip (0 date, 1
 * category, 2 pay, 3 type) and reads the list by binding rows straight through the adapter.
 * waitFor pumps the main looper while background work finishes.
 */
package com.elvevio.walletsdk.txn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevio.walletsdk.ElvevioConfigResponseCallback;
import com.elvevio.walletsdk.ElvevioInitialisationCallBack;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.WalletSDK;
import com.elvevio.walletsdk.healthCheck.app.BaseApp;
import com.elvevio.walletsdk.pojo.WalletDetail;
import com.elvevio.walletsdk.txn.filter.PaymentFilterAdapter;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ReplacementServer;
import backend.TxnEndpoints;

/**
 * The history screen against the replacement back end: the wallet's transactions come from the
 * file the server is given (four, 1, 5, 40 and 100 days old), the user's session from createWallet.
 */
@RunWith(RobolectricTestRunner.class)
public class TxnHistoryTest {
    /**
     * The L makes DAY a long, so days * DAY is computed in long arithmetic: 100 * DAY =
     * 8,640,000,000, which would overflow an int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * This is the pattern the custom start and end fields are typed in, used by daysAgo.
     */
    private final SimpleDateFormat typed = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Set by onWalletCreated and polled by waitFor in createWallet.
     */
    private boolean created;
    private TxnTabsActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // The server must be up before the token request and the screen's fetches.
        ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
        // Clearing the static instance through reflection keeps an instance left by an earlier
        // test in the same JVM from carrying over.
        Field baseApp = BaseApp.class.getDeclaredField("instance");
        baseApp.setAccessible(true);
        baseApp.set(null, null);
        // One timestamp is used for all four records, so their relative ages are exact.
        long now = System.currentTimeMillis();
        JSONArray txns = new JSONArray()
                .put(txn("T1", now - DAY, "O", "S", "D", "Food").put("txnShortDesc", "Cafe").put("destAccount", "4111111111111111").put("bankName", "HDFC"))
                .put(txn("T2", now - 5 * DAY, "I", "S", "UPI", "Clothing").put("txnShortDesc", "Refund shop").put("sourceAccount", "user@bank").put("bankName", "Axis"))
                .put(txn("T3", now - 40 * DAY, "O", "F", "RW", null).put("txnShortDesc", "Ravi").put("destAccount", "9999888877776666")
                        .put("action", "P2P").put("txnCategory", "P2PD"))
                .put(txn("T4", now - 100 * DAY, "O", "P", "C", "Utilities").put("txnShortDesc", "Power").put("destAccount", "5500000000000004"));
        // The file path must be set before createWallet and the activity launch, because both
        // cause server reads.
        File file = File.createTempFile("txns", ".json");
        Files.write(file.toPath(), txns.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.transactions", file.getPath());
        createWallet("txn-user");
        screen = Robolectric.buildActivity(TxnTabsActivity.class).setup().get();
        // The fragment is attached asynchronously, so this waits for both the fragment and its
        // view.
        waitFor(() -> history() != null && history().getView() != null);
        list = history().getView().findViewById(R.id.recyclerViewList);
        // Four rows means the history fetch has completed and been bound.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @After
    public void tearDown() {
        // Clearing the property keeps later tests in the same JVM from reading this test's file.
        System.clearProperty("backend.transactions");
    }

    /**
     * Every record gets the same 250.5 amount. A null category removes the merCategory key,
     * because org.json drops a key when it is put with a null value.
     */
    private static JSONObject txn(String id, long date, String flow, String status, String mode, String category) throws Exception {
        return new JSONObject().put("txnId", id).put("txnDate", date).put("txnFlow", flow).put("txnStatus", status)
                .put("paymentMode", mode).put("merCategory", category).put("txnAmount", 250.5);
    }

    /**
     * The session is built in three steps: getPublicKey supplies the client key, the key is posted
     * with the partner code and user id to /partner/token, and the JSON that comes back is passed
     * to createWallet. publicKey[0] is read right after getPublicKey, so that callback must run
     * before it returns.
     */
    private void createWallet(String userId) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[] publicKey = new String[1];
        WalletSDK.getPublicKey(new ElvevioConfigResponseCallback() {
            public void onCertificateFetchSuccess(String key) {
                publicKey[0] = key;
            }
            public void onCertificateFetchFailed(String code, String message) {
            }
        });
        JSONObject request = new JSONObject().put("partnerCode", "P1").put("partnerUserId", userId).put("clientPublicKey", publicKey[0]);
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + ReplacementServer.port() + "/partner/token").openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST instead of its default GET.
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream completes the exchange; an error status makes getInputStream
        // throw, which fails setUp.
        JSONObject user = new JSONObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        WalletSDK.getInstance(host).createWallet(user, "P1", "QA", new ElvevioInitialisationCallBack() {
            public void receiveElvevioHealthCheck() {
            }
            public void onSDKInitialisationComplete(String code, String status) {
            }
            public void onSDKInitialisationFailed(String code, String status) {
            }
            public void onTokenExpired() {
            }
            // Only this callback matters here; it releases the wait below.
            public void onWalletCreated(String code, String status, WalletDetail walletDetails) {
                created = true;
            }
            public void onWalletFetchFailed(String code, String status) {
            }
            public void onWalletCreationFailed(String code, String status) {
            }
            public void onSDKProcessComplete(String code, String status) {
            }
        }, "1000");
        waitFor(() -> created);
    }

    /**
     * Runs up to 1000 rounds of a 10 ms sleep followed by a main-looper idle, about ten seconds in
     * all. The sleep lets network threads progress, and the idle runs whatever they post to the
     * main thread. The closing assert fails the test if the condition never became true.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns null until the fragment has been added, which is why the setUp wait checks for null.
     */
    private TxnHistoryFragment history() {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TxnHistoryFragment) return (TxnHistoryFragment) f;
        }
        return null;
    }

    /** The row texts (description) of the list as shown. */
    private List<String> shown() {
        // Each position is bound into a fresh holder instead of reading laid-out children, so
        // every row counts no matter how big the RecyclerView is.
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(bind(i).descText.getText().toString());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private TxnHistoryAdapter.ViewHolder bind(int position) {
        TxnHistoryAdapter adapter = (TxnHistoryAdapter) list.getAdapter();
        // A new holder is created on each call with view type 0, and the adapter is then asked to
        // bind the given position into it.
        TxnHistoryAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** Taps a chip of the filter bar and returns the sheet's dialog. */
    private Dialog openSheet(int chip, String tag) throws InterruptedException {
        RecyclerView chips = history().getView().findViewById(R.id.recyclerFilter);
        // An unmeasured RecyclerView has no children. Laying it out 4000 px wide lets every chip
        // get a view, so getChildAt(chip) matches the chip's adapter position.
        chips.measure(0, 0);
        chips.layout(0, 0, 4000, 200);
        chips.getChildAt(chip).findViewById(R.id.button).performClick();
        // The sheet lives in the history fragment's child manager, and its dialog appears only
        // after the transaction runs, so the wait covers both.
        waitFor(() -> history().getChildFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) history().getChildFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) history().getChildFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private void click(Dialog sheet, int id) {
        sheet.findViewById(id).performClick();
        // Idling runs the work the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyListsTheServerTransactionsNewestFirst() {
        // The order follows the ages 1, 5, 40 and 100 days.
        assertEquals(List.of("Cafe", "Refund shop", "Ravi", "Power"), shown());
        // Position 2 is T3, the failed outgoing record: its amount is prefixed with "-" and it
        // offers a retry. Position 1 (T2, incoming) is prefixed with " +".
        TxnHistoryAdapter.ViewHolder failed = bind(2);
        assertEquals("Payment Failed", failed.statusText.getText().toString());
        assertEquals(screen.getColor(R.color.failed_txn_color), failed.amountText.getCurrentTextColor());
        assertTrue(failed.amountText.getText().toString().startsWith("-"));
        assertEquals(screen.getString(R.string.retry_sending), failed.retryButton.getText().toString());
        assertEquals("Pending", bind(3).statusText.getText().toString());
        assertTrue(bind(1).amountText.getText().toString().startsWith(" +"));
    }

    @Test
    public void categoryFilterNarrowsAndAllRestores() throws Exception {
        Dialog sheet = openSheet(1, "CATEGORY");
        click(sheet, R.id.buttonFood);
        click(sheet, R.id.buttonFailed);
        click(sheet, R.id.buttonCategorySelect);
        // Choosing Food and Failed keeps T1 (Food category) and T3 (failed status), so the two
        // choices combine as either-or rather than narrowing each other.
        assertEquals(List.of("Cafe", "Ravi"), shown());
        sheet = openSheet(1, "CATEGORY");
        // "All" is found by its visible text anywhere under the sheet's root view.
        byText(sheet.findViewById(R.id.buttonFood).getRootView(), "All").performClick();
        click(sheet, R.id.buttonCategorySelect);
        assertEquals(4, shown().size());
    }

    /**
     * Searches depth-first and returns the first TextView, or subclass such as a CheckBox, whose
     * text matches exactly; returns null if none does.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Rows of a sheet's list, laid out so that they can be tapped. */
    private static RecyclerView rows(Dialog sheet, int id) {
        RecyclerView rows = sheet.findViewById(id);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows;
    }

    @Test
    public void payFilterFetchesTheAccountsAndNarrowsToOne() throws Exception {
        Dialog sheet = openSheet(2, "PAY");
        // Five rows appear only after the sheet has fetched the accounts, so the count is polled.
        waitFor(() -> rows(sheet, R.id.paymentList).getAdapter().getItemCount() == 5);
        // All payments, the UPI account, the wallet, then the cards, newest use first.
        PaymentFilterAdapter.ViewHolder card = (PaymentFilterAdapter.ViewHolder) rows(sheet, R.id.paymentList).findViewHolderForAdapterPosition(3);
        // The label combines T1's bank name with the last four digits of its destination account
        // 4111111111111111, giving XX 1111.
        assertEquals("HDFC Debit Card XX 1111", card.paymodeName.getText().toString());
        card.payRow.performClick();
        click(sheet, R.id.buttonPayMode);
        // Only T1 was paid to that card.
        assertEquals(List.of("Cafe"), shown());

        Dialog again = openSheet(2, "PAY");
        waitFor(() -> rows(again, R.id.paymentList).getAdapter().getItemCount() == 5);
        ((PaymentFilterAdapter.ViewHolder) rows(again, R.id.paymentList).findViewHolderForAdapterPosition(0)).payRow.performClick();
        click(again, R.id.buttonPayMode);
        assertEquals(4, shown().size());
    }

    @Test
    public void typeFilterNarrowsToTheTickedTypes() throws Exception {
        Dialog sheet = openSheet(3, "TYPE");
        ((android.widget.CheckBox) byText(rows(sheet, R.id.recyclerViewList), "Credit")).setChecked(true);
        click(sheet, R.id.buttonPayType);
        assertEquals(List.of("Refund shop"), shown());

        sheet = openSheet(3, "TYPE");
        ((android.widget.CheckBox) byText(rows(sheet, R.id.recyclerViewList), "Credit")).setChecked(false);
        click(sheet, R.id.buttonPayType);
        assertEquals(4, shown().size());
    }

    private String daysAgo(int days) {
        // With days = 50 this gives the date 50 × 86,400,000 ms before now, in dd/MM/yyyy form.
        return typed.format(new Date(System.currentTimeMillis() - days * DAY));
    }

    @Test
    public void periodFilterShowsOnlyThatPeriodAndRefusesABackwardRange() throws Exception {
        Dialog sheet = openSheet(0, "DATE");
        // One month keeps the records 1 and 5 days old and drops the one 40 days old. The list is
        // polled until it matches instead of being read once.
        click(sheet, R.id.buttonOneMonth);
        click(sheet, R.id.buttonMonthSelect);
        waitFor(() -> shown().equals(List.of("Cafe", "Refund shop")));

        sheet = openSheet(0, "DATE");
        click(sheet, R.id.buttonCustom);
        ((TextView) sheet.findViewById(R.id.editTextStart)).setText(daysAgo(50));
        ((TextView) sheet.findViewById(R.id.editTextEnd)).setText(daysAgo(60));
        assertFalse(sheet.findViewById(R.id.buttonMonthSelect).isEnabled());
        ((TextView) sheet.findViewById(R.id.editTextEnd)).setText(daysAgo(30));
        assertTrue(sheet.findViewById(R.id.buttonMonthSelect).isEnabled());
        click(sheet, R.id.buttonMonthSelect);
        waitFor(() -> shown().equals(List.of("Ravi")));
    }

    @Test
    public void statementRequestReachesTheServerWithPeriodAndAddress() throws Exception {
        // The statements list may already hold entries, so the new request is located by the size
        // taken beforehand.
        int before = TxnEndpoints.statements().size();
        history().getView().findViewById(R.id.imageSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The period buttons are reached from the activity and then through their root view.
        View sheet = screen.findViewById(R.id.buttonThreeMonth).getRootView();
        sheet.findViewById(R.id.buttonThreeMonth).performClick();
        sheet.findViewById(R.id.buttonMonthSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = null;
        // The address prompt is taken as the first child fragment of the month-filter sheet.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.elvevio.walletsdk.txn.filter.MonthFilterBottomSheet) {
                ask = (DialogFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        ((TextView) ask.getDialog().findViewById(R.id.txt_edit)).setText("me@example.com");
        ask.getDialog().findViewById(R.id.btn_click_primary).performClick();
        // The request reaches the server on another thread, so the test waits for a new entry.
        waitFor(() -> TxnEndpoints.statements().size() > before);
        JsonObject sent = TxnEndpoints.statements().get(before);
        Calendar from = Calendar.getInstance();
        // Calendar is lenient by default, so a month below zero rolls into the previous year:
        // February (1) minus 3 gives -2, which becomes November of the year before.
        from.set(Calendar.MONTH, from.get(Calendar.MONTH) - 3);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.format(from.getTime()), sent.get("fromDate").getAsString());
        assertEquals(day.format(new Date()), sent.get("toDate").getAsString());
        assertEquals("me@example.com", sent.get("emailId").getAsString());
        assertEquals(3, sent.get("transactions").getAsInt());
    }
}
