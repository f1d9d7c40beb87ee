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
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.biometric.BiometricPrompt;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevio.basesdklib.api.repo.BaseRepo;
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
import com.elvevio.iapsdk.api.model.PaymentCardsResponse;
import com.elvevio.iapsdk.api.model.QRInitRequest;
import com.elvevio.threeds2.sdk.pojo.CReq;
import com.elvevio.threeds2.sdk.util.JsonHelper;
import com.elvevio.threeds2.sdk.util.crypto.CryptoUtil;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.WalletSDK;
import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.meltelix.elvevio.wibmouicomponents.CVVActivity;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.minkasu.android.twofa.enums.BranotiaOperationType;
import com.minkasu.android.twofa.enums.CardType;
import com.minkasu.android.twofa.sdk.BranotiaCallbackInfo;
import com.minkasu.android.twofa.sdk.MinkasuSDKActivity;
import com.meltelix.elvevio.wibmouicomponents.PaymentSummaryActivity;
import com.meltelix.elvevio.wibmouicomponents.statusscreen.ForceUpdateActivity;
import com.meltelix.elvevio.wibmouicomponents.statusscreen.SuccessActivity;
import com.meltelix.elvevio.wibmouicomponents.wibmocamera.ElvevioCameraActivity;
import com.rennero.ordereasy620113.MainApplication;
import com.rennero.ordereasy620113.SignInActivity;

import org.bouncycastle.util.encoders.Hex;
import org.jose4j.jwe.ContentEncryptionAlgorithmIdentifiers;
import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jwe.KeyManagementAlgorithmIdentifiers;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKey;

import app.model.PaymentInfo;
import backend.OnboardingEndpoints;
import backend.PaymentEndpoints;
import backend.ReplacementServer;
import backend.TwoFactorEndpoints;
import branotia.AuthOperation;
import branotia.AuthRequest;
import branotia.BankCode;
import branotia.PaymentType;
import elvevio.core.sdk.appstart.pojo.GetOTPRes;
import elvevio.core.sdk.appstart.pojo.LoginResponse;
import elvevio.core.sdk.appstart.pojo.RecentTxnListRequest;
import elvevio.core.sdk.appstart.pojo.RegistrationStatusResponse;
import elvevio.core.sdk.appstart.pojo.SaveEncryptedPayloadResponse;
import elvevio.core.sdk.appstart.pojo.UserStatusRequest;
import elvevio.core.sdk.appstart.pojo.ValidateOTPResult;
import elvevio.core.sdk.appstart.pojo.ValidatePayloadRequest;
import elvevio.core.sdk.appstart.pojo.aadharkyc.UserConfirmationReq;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharNumberReq;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharNumberRes;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharOTPReq;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharResendOTPReq;
import elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest.FetchRMRequest;
import elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest.RMPendingListRequest;
import elvevio.core.sdk.appstart.viewmodel.AppStartViewModel;
import elvevio.core.sdk.util.biometric.BiometricAuthHandler;
import elvevio.core.sdk.util.biometric.ElvevioRSAKeyInfo;
import elvevio.core.sdk.util.biometric.GetPublicKeyRequest;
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
    private static final String REGISTERED_PIN = "4321", SEEDED_ACCOUNT = "100001";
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
                case "history": { // history PARTNER USER [category NAME…|pay ACCOUNT_TEXT|type NAME…|month N|range FROM TO|statement EMAIL FROM TO]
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
                    if (args.length > 3) filter(tabs, Arrays.copyOfRange(args, 3, args.length));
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
                    otpIfAsked(args.length > 5 ? args[5] : null);
                    paid();
                    break;
                }
                case "pay-upi-qr": { // pay-upi-qr PAYEE_VPA AMOUNT [PAYER_VPA ACCOUNT]: a scanned UPI QR, paid from the payer's UPI account
                    wallet(false, "P1", "payer", "QA", "1000");
                    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                    HashMap<String, String> qr = new HashMap<>();
                    qr.put("pa", args[1]);
                    qr.put("pn", args[1]);
                    qr.put("am", args[2]);
                    qr.put("tn", "QR payment");
                    PaymentCardsResponse account = new PaymentCardsResponse();
                    account.setType(3);
                    account.setVpa(args.length > 3 ? args[3] : "asha@okbank");
                    account.setBankAcId(args.length > 4 ? args[4] : "77");
                    account.setBankName("HDFC Bank");
                    startForResult(new Intent(host, ElvevioPaymentV2Activity.class).putExtra("iapQRString", qr)
                            .putExtra("isValidUpiQr", true).putExtra("selectedCard", account));
                    paid();
                    break;
                }
                case "pay-card-qr": { // pay-card-qr MERCHANT_ID AMOUNT: a scanned card QR, paid from the wallet on the sheet
                    wallet(false, "P1", "payer", "QA", "1000");
                    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                    QRInitRequest qr = new QRInitRequest();
                    qr.setMerchantName("Book Store");
                    qr.setTransactionAmount(Long.parseLong(args[2]));
                    qr.setTransactionDesc("QR payment");
                    qr.setCountryCode(91);
                    startForResult(new Intent(host, ElvevioPaymentV2Activity.class).putExtra("iapQRInitRequest", qr)
                            .putExtra("visaMerchantId", args[1]));
                    waitFor(() -> dialogWith(R.id.payment_lst) != null && ((RecyclerView) dialogWith(R.id.payment_lst)).getChildCount() > 0);
                    tap(row((RecyclerView) dialogWith(R.id.payment_lst), 2), R.id.payBtn);
                    paid();
                    break;
                }
                case "pay-load": { // pay-load AMOUNT CARD MM YYYY [CVV [OTP]]: the wallet short of AMOUNT, the shortfall loaded from a linked card
                    wallet(false, "P1", "payer", "QA", "1000");
                    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                    linkCard(args[2], args[3], args[4]);
                    startForResult(new Intent(host, ElvevioPaymentV2Activity.class).putExtra("iapInitRequest", order("1001", "Corner Shop", Long.parseLong(args[1]), "ALL"))
                            .putExtra("isLoadPayEnabled", true).putExtra("isWalletSelected", true));
                    waitFor(() -> dialogWith(R.id.payment_lst) != null && ((RecyclerView) dialogWith(R.id.payment_lst)).getChildCount() > 0);
                    View card = row((RecyclerView) dialogWith(R.id.payment_lst), 0);
                    ((EditText) card.findViewById(R.id.cvvEdit)).setText(args.length > 5 ? args[5] : PaymentEndpoints.issuerCvv(args[2], args[3], args[4]));
                    tap(card, R.id.payBtn);
                    otpIfAsked(args.length > 6 ? args[6] : null);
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
                    // The token, then the number's registration status (its account) come from the back end.
                    waitFor(() -> !android.text.TextUtils.isEmpty(((LoginCommonIntent) login).accountNumber));
                    ((EditText) login.findViewById(R.id.pwdText)).setText(args[2]);
                    tap(login.getWindow().getDecorView(), R.id.login_btn);
                    handBack(login, host);
                    break;
                }
                case "auth": { // auth CARD MM YYYY [OTP]: a linked card's payment on AuthActivity, the OTP on IVRActivity
                    wallet(false, "P1", "payer", "QA", "1000");
                    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                    com.elvevio.iapsdk.api.model.AddCardResponse linked = linkCard(args[1], args[2], args[3]);
                    com.elvevio.iapsdk.api.model.CardData cardData = new com.elvevio.iapsdk.api.model.CardData();
                    cardData.setRefId(String.valueOf(linked.getData().getCardRefId()));
                    cardData.setCvv2(backend.PaymentEndpoints.issuerCvv(args[1], args[2], args[3]));
                    IapInitRequest request = order("1001", "Corner Shop", 12345, "LC");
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
                    Activity payment = startForResult(new Intent(host, ElvevioPaymentV2Activity.class)
                            .putExtra("iapInitRequest", order(backend.PaymentSideEndpoints.GATEWAY_MERCHANT, "Gateway Shop", Long.parseLong(args[1]), "ALL")));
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
                case "onboard-profile": { // onboard-profile [ACCOUNT PIN]: details, profile, portfolio, recent transactions, requests
                    AppStartViewModel model = onboarding();
                    String account = args.length > 2 ? args[1] : SEEDED_ACCOUNT;
                    if (!signedIn(model, account, args.length > 2 ? args[2] : "1234")) break;
                    answer("fetchCustomerDetails", model.fetchCustomerDetails("", "", "", account, false));
                    answer("fetchCustomerDetails(profile)", model.fetchCustomerDetails("", "", "", account, true));
                    answer("fetchPortfolioDetails", model.fetchPortfolioDetails("", ""));
                    answer("getRecentTxns", model.getRecentTxns(new RecentTxnListRequest()));
                    answer("getRMPendingList", model.getRMPendingList(new RMPendingListRequest()));
                    answer("fetchPendingRequests", model.fetchPendingRequests("", new FetchRMRequest()));
                    break;
                }
                case "onboard-kyc": { // onboard-kyc AADHAAR [OTP]: number, resend, OTP (the one sent unless given), confirmation
                    AppStartViewModel model = onboarding();
                    signedIn(model, SEEDED_ACCOUNT, "1234");
                    VerifyAadharNumberRes sent = answer("verifyAadharNumber", model.verifyAadharNumber(new VerifyAadharNumberReq(args[1], "Asha"), SEEDED_ACCOUNT));
                    if (sent == null || sent.getTraceId() == null) break;
                    String trace = answer("verifyAadharResendOTP", model.verifyAadharResendOTP(new VerifyAadharResendOTPReq(sent.getTraceId()), SEEDED_ACCOUNT)).getTraceId();
                    // The person types the OTP of the SMS (the server keeps it), or the one given.
                    answer("verifyAadharOTP", model.verifyAadharOTP(new VerifyAadharOTPReq(trace,
                            Integer.parseInt(args.length > 2 ? args[2] : OnboardingEndpoints.sentOtp(trace))), SEEDED_ACCOUNT));
                    answer("aadharUserConfirmation", model.aadharUserConfirmation(new UserConfirmationReq("Asha Rao", "F", "1990-04-12",
                            "asha@example.com", "XXXXXXXX" + args[1].substring(args[1].length() - 4), args[1], null, trace), SEEDED_ACCOUNT));
                    answer("fetchCustomerDetails(profile)", model.fetchCustomerDetails("", "", "", SEEDED_ACCOUNT, true));
                    break;
                }
                case "onboard-sim": { // onboard-sim [SENDER]: the SMS with the saved payload comes from SENDER (default the user's mobile)
                    AppStartViewModel model = onboarding();
                    signedIn(model, SEEDED_ACCOUNT, "1234");
                    answer("simVerification", model.simVerification("LOGIN"));
                    String payload = "payload-" + System.nanoTime();
                    SaveEncryptedPayloadResponse saved = answer("saveEncryptedPayload", model.saveEncryptedPayload(payload));
                    answer("checkStatus", model.checkStatus(saved.getKeyForPayload()));
                    ValidatePayloadRequest sms = new ValidatePayloadRequest();
                    sms.setKeyword(saved.getEnvKeyword());
                    sms.setSenderNumber(args.length > 1 ? args[1] : "9876543210");
                    sms.setSmsbody(payload);
                    answer("validatePayLoad", model.validatePayLoad(sms));
                    answer("checkStatus", model.checkStatus(saved.getKeyForPayload()));
                    answer("simVerification", model.simVerification("LOGIN"));
                    break;
                }
                case "onboard-logout": { // onboard-logout: logs out, then the session's calls are refused
                    AppStartViewModel model = onboarding();
                    signedIn(model, SEEDED_ACCOUNT, "1234");
                    answer("logout", model.logout("", "device-1"));
                    com.elvevio.basesdklib.security.model.ElvevioSecurityError[] refused = new com.elvevio.basesdklib.security.model.ElvevioSecurityError[1];
                    BaseRepo.getInstance().getError().observeForever(error -> refused[0] = error);
                    model.fetchCustomerDetails("", "", "", SEEDED_ACCOUNT, true).observeForever(value -> { });
                    waitFor(() -> refused[0] != null);
                    System.out.println("callback error " + refused[0].getResCode() + " " + refused[0].getTitle() + ": " + refused[0].getErrMessage() + " " + refused[0].getThrowable());
                    break;
                }
                case "onboard-biometric": { // onboard-biometric: a key enrolled for the server's public key, verified, then the biometric login
                    AppStartViewModel model = onboarding();
                    signedIn(model, SEEDED_ACCOUNT, "1234");
                    GetPublicKeyRequest keyRequest = new GetPublicKeyRequest();
                    keyRequest.setDeviceId("device-1");
                    keyRequest.setAuthFactorType("FINGERPRINT");
                    ElvevioRSAKeyInfo key = ElvevioRSAKeyInfo.parse(answer("getPublicKey", model.getPublicKey(keyRequest, Integer.parseInt(SEEDED_ACCOUNT))).getData());
                    ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
                    String[] unlocked = new String[1];
                    BiometricAuthHandler.BiometricAuthListener heard = (response, code) -> {
                        unlocked[0] = response;
                        System.out.println("callback biometricAuthResponse " + code + " " + response);
                    };
                    BiometricAuthHandler handler = new BiometricAuthHandler(host, heard);
                    System.out.println("callback canUseBiometrics " + handler.canUseBiometrics());
                    handler.enrollBiometrics(key);
                    touchSensor();
                    handler.verifyBiometrics(heard);
                    touchSensor();
                    answer("saveCredentialInfo", model.saveCredentialInfo("", SEEDED_ACCOUNT, unlocked[0], 2, key.getRsaPubKeyReference(), true));
                    answer("login", model.login("", unlocked[0], "device-1", 2, Integer.parseInt(SEEDED_ACCOUNT)));
                    break;
                }
                case "2fa-first": // 2fa-first PIN [OTP]: OTP, registration, PIN setup
                    twoFaDone(twoFaRegister(args[1], args.length > 2 ? args[2] : null));
                    break;
                case "2fa-pin": { // 2fa-pin PIN: registered with 4321, a later payment by PIN
                    twoFaDone(twoFaRegister(REGISTERED_PIN, null));
                    FragmentActivity sdk = twoFaPayment();
                    typePin(pinRow(fragment(sdk, "authpay")), args[1]);
                    twoFaDone(sdk);
                    break;
                }
                case "2fa-change": { // 2fa-change OLD NEW: registered with 4321
                    twoFaDone(twoFaRegister(REGISTERED_PIN, null));
                    FragmentActivity sdk = twoFaOperation(BranotiaOperationType.CHANGE_PAYPIN);
                    View change = fragment(sdk, "changepin");
                    typePin(change.findViewById(com.minkasu.android.twofa.R.id.mk_pin_old), args[1]);
                    typePin(change.findViewById(com.minkasu.android.twofa.R.id.mk_pin_new), args[2]);
                    typePin(change.findViewById(com.minkasu.android.twofa.R.id.mk_pin_confirm), args[2]);
                    tap(change, com.minkasu.android.twofa.R.id.btnSave);
                    twoFaDone(sdk);
                    break;
                }
                case "2fa-biometrics": { // 2fa-biometrics on|off: on with a payment's fingerprint, off on the toggle screen
                    AndroidKeyStoreProvider.install();
                    ShadowFingerprintManager sensor = Shadow.extract(host.getSystemService(FingerprintManager.class));
                    sensor.setIsHardwareDetected(true);
                    sensor.setDefaultFingerprints(1);
                    twoFaDone(twoFaRegister(REGISTERED_PIN, null));
                    FragmentActivity sdk = twoFaPayment();
                    View auth = fragment(sdk, "authpay");
                    tap(auth, com.minkasu.android.twofa.R.id.btnEnableFP);
                    typePin(pinRow(auth), REGISTERED_PIN);
                    waitFor(() -> shown(sdk, "authentication_fp_verification_fragment") != null);
                    sensor.authenticationSucceeds(); // the person touches the sensor
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                    twoFaDone(sdk);
                    if (args[1].equals("on")) break;
                    FragmentActivity toggle = twoFaOperation(BranotiaOperationType.DISABLE_BIOMETRICS);
                    View off = fragment(toggle, "enablefp");
                    typePin(pinRow(off), REGISTERED_PIN);
                    tap(off, com.minkasu.android.twofa.R.id.btnSave);
                    twoFaDone(toggle);
                    break;
                }
                case "2fa-forgot": { // 2fa-forgot NEW [OTP]: registered with 4321; Forgot PIN on a payment, the OTP again, a new PIN
                    twoFaDone(twoFaRegister(REGISTERED_PIN, null));
                    FragmentActivity sdk = twoFaPayment();
                    tap(fragment(sdk, "authpay"), com.minkasu.android.twofa.R.id.btnForgotPin);
                    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    waitFor(() -> TwoFactorEndpoints.lastOtp() == null); // the earlier OTP was used; wait for the new one
                    twoFaDone(twoFaVerify(sdk, args[1], args.length > 2 ? args[2] : null));
                    break;
                }
                case "2fa-netbanking": { // 2fa-netbanking [CODE]: a net-banking login's landing, paid in the bank's app, which answers CODE (200 paid)
                    startServer();
                    System.setProperty("branotia.server.url", "http://127.0.0.1:" + ReplacementServer.port() + "/twofa");
                    android.content.ComponentName bankApp = new android.content.ComponentName("com.csam.icici.bank.imobile", "com.csam.icici.bank.imobile.Checkout");
                    shadowOf(app.getPackageManager()).addActivityIfNotPresent(bankApp);
                    android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
                    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                    shadowOf(app.getPackageManager()).addIntentFilterForActivity(bankApp, launcher);
                    android.content.IntentFilter checkout = new android.content.IntentFilter("com.csam.icici.bank.imobile.Minkasu");
                    checkout.addCategory(Intent.CATEGORY_DEFAULT);
                    shadowOf(app.getPackageManager()).addIntentFilterForActivity(bankApp, checkout);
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
                    MinkasuSDKActivity.startPayment(host, request, this::twoFaResult);
                    waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
                    org.robolectric.android.controller.ActivityController<MinkasuSDKActivity> screen =
                            Robolectric.buildActivity(MinkasuSDKActivity.class, shadowOf(host).getNextStartedActivity()).setup();
                    FragmentActivity sdk = screen.get();
                    shown = sdk;
                    View landing = fragment(sdk, "checkout");
                    waitFor(() -> ((branotia.PaymentFragment) shown(sdk, "checkout")).encKey != null);
                    tap(landing, com.minkasu.android.twofa.R.id.btnPayIMobile);
                    // The bank's app takes the checkout and answers; the 2FA screen resumes.
                    Intent started = shadowOf(sdk).getNextStartedActivityForResult().intent;
                    System.out.println("bank app intent_payment_info=" + started.getStringExtra("intent_payment_info"));
                    screen.pause();
                    shadowOf(sdk).receiveResult(started, Activity.RESULT_OK,
                            new Intent().putExtra("data", new JSONObject().put("code", args.length > 1 ? Integer.parseInt(args[1]) : 200).toString()));
                    screen.resume();
                    twoFaDone(sdk);
                    break;
                }
                case "3ds": { // 3ds: the 3-D Secure crypto calls; the example plays the directory server and the access control server
                    String sdkReference = "3DS_LOA_SDK_ELVE_020200_00001";
                    KeyPair sdk = CryptoUtil.generateEcKeyPair(), server = CryptoUtil.generateEcKeyPair();
                    // The device data, sealed for the directory server's key as the SDK is given it.
                    PublicKey dsKey = CryptoUtil.parsePublicKey(host, Hex.toHexString(server.getPublic().getEncoded()) + ".EC");
                    String deviceData = new JSONObject().put("DV", "1.1").put("DD", new JSONObject().put("C001", "Android")).toString();
                    String sealed = CryptoUtil.encryptJwe(deviceData, dsKey, sdkReference);
                    System.out.println("callback encryptJwe " + sealed);
                    JWEObject atDs = JWEObject.parse(sealed); // the directory server opens it with the SDK's ephemeral key
                    atDs.decrypt(new DirectDecrypter(CryptoUtil.deriveContentKey(CryptoUtil.parseEcPublicKey(
                            atDs.getHeader().getEphemeralPublicKey().toJSONString()), (ECPrivateKey) server.getPrivate(), sdkReference)));
                    System.out.println("directory server opened " + atDs.getPayload());
                    // The challenge: the SDK and the access control server each derive the key from their half of the agreement.
                    SecretKey key = CryptoUtil.deriveContentKey((ECPublicKey) server.getPublic(), (ECPrivateKey) sdk.getPrivate(), sdkReference);
                    SecretKey acsKey = CryptoUtil.deriveContentKey((ECPublicKey) sdk.getPublic(), (ECPrivateKey) server.getPrivate(), sdkReference);
                    CReq cReq = JsonHelper.makeGson().fromJson(new JSONObject().put("acsTransID", "acs-" + System.nanoTime()).toString(), CReq.class);
                    String request = CryptoUtil.encryptChallengeRequest(cReq, key, host);
                    System.out.println("callback encryptChallengeRequest " + request);
                    JWEObject atAcs = JWEObject.parse(request);
                    atAcs.decrypt(new DirectDecrypter(acsKey));
                    System.out.println("access control server opened " + atAcs.getPayload());
                    JsonWebEncryption response = new JsonWebEncryption();
                    response.setAlgorithmHeaderValue(KeyManagementAlgorithmIdentifiers.DIRECT);
                    response.setEncryptionMethodHeaderParameter(ContentEncryptionAlgorithmIdentifiers.AES_128_CBC_HMAC_SHA_256);
                    response.setKey(acsKey);
                    response.setPayload(new JSONObject().put("messageType", "CRes").put("acsTransID", cReq.getAcsTransID()).put("transStatus", "Y").toString());
                    System.out.println("callback decryptChallengeResponse " + CryptoUtil.decryptChallengeResponse(response.getCompactSerialization(), key, host));
                    // The licence the SDK ships, checked against its licence certificate.
                    String licence = new String(host.getResources().openRawResource(R.raw.elvevio_staging_sdk_license).readAllBytes(), StandardCharsets.UTF_8);
                    try {
                        System.out.println("callback verifyLicense " + CryptoUtil.verifyLicense(host, licence));
                    } catch (Exception refused) {
                        System.out.println("callback verifyLicense refused: " + refused);
                    }
                    break;
                }
                default:
                    throw new IllegalArgumentException("unknown job " + job + " " + Arrays.toString(args));
            }
            finish();
        } catch (NotOpened refused) {
            // What the person sees: the result handed back to the host, when the screen closed, and the screen.
            if (shown != host && waitFor(shown::isFinishing)) handBack(shown, host);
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

    /**
     * The person filters the history: taps the filter's chip (the statement icon for a statement), then on its sheet the
     * texts given (a period as "N Month(s)", dates typed as dd/MM/yyyy under "Custom"), then Apply; a statement asks the address.
     */
    private void filter(Activity tabs, String[] f) throws Exception {
        boolean statement = f[0].equals("statement"), dates = statement || f[0].equals("range");
        View sheet = tabs.getWindow().getDecorView();
        if (statement) {
            tap(sheet, R.id.imageSearch);
        } else {
            RecyclerView chips = tabs.findViewById(R.id.recyclerFilter);
            chips.measure(0, 0);
            chips.layout(0, 0, 4000, 200);
            chips.getChildAt(Arrays.asList("month", "category", "pay", "type").indexOf(dates ? "month" : f[0])).findViewById(R.id.button).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        }
        if (dates) {
            tapText(sheet, "Custom");
            java.time.format.DateTimeFormatter typed = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
            ((TextView) sheet.findViewById(R.id.editTextStart)).setText(java.time.LocalDate.parse(f[f.length - 2]).format(typed));
            ((TextView) sheet.findViewById(R.id.editTextEnd)).setText(java.time.LocalDate.parse(f[f.length - 1]).format(typed));
        } else if (f[0].equals("month")) {
            tapText(sheet, f[1] + (f[1].equals("1") ? " Month" : " Months"));
        } else if (f[0].equals("pay")) { // the row of the account shown so: the sheet's rows are tapped on paylist_row
            View rows = sheet;
            String name = String.join(" ", Arrays.copyOfRange(f, 1, f.length));
            waitFor(() -> withText(rows, name) != null);
            tap((View) withText(rows, name).getParent(), R.id.paylist_row);
        } else {
            for (int i = 1; i < f.length; i++) tapText(sheet, f[i]);
        }
        tapText(sheet, "Apply");
        if (statement && waitFor(() -> dialogWith(R.id.txt_edit) != null)) {
            ((TextView) dialogWith(R.id.txt_edit)).setText(f[1]);
            dialogWith(R.id.btn_click_primary).performClick();
        }
        waitFor(() -> false, 100);
    }

    /** The person taps the text shown (its clickable holder), lists laid out in full as if scrolled through. */
    private static void tapText(View root, String text) throws Exception {
        waitFor(() -> withText(root, text) != null);
        View tapped = withText(root, text);
        while (!tapped.isClickable()) tapped = (View) tapped.getParent();
        if (tapped.isEnabled()) tapped.performClick(); // a disabled control ignores the tap
        ShadowLooper.idleMainLooper();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof RecyclerView) {
            view.measure(0, 0);
            view.layout(0, 0, 1000, 4000);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The host starts a payment of AMOUNT (paise) for a merchant order; waits for the mode sheet. */
    private RecyclerView pay(String amount) throws Exception {
        wallet(false, "P1", "payer", "QA", "1000");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        startForResult(new Intent(host, ElvevioPaymentV2Activity.class).putExtra("iapInitRequest", order("1001", "Corner Shop", Long.parseLong(amount), "ALL")));
        waitFor(() -> dialogWith(R.id.payment_lst) != null && ((RecyclerView) dialogWith(R.id.payment_lst)).getChildCount() > 0);
        return (RecyclerView) dialogWith(R.id.payment_lst);
    }

    /** The user links a card to the wallet (bank 6022), as the card screens do. */
    private static com.elvevio.iapsdk.api.model.AddCardResponse linkCard(String number, String month, String year) throws Exception {
        com.elvevio.iapsdk.api.model.LinkedCardInfo info = new com.elvevio.iapsdk.api.model.LinkedCardInfo();
        info.setCardNumber(number);
        info.setCardExpiryMM(month);
        info.setCardExpiryYYYY(year);
        com.elvevio.iapsdk.api.model.AddCard card = new com.elvevio.iapsdk.api.model.AddCard();
        card.setLinkedCardInfo(info);
        return answer("addCard", ApiClient.getRetrofit(paymentapi.PaymentApi.class, null).addCard("6022", card));
    }

    /** A merchant's order as the host hands it to the payment screens (amount in paise). */
    private static IapInitRequest order(String merchantId, String merchantName, long amount, String mode) {
        IapInitRequest request = new IapInitRequest();
        request.setMerchantId(merchantId);
        request.setMerchantName(merchantName);
        request.setMerchantTxnId("M" + System.currentTimeMillis());
        request.setTxnAmt(amount);
        request.setTxnDesc("Order");
        request.setPaymentMode(mode);
        request.setCountryCode("91");
        return request;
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

    /** Where the payment asks for an OTP on the IVR screen, the person types the one of the SMS (the issuer stand-in prints it) or the one given. */
    private void otpIfAsked(String typedOtp) throws Exception {
        Activity payment = shown;
        if (waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null || payment.isFinishing()) && !payment.isFinishing()) {
            Activity ivr = open(payment);
            ((EditText) ivr.findViewById(R.id.pin_entry_otp)).setText(typedOtp != null ? typedOtp : PaymentEndpoints.lastOtp());
            tap(ivr.getWindow().getDecorView(), R.id.btn_secure_pay);
            handBack(ivr, payment);
        }
    }

    /** The payment screen has finished: its result goes back to the host. */
    private void paid() throws Exception {
        handBack(shown, host);
    }

    /** Onboarding on the SDK's own token, through AppStartViewModel; each answer is printed. */
    private void onboard(String mobile, String pin, String typedOtp) throws Exception {
        AppStartViewModel model = onboarding();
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
        signedIn(model, account, pin);
    }

    /** The user of this account logs in with the PIN, as the login screen does; false when refused. */
    private static boolean signedIn(AppStartViewModel model, String account, String pin) throws Exception {
        SecurePrefHandler.addToPref("KEY_USER_ACCOUNT_NUMBER", account);
        LoginResponse login = answer("login", model.login("", pin, "device-1", 1, Integer.parseInt(account)));
        if (login == null || !"200".equals(login.getResCode())) return false;
        login.updateToken();
        return true;
    }

    /** The SDK on its own token, as the host sets it up: the API client on the back end, AppStartViewModel, getToken. */
    private AppStartViewModel onboarding() throws Exception {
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
        return model;
    }

    /** The device's part: the person touches the sensor, and the prompt's callback gets the crypto object it was started with. */
    private void touchSensor() throws Exception {
        ShadowLooper.idleMainLooper();
        @SuppressWarnings("unchecked")
        Class<ViewModel> type = (Class<ViewModel>) Class.forName("androidx.biometric.BiometricViewModel");
        ViewModel prompt = new ViewModelProvider(host).get(type);
        Method crypto = type.getDeclaredMethod("getCryptoObject");
        Method callback = type.getDeclaredMethod("getClientCallback");
        crypto.setAccessible(true);
        callback.setAccessible(true);
        Constructor<BiometricPrompt.AuthenticationResult> result =
                BiometricPrompt.AuthenticationResult.class.getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
        result.setAccessible(true);
        ((BiometricPrompt.AuthenticationCallback) callback.invoke(prompt)).onAuthenticationSucceeded(result.newInstance(crypto.invoke(prompt), 2));
        ShadowLooper.idleMainLooper();
    }

    /** The 2FA server's setting, then the host starts the second factor of a card payment; Android starts its screen. */
    private FragmentActivity twoFaPayment() throws Exception {
        System.setProperty("branotia.server.url", "http://127.0.0.1:" + ReplacementServer.port() + "/twofa");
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
        MinkasuSDKActivity.startPayment(host, request, this::twoFaResult);
        return (FragmentActivity) open(host);
    }

    /** The host starts a PIN change or a biometrics toggle for its customer. */
    private FragmentActivity twoFaOperation(BranotiaOperationType type) throws Exception {
        MinkasuSDKActivity.startOperation(host, type, "customer-42", this::twoFaResult);
        return (FragmentActivity) open(host);
    }

    private void twoFaResult(BranotiaCallbackInfo info) {
        host.print("onBranotiaResult", info.getInfoType(), info.getData());
    }

    /** A first payment: the person types the OTP of the SMS (the 2FA server prints it) or the one given, then the PIN twice. */
    private FragmentActivity twoFaRegister(String pin, String typedOtp) throws Exception {
        startServer();
        return twoFaVerify(twoFaPayment(), pin, typedOtp);
    }

    /** On the OTP screen showing: the OTP of the SMS or the one given, then the PIN twice. */
    private FragmentActivity twoFaVerify(FragmentActivity sdk, String pin, String typedOtp) throws Exception {
        View otp = fragment(sdk, "verifyotp");
        waitFor(() -> TwoFactorEndpoints.lastOtp() != null);
        ((EditText) otp.findViewById(com.minkasu.android.twofa.R.id.txtOtp)).setText(typedOtp != null ? typedOtp : TwoFactorEndpoints.lastOtp());
        tap(otp, com.minkasu.android.twofa.R.id.btnVerifyOTP);
        if (!waitFor(() -> shown(sdk, "createpin") != null || alertShown()) || alertShown()) return sdk;
        View create = fragment(sdk, "createpin");
        typePin(create.findViewById(com.minkasu.android.twofa.R.id.mk_pin_new), pin);
        typePin(create.findViewById(com.minkasu.android.twofa.R.id.mk_pin_confirm), pin);
        tap(create, com.minkasu.android.twofa.R.id.btnSave);
        return sdk;
    }

    /** The 2FA screen has finished (its result went to the callback, it gives none), or shows what refused it. */
    private void twoFaDone(FragmentActivity sdk) throws Exception {
        if (waitFor(() -> sdk.isFinishing() || alertShown()) && sdk.isFinishing()) shown = host;
    }

    private static boolean alertShown() {
        return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
    }

    /** The view of the 2FA screen's fragment with this tag, once shown. */
    private static View fragment(FragmentActivity sdk, String tag) throws Exception {
        waitFor(() -> shown(sdk, tag) != null && shown(sdk, tag).getView() != null);
        return shown(sdk, tag).getView();
    }

    private static androidx.fragment.app.Fragment shown(FragmentActivity sdk, String tag) {
        return sdk.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View pinRow(View screen) {
        return (View) screen.findViewById(com.minkasu.android.twofa.R.id.mk_pin1).getParent();
    }

    /** The person types a PIN into a row of four digit fields. */
    private static void typePin(View row, String pin) {
        for (int i = 0; i < 4; i++) ((EditText) ((ViewGroup) row).getChildAt(i)).setText(pin.substring(i, i + 1));
        ShadowLooper.idleMainLooper();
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

    /** The screen the job waits for did not open: the app refused the input. */
    private static class NotOpened extends Exception {
    }

    /** Android's part: starts the screen that `from` asked for. */
    private Activity open(Activity from) throws Exception {
        if (!waitFor(() -> shadowOf(from).peekNextStartedActivity() != null)) throw new NotOpened();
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

    /** Prints the texts of the screen showing (and of a dialog over it), then of the latest toast, and saves the screen as target/<job>.png. */
    private void finish() throws Exception {
        ShadowLooper.idleMainLooper();
        View screen = shown.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.content.Context owner = dialog != null ? dialog.getContext() : null;
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
        View over = dialog != null && dialog.isShowing() && owner == shown ? dialog.getWindow().getDecorView() : null;
        for (String text : (texts(screen) + (over != null ? texts(over) : "")).split("\n")) {
            if (!text.isEmpty()) System.out.println("screen " + text);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            String text = ShadowToast.getTextOfLatestToast(); // null for a toast with a view of its own
            System.out.println("toast " + (text != null ? text : texts(toast.getView()).trim()).replace('\n', ' '));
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
