package com.elvevio.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiModuleConfigs;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.KeyPairGenerator;
import com.elvevio.basesdklib.security.pojo.TokenResponse;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.iaplibrary.WebJsBridge;
import com.elvevio.iaplibrary.login.LoginCommonIntent;
import com.elvevio.iaplibrary.v2.ElvevioPaymentV2Activity;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.WalletSDK;
import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.meltelix.elvevio.wibmouicomponents.CVVActivity;
import com.meltelix.elvevio.wibmouicomponents.PaymentSummaryActivity;
import com.meltelix.elvevio.wibmouicomponents.statusscreen.ForceUpdateActivity;
import com.meltelix.elvevio.wibmouicomponents.statusscreen.SuccessActivity;
import com.meltelix.elvevio.wibmouicomponents.wibmocamera.ElvevioCameraActivity;
import com.rennero.ordereasy620113.MainApplication;
import com.rennero.ordereasy620113.SignInActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model.PaymentInfo;
import backend.PaymentEndpoints;
import backend.ReplacementServer;
import elvevio.core.sdk.appstart.pojo.GetOTPRes;
import elvevio.core.sdk.appstart.pojo.RegistrationStatusResponse;
import elvevio.core.sdk.appstart.pojo.UserStatusRequest;
import elvevio.core.sdk.appstart.pojo.ValidateOTPResult;
import elvevio.core.sdk.appstart.viewmodel.AppStartViewModel;
import app.api.OnboardingApi;
import info.AppInfo;
import keystore.AndroidKeyStoreProvider;

/**
 * The example host: plays the partner app's part under Robolectric. Run by the README's start
 * command with the job's name and its inputs, e.g. -Dargs="init P1". For each job it does what the
 * host does (a public SDK call, or an Intent with extras to a public Activity started for result),
 * plays the person where a screen needs one, with the values given, and Android's part (starting
 * the screens asked for, handing results back). It prints every SDK callback and result, then the
 * texts of the screen showing, and saves that screen as target/<job>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {
    private static final int REQUEST = 7;
    private final String[] args = System.getProperty("args", "init P1").trim().split("\\s+");
    private final String job = args[0];
    private final Application app = RuntimeEnvironment.getApplication();
    private HostActivity host;
    private Activity shown;

    @Test
    public void run() throws Exception {
        if (job.startsWith("sign")) return; // runSignIn: the React Native host app
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        shown = host;
        try {
            switch (job) {
                case "init": // init PARTNER_CODE
                    WalletSDK.getInstance(host).startWalletSdk(host, args[1]);
                    WalletSDK.getPublicKey(host);
                    break;
                case "create": // create PARTNER USER ENV SPAN
                case "launch": // launch PARTNER USER ENV SPAN
                    wallet(job.equals("launch"), args[1], args[2], args[3], args[4]);
                    if (job.equals("launch")) dashboard();
                    break;
                case "history": { // history PARTNER USER
                    wallet(true, args[1], args[2], "QA", "1000");
                    RecyclerView items = dashboard();
                    View tapped = null;
                    for (int i = 0; i < items.getChildCount(); i++) {
                        if (texts(items.getChildAt(i)).contains("Transaction")) tapped = items.getChildAt(i);
                    }
                    tapped.performClick();
                    Activity tabs = open(shown);
                    waitFor(() -> list(tabs, R.id.recyclerViewList) != null);
                    waitFor(() -> list(tabs, R.id.recyclerViewList).getChildCount() > 0 || texts(tabs.getWindow().getDecorView()).contains("No transactions"));
                    break;
                }
                case "pay-wallet": // pay-wallet AMOUNT
                    tap(row(pay(args[1]), 2), R.id.payBtn);
                    paid();
                    break;
                case "pay-netbanking": { // pay-netbanking AMOUNT [BANK]
                    RecyclerView sheet = pay(args[1]);
                    tap(row(sheet, 5), R.id.paylist_row);
                    RecyclerView banks = row(sheet, 5).findViewById(R.id.netBankList);
                    waitFor(() -> banks.getChildCount() > 0);
                    View bank = banks.getChildAt(0);
                    for (int i = 0; i < banks.getChildCount(); i++) {
                        if (args.length > 2 && texts(banks.getChildAt(i)).contains(args[2])) bank = banks.getChildAt(i);
                    }
                    tap(bank, R.id.ll_root);
                    bankPage("approve");
                    paid();
                    break;
                }
                case "pay-upi": { // pay-upi AMOUNT VPA
                    View upi = row(pay(args[1]), 6);
                    ((EditText) upi.findViewById(R.id.vpaEdit)).setText(args[2]);
                    tap(upi, R.id.payBtn);
                    bankPage("approve");
                    paid();
                    break;
                }
                case "pay-card": { // pay-card AMOUNT NUMBER MM/YY [CVV [OTP]]: a new card, then the OTP on the IVR screen
                    String[] expiry = args[3].split("/");
                    View card = row(pay(args[1]), 1);
                    ((EditText) card.findViewById(R.id.txt_cardno)).setText(args[2]);
                    ((EditText) card.findViewById(R.id.txt_valid_expiry)).setText(args[3]);
                    // Without a CVV given, the one printed on the card: the issuer stand-in's.
                    ((EditText) card.findViewById(R.id.txt_cvv)).setText(args.length > 4 ? args[4]
                            : PaymentEndpoints.issuerCvv(args[2], expiry[0], "20" + expiry[1]));
                    ((EditText) card.findViewById(R.id.txt_nickname)).setText("Travel");
                    tap(card, R.id.payBtn);
                    Activity payment = shown;
                    if (waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null || payment.isFinishing())
                            && !payment.isFinishing()) {
                        Activity ivr = open(payment);
                        // The person types the OTP of the SMS (the issuer stand-in prints it), or the one given.
                        ((EditText) ivr.findViewById(R.id.pin_entry_otp)).setText(args.length > 5 ? args[5] : PaymentEndpoints.lastOtp());
                        tap(ivr.getWindow().getDecorView(), R.id.btn_secure_pay);
                        handBack(ivr, payment);
                    }
                    paid();
                    break;
                }
                case "pay-cancel": // pay-cancel AMOUNT
                    pay(args[1]);
                    dialogWith(R.id.cancelBtn).performClick();
                    waitFor(() -> dialogWith(R.id.btn_click_primary) != null);
                    dialogWith(R.id.btn_click_primary).performClick();
                    paid();
                    break;
                case "cvv": { // cvv CVV
                    Activity cvv = startForResult(new Intent(host, CVVActivity.class).putExtra("cardMask", "**** **** 4321")
                            .putExtra("cardAssociationId", "mastercard").putExtra("linkedCardType", "Credit").putExtra("bankName", "Axis"));
                    ((EditText) cvv.findViewById(R.id.pin_entry_otp)).setText(args[1]);
                    tap(cvv.getWindow().getDecorView(), R.id.btn_next);
                    if (cvv.isFinishing()) handBack(cvv, host);
                    break;
                }
                case "summary": { // summary SUCCESS AMOUNT_IN_PAISE BANK UPI_ID BANK_REF CARD_TEXT
                    PaymentInfo info = new PaymentInfo("");
                    info.isSuccess = Boolean.parseBoolean(args[1]);
                    info.hasCardFlag = info.isPrimary = info.isCardPayment = true;
                    info.txnReference = args[2];
                    info.bankName = args[3];
                    info.upiId = args[4];
                    info.bankCode = args[5];
                    info.dateText = String.join(" ", Arrays.copyOfRange(args, 6, args.length));
                    startForResult(new Intent(host, PaymentSummaryActivity.class).putExtra("paymentDetails", info));
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
                    break;
                }
                case "success": // success TITLE
                    startForResult(new Intent(host, SuccessActivity.class)
                            .putExtra("EXTRA_SUCCESS_TEXT", String.join(" ", Arrays.copyOfRange(args, 1, args.length))));
                    break;
                case "update": { // update STORE_URL: the host's manifest names its store link
                    Bundle meta = new Bundle();
                    meta.putString("elvevio.update.url", args[1]);
                    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
                    AppInfo.init(host);
                    Activity update = startForResult(new Intent(host, ForceUpdateActivity.class));
                    tap(update.getWindow().getDecorView(), R.id.btnUpdateNow);
                    Intent store = shadowOf(update).getNextStartedActivity();
                    System.out.println("started " + store.getAction() + " " + store.getDataString());
                    break;
                }
                case "camera": { // camera [LENS]: the person allows the camera, takes a photo
                    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
                    ShadowEnvironment.addExternalDir("sdcard");
                    Activity camera = startForResult(new Intent(host, ElvevioCameraActivity.class)
                            .putExtra("CameraLensOption", args.length > 1 ? Integer.parseInt(args[1]) : 1));
                    AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
                    shadowOf(chooser).clickOnItem(0);
                    ShadowLooper.idleMainLooper();
                    tap(camera.getWindow().getDecorView(), R.id.camera_capture_button);
                    handBack(camera, host);
                    break;
                }
                case "login": { // login MOBILE PIN
                    wallet(false, "P1", "login-user", "QA", "1000");
                    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                    Activity login = startForResult(new Intent(host, LoginCommonIntent.class)
                            .putExtra("destinationActivity", "login_check").putExtra("mobilNumPassed", args[1]));
                    waitFor(() -> login.findViewById(R.id.showMobLayout).isShown());
                    ((EditText) login.findViewById(R.id.pwdText)).setText(args[2]);
                    tap(login.getWindow().getDecorView(), R.id.login_btn);
                    handBack(login, host);
                    break;
                }
                case "auth": { // auth CARD MM YYYY [OTP]: a linked card's payment on AuthActivity, the OTP on IVRActivity
                    wallet(false, "P1", "payer", "QA", "1000");
                    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                    com.elvevio.iapsdk.api.model.LinkedCardInfo info = new com.elvevio.iapsdk.api.model.LinkedCardInfo();
                    info.setCardNumber(args[1]);
                    info.setCardExpiryMM(args[2]);
                    info.setCardExpiryYYYY(args[3]);
                    com.elvevio.iapsdk.api.model.AddCard card = new com.elvevio.iapsdk.api.model.AddCard();
                    card.setLinkedCardInfo(info);
                    com.elvevio.iapsdk.api.model.AddCardResponse linked = answer("addCard",
                            ApiClient.getRetrofit(paymentapi.PaymentApi.class, null).addCard("6022", card));
                    com.elvevio.iapsdk.api.model.CardData cardData = new com.elvevio.iapsdk.api.model.CardData();
                    cardData.setRefId(String.valueOf(linked.getData().getCardRefId()));
                    cardData.setCvv2(backend.PaymentEndpoints.issuerCvv(args[1], args[2], args[3]));
                    IapInitRequest request = new IapInitRequest();
                    request.setMerchantId("1001");
                    request.setMerchantName("Corner Shop");
                    request.setMerchantTxnId("M" + System.currentTimeMillis());
                    request.setTxnAmt(12345);
                    request.setPaymentMode("LC");
                    request.setCardData(cardData);
                    Activity auth = startForResult(new Intent(host, com.elvevio.iaplibrary.AuthActivity.class).putExtra("iapInitRequest", request));
                    Activity ivr = open(auth);
                    ((EditText) ivr.findViewById(R.id.pin_entry_otp)).setText(args.length > 4 ? args[4] : backend.PaymentEndpoints.lastOtp());
                    tap(ivr.getWindow().getDecorView(), R.id.btn_secure_pay);
                    handBack(ivr, auth);
                    handBack(auth, host);
                    break;
                }
                case "pay-gateway": { // pay-gateway AMOUNT CARD MM YYYY CVV: a gateway merchant's card payment
                    wallet(false, "P1", "payer", "QA", "1000");
                    IapInitRequest request = new IapInitRequest();
                    request.setMerchantId(backend.PaymentSideEndpoints.GATEWAY_MERCHANT);
                    request.setMerchantName("Gateway Shop");
                    request.setMerchantTxnId("G" + System.currentTimeMillis());
                    request.setTxnAmt(Long.parseLong(args[1]));
                    request.setTxnDesc("Order");
                    request.setPaymentMode("ALL");
                    request.setCountryCode("91");
                    Activity payment = startForResult(new Intent(host, ElvevioPaymentV2Activity.class).putExtra("iapInitRequest", request));
                    waitFor(() -> dialogWith(R.id.payment_lst) != null && ((RecyclerView) dialogWith(R.id.payment_lst)).getAdapter() != null);
                    // The card row hands the new card to the sheet, which passes it on to the gateway flow.
                    com.elvevio.iapsdk.api.model.PaymentCardsResponse card = new com.elvevio.iapsdk.api.model.PaymentCardsResponse();
                    card.setType(1);
                    card.setNewCard(true);
                    card.setCardNumber(args[2]);
                    card.setExpiryMonth(args[3]);
                    card.setExpiryYear(args[4]);
                    card.setCvv(args[5]);
                    ((com.elvevio.iaplibrary.v2.PaymentModeSheet.PaymentActionHandler) ((com.elvevio.iaplibrary.v2.PaymentOptionsAdapter)
                            ((RecyclerView) dialogWith(R.id.payment_lst)).getAdapter()).listener).onPayAction(card, args[5]);
                    handBack(open(payment), payment);
                    paid();
                    break;
                }
                case "result": // result success|failure AMOUNT_TEXT: the outcome screen
                    startForResult(new Intent(host, args[1].equals("success") ? com.elvevio.iaplibrary.PaymentSuccessActivity.class
                            : com.elvevio.iaplibrary.PaymentFailureActivity.class).putExtra("amount", String.join(" ", Arrays.copyOfRange(args, 2, args.length))));
                    break;
                case "onboard": // onboard MOBILE PIN [OTP]
                    onboard(args[1], args[2], args.length > 3 ? args[3] : null);
                    break;
                default:
                    throw new IllegalArgumentException("unknown job " + job + " " + Arrays.toString(args));
            }
            finish();
        } finally {
            ReplacementServer.stop();
        }
    }

    /** signin EMAIL PASSWORD / signup: the sign-in page in its React Native host app; the example plays the JS side. */
    @Test
    @Config(application = MainApplication.class)
    public void runSignIn() throws Exception {
        if (!job.startsWith("sign")) return;
        startServer();
        try {
            ReactApplicationContext react = ((MainApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            react.registerJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class,
                    (name, data) -> System.out.println("callback " + name + " " + HostActivity.show(data)));
            ReactActivity jsScreen = Robolectric.buildActivity(ReactActivity.class).setup().get();
            // The JS calls GetAuthToken.goToSignInPage through the bridge, which invokes the module's method by name.
            java.lang.reflect.Method goTo = react.getNativeModule("GetAuthToken").getClass().getMethod("goToSignInPage");
            goTo.setAccessible(true);
            goTo.invoke(react.getNativeModule("GetAuthToken"));
            Activity signIn = open(jsScreen);
            if (job.equals("signup")) {
                tap(signIn.getWindow().getDecorView(), R.id.signup_textarea);
            } else {
                WebView web = signIn.findViewById(com.rennero.ordereasy620113.R.id.webview);
                String page = shadowOf(web).getLastLoadedUrl();
                shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
                shadowOf(web).getWebViewClient().onPageFinished(web, page);
                // The person fills the page's form; the browser posts it and follows the redirect.
                HttpURLConnection form = post(page.replaceAll("\\?.*", ""), "login_id=" + URLEncoder.encode(args[1], "UTF-8")
                        + "&password=" + URLEncoder.encode(args[2], "UTF-8") + "&redirect_uri="
                        + URLEncoder.encode(android.net.Uri.parse(page).getQueryParameter("redirect_uri"), "UTF-8"));
                shadowOf(web).getWebViewClient().onPageStarted(web, form.getHeaderField("Location"), null);
            }
            waitFor(() -> false, 100);
            shown = signIn.isFinishing() ? jsScreen : signIn;
            finish();
        } finally {
            ReplacementServer.stop();
        }
    }

    /** The back end, shared with other runs on its port: waits while another holds it. */
    private static void startServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
                return;
            } catch (BindException e) {
                if (i == 60) throw e;
                Thread.sleep(2000);
            }
        }
    }

    private static HttpURLConnection post(String url, String body) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        post.getResponseCode();
        return post;
    }

    /** The host's session: its own server gets the user's token data for the SDK's key, then createWallet / launchWallet. */
    private void wallet(boolean launch, String partner, String user, String env, String span) throws Exception {
        startServer();
        WalletSDK.getPublicKey(host);
        HttpURLConnection token = post("http://127.0.0.1:" + ReplacementServer.port() + "/partner/token", new JSONObject()
                .put("partnerCode", partner).put("partnerUserId", user).put("clientPublicKey", host.publicKey).toString());
        JSONObject data = new JSONObject(new String(token.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        if (launch) {
            WalletSDK.getInstance(host).launchWallet(data, partner, env, host, span);
        } else {
            WalletSDK.getInstance(host).createWallet(data, partner, env, host, span);
        }
        waitFor(() -> host.heard.stream().anyMatch(h -> h.startsWith("onWallet")));
    }

    /** Android starts the wallet dashboard that launchWallet asked for; waits for its items. */
    private RecyclerView dashboard() throws Exception {
        Activity wallet = open(host);
        waitFor(() -> list(wallet, R.id.rel_wallet_options) != null && list(wallet, R.id.rel_wallet_options).getChildCount() > 0);
        return list(wallet, R.id.rel_wallet_options);
    }

    private static RecyclerView list(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        return activity.findViewById(id);
    }

    /** The host starts a payment of AMOUNT (paise) for a merchant order; waits for the mode sheet. */
    private RecyclerView pay(String amount) throws Exception {
        wallet(false, "P1", "payer", "QA", "1000");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        IapInitRequest request = new IapInitRequest();
        request.setMerchantId("1001");
        request.setMerchantName("Corner Shop");
        request.setMerchantTxnId("M" + System.currentTimeMillis());
        request.setTxnAmt(Long.parseLong(amount));
        request.setTxnDesc("Order");
        request.setPaymentMode("ALL");
        request.setCountryCode("91");
        startForResult(new Intent(host, ElvevioPaymentV2Activity.class).putExtra("iapInitRequest", request));
        waitFor(() -> dialogWith(R.id.payment_lst) != null && ((RecyclerView) dialogWith(R.id.payment_lst)).getChildCount() > 0);
        return (RecyclerView) dialogWith(R.id.payment_lst);
    }

    /** The view with this id in the dialog showing on top that holds one. */
    private static View dialogWith(int id) {
        ShadowLooper.idleMainLooper();
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog.findViewById(id);
        }
        return null;
    }

    /** The row of the sheet the person picks (0 saved card, 1 new card, 2 wallet, 5 net banking, 6 UPI), scrolled into view. */
    private static View row(RecyclerView list, int type) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                int position = i;
                list.scrollToPosition(i);
                waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new IllegalStateException("the sheet offers no row of type " + type);
    }

    /** The browser on the bank's page: posts its form with the person's decision, runs the answer's bridge call. */
    private void bankPage(String decision) throws Exception {
        Activity payment = shown;
        Activity web = open(payment);
        WebView view = web.findViewById(R.id.web_view);
        String html = shadowOf(view).getLastLoadData().data;
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        action.find();
        StringBuilder form = new StringBuilder("decision=" + decision);
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
        while (hidden.find()) form.append('&').append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8"));
        String answer = new String(post(action.group(1), form.toString()).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher call = Pattern.compile("processResponseData\\('(.*)'\\)").matcher(answer);
        call.find();
        ((WebJsBridge) shadowOf(view).getJavascriptInterface("HTMLOUT")).processResponseData(call.group(1));
        handBack(web, payment);
    }

    /** The payment screen has finished: its result goes back to the host. */
    private void paid() throws Exception {
        handBack(shown, host);
    }

    /** Onboarding on the SDK's own token, through AppStartViewModel; each answer is printed. */
    private void onboard(String mobile, String pin, String typedOtp) throws Exception {
        startServer();
        AndroidKeyStoreProvider.install();
        SecurePrefHandler.init(app);
        String base = "http://127.0.0.1:" + ReplacementServer.port() + "/api/";
        ApiModuleConfigs configs = new ApiModuleConfigs();
        configs.setProgramMode("QA");
        configs.setBuildType("");
        ApiClient.setApiKey("host-api-key");
        ApiClient.setOkHttpInit(false);
        ApiClient.initRetrofit(configs, base, app, null);
        ApiClient.initRetrofit(configs, base, app, "URL_TYPE_TOKEN");
        AppStartViewModel model = new AppStartViewModel(app);
        TokenResponse token = answer("getToken", model.getToken(ApiClient.getApiKey(), KeyPairGenerator.getECPubKey()));
        TokenData.setToken(token);
        KeyPairGenerator.generateSecretKey(token.getServerPublicKey(), ApiClient.getApiKey());
        RegistrationStatusResponse status = answer("getUserStatus",
                ApiClient.getRetrofit(OnboardingApi.class, null).getUserStatus(new UserStatusRequest(mobile, "91")));
        String event = status.isRegistered() ? "LOGIN" : "REGISTRATION";
        GetOTPRes otp = answer("getOtp", model.getOtp("", mobile, event));
        // The person types the OTP of the SMS (in the answer: no SMS is sent), or the one given.
        ValidateOTPResult validated = answer("validateOtp", model.validateOtp("", otp.getOtpRef(),
                typedOtp != null ? typedOtp : otp.getOtpValue(), mobile, 1, event, "device-1"));
        if (!"200".equals(validated.getResCode())) return;
        validated.updateToken();
        String account = status.isRegistered() ? status.getAccountNumber() : validated.getAccountNumber();
        if (!status.isRegistered()) answer("saveCredentialInfo", model.saveCredentialInfo("", account, pin, 1, "", true));
        SecurePrefHandler.addToPref("KEY_USER_ACCOUNT_NUMBER", account);
        answer("login", model.login("", pin, "device-1", 1, Integer.parseInt(account)));
    }

    /** Prints what a call's LiveData delivers and hands on its resource. */
    private static <T> T answer(String call, LiveData<ApiResponse<T>> data) throws Exception {
        data.observeForever(value -> { });
        waitFor(() -> data.getValue() != null);
        ApiResponse<T> response = data.getValue();
        System.out.println("callback " + call + " " + HostActivity.show(response.getResource() != null
                ? response.getResource() : response.getError()));
        return response.getResource();
    }

    /** The host starts a screen for its result; Android starts it. */
    private Activity startForResult(Intent intent) throws Exception {
        host.startActivityForResult(intent, REQUEST);
        return open(host);
    }

    /** Android's part: starts the screen that `from` asked for. */
    private Activity open(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        return shown;
    }

    /** Android's part: once `child` has finished, its result goes to `parent`. */
    private void handBack(Activity child, Activity parent) throws Exception {
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shown = parent;
        ShadowLooper.idleMainLooper();
    }

    /** The person taps the view with this id. */
    private static void tap(View in, int id) {
        in.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        return waitFor(done, 1500);
    }

    /** Lets the app and the back end run until done, at most ticks × 10 ms. */
    private static boolean waitFor(BooleanSupplier done, int ticks) throws InterruptedException {
        for (int i = 0; i < ticks && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    /** Prints the texts of the screen showing (and of a dialog over it) and saves it as target/<job>.png. */
    private void finish() throws Exception {
        ShadowLooper.idleMainLooper();
        View screen = shown.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View over = dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == shown ? dialog.getWindow().getDecorView() : null;
        for (String text : (texts(screen) + (over != null ? texts(over) : "")).split("\n")) {
            if (!text.isEmpty()) System.out.println("screen " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (over != null) {
            canvas.translate(0, Math.max(0, screen.getHeight() - over.getHeight()));
            over.draw(canvas);
        }
        File file = new File("target/" + job + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }

    /** The texts a person sees in a view, one a line. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
