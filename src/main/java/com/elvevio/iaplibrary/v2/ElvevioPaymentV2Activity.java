/*
 * Runs one in-app payment inside a single activity: onCreate reads an init request, a QR request
 * or scanned QR params from the launching intent, then either calls the init API and shows
 * PaymentModeSheet, or goes straight to authentication. The sheet reports the user's choice
 * through onPaymentOptionSelected, which routes by card type, net bank, collect VPA and gateway
 * mode to card, net-banking, UPI, QR, wallet-debit or load-and-pay requests. Each request logs an
 * event through ElvevioEventService and observes a LiveData from ApiClient or a view model. Its
 * handler either starts a follow-up screen, whose answer returns through onActivityResult, or sets
 * the activity result and finishes. The steps share state through public fields such as
 * iapInitRequest, iapInitResponse, selectedCard, performDebitResponse, loadMoneyProcess and
 * breadCrumb, so later handlers rely on earlier ones having filled them.
 */
package com.elvevio.iaplibrary.v2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import gatewayconfig.GatewayConfig;
import rensanor.PaymentFlow;
import paymentapi.PaymentApi;
import app.startup.AppStartRepo;
import payment.PaymentResponseData;
import app.wallet.KeyboardLayoutFixer;
import app.wallet.SdkDataMapper;
import viewmodel.PaymentViewModel;
import app.device.PermissionUtil;
import splitinstall.SplitInstallHelper;
import stringutil.StringHelper;
import app.theme.DialogCallback;
import app.theme.ThemeConfig;
import androidx.work.OneTimeWorkRequest;

import com.meltelix.elvevio.wibmouicomponents.AlertDialogFragment;
import com.meltelix.elvevio.wibmouicomponents.ProgressDialogFragment;
import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.payu.india.Model.StoredCard;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PaymentPostParams;
import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.api.model.DeviceInfo;
import com.elvevio.basesdklib.api.model.GenericResponse;
import com.elvevio.basesdklib.network.ElvevioResponseCode;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.PreventDoubleClick;
import com.elvevio.basesdklib.security.model.ElvevioSecurityError;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.datavault.ElvevioEventService;
import com.elvevio.iaplibrary.InAppWebDataActivity;
import com.elvevio.iaplibrary.ThemeHelper;
import com.elvevio.iaplibrary.newuiux.IVRActivity2;
import com.elvevio.iaplibrary.util.BackgroundWorker;
import com.elvevio.iapsdk.api.model.AdditionalUserInputData;
import com.elvevio.iapsdk.api.model.AuthenticationRequest;
import com.elvevio.iapsdk.api.model.AuthenticationResponse;
import com.elvevio.iapsdk.api.model.CardData;
import com.elvevio.iapsdk.api.model.Data;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.iapsdk.api.model.IapInitResponse;
import com.elvevio.iapsdk.api.model.LoadMoneyProcess;
import com.elvevio.iapsdk.api.model.LoadViaUpiRequest;
import com.elvevio.iapsdk.api.model.MerchantValidateResponse;
import com.elvevio.iapsdk.api.model.NetBankingAuthResponse;
import com.elvevio.iapsdk.api.model.NetBankingAuthentication;
import com.elvevio.iapsdk.api.model.PaymentCardsResponse;
import com.elvevio.iapsdk.api.model.PaymentConstants;
import com.elvevio.iapsdk.api.model.PaymentRequest;
import com.elvevio.iapsdk.api.model.PaymentResponse;
import com.elvevio.iapsdk.api.model.PerformWalletDebit;
import com.elvevio.iapsdk.api.model.QRInitRequest;
import com.elvevio.iapsdk.api.model.TransactionUpdate;
import com.elvevio.iapsdk.api.model.UPIAuthRequest;
import com.elvevio.iapsdk.api.model.UPIAuthResponse;
import com.elvevio.iapsdk.api.model.UpiCheckStatusRequest;
import com.elvevio.iapsdk.api.model.UpiCheckStatusResponse;
import com.elvevio.iapsdk.api.model.UserData;
import com.elvevio.iapsdk.api.model.ValidateMerchantRequest;
import com.elvevio.iapsdk.api.model.mode.NetBank;
import com.elvevio.iapsdk.api.model.mode.SpecificApps;
import com.elvevio.iapsdk.api.model.wallet.PerformDebitResponse;
import com.elvevio.walletsdk.R;
import com.elvevio.elvevio_banking.upisdk.api.pojo.UpiInitPayReq;
import com.elvevio.elvevio_banking.upisdk.api.util.UpiSdkUtil;
import com.elvevio.elvevio_banking.upisdk.api.util.UpiUtil;
import com.elvevio.elvevio_banking.upisdk.viewmodel.UpiViewModel;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.Account;

/**
 * Serves as its own listener and navigator for PaymentModeSheet. It passes itself twice to
 * newInstance, and handleInitResponse also stores it in the sheet's static paymentFlowListener and
 * paymentNavigator fields. The overridden init and showWait do real work, while subscribeForError,
 * subscribeForTimeOut and subscribeModels have empty bodies. Most fields are public and mutable,
 * and the sheet callbacks overwrite many of them. A value read in a handler is therefore the
 * latest one written by any step, not necessarily the one that came with the launching intent.
 */
public class ElvevioPaymentV2Activity extends AppCompatActivity implements MethodBlocks, PaymentModeSheet.PaymentFlowListener, PaymentModeSheet.PaymentNavigator {
    public String masterCardMerchantId;
    public String merchantVpa;
    public String merchantAccIfsc;
    public Map<String, String> qrParams;
    public MerchantValidateResponse merchantValidateResponse;
    public String countryCode;
    /**
     * Amount in minor units. For a QR request onCreate takes the request's transaction amount here
     * and divides it by 100 for txnAmount, so 12345 becomes 123.45. For a scanned UPI QR it is
     * SdkDataMapper.toMinorUnits of the parsed amount. handleInitResponse sets it to the init
     * response's txnAmt as is. recreatePaymentSheet passes it back to
     * PaymentModeSheet.newInstance.
     */
    public double minorAmount;
    public String collectVpa;
    /**
     * Set by proceedWithMerchant and read by proceedWithSelectedCard for UPI cards (type 3). A
     * value of 0 pays through the UPI module's UpiViewModel.initPay, 2 calls
     * requestUpiAuthentication, and 1 falls through to requestQrInit. QR params force 0. A
     * validation result sets 1 or 0 when a QR request exists, and 2 when there is no QR request
     * and a merchant VPA came back.
     */
    public int merchantType;
    public boolean isTpvEnabled;
    public PerformDebitResponse performDebitResponse;
    public String errorMessage;
    public ThemeConfig themeConfig;
    public LoadViaUpiRequest loadViaUpiRequest;
    public String pgMode;
    public PaymentModeSheet paymentModeSheet;
    /**
     * Points at this same instance once onCreate or showCancelDialog assigns it. The code uses it
     * as the Context for toasts, events and startActivityForResult, so those calls need onCreate
     * to have run first.
     */
    public ElvevioPaymentV2Activity activity;
    public KeyboardLayoutFixer keyboardLayoutFixer;
    public AlertDialogFragment alertDialog;
    public PaymentResponseData paymentResponse;
    public AuthenticationResponse authenticationResponse;
    public AuthenticationRequest authenticationRequest;
    public LoadMoneyProcess loadMoneyProcess;
    public boolean isWalletSelected;
    public IapInitRequest iapInitRequest;
    public IapInitResponse iapInitResponse;
    public PaymentCardsResponse selectedCard;
    public double txnAmount;
    public PaymentViewModel paymentViewModel;
    public ProgressDialogFragment progressDialog;
    /**
     * Taken from the "isValidUpiQr" extra or from a sheet callback. For a QR request it adds UPI
     * to payMode, giving "LC,WC,UPI" instead of "LC,WC". It is also handed on to the sheets this
     * activity builds, both through newInstance and through the static isSelectedFlow field.
     */
    public boolean isValidUpiQr;
    public String cvv;
    public String refId;
    public String visaMerchantId;
    /**
     * Trail of step markers, each ending in " | ", appended around the API calls, for example
     * "API_INIT_START | API_INIT_DONE | ". startPaymentInit restarts it from scratch. abort sends
     * the whole trail in its TransactionUpdate and its event, so any marker added here appears in
     * the abort report.
     */
    public String breadCrumb = "";
    public QRInitRequest qrInitRequest = null;
    public AuthenticationResponse qrAuthResponse = null;
    public String flavour = "";
    public String amountQrOnly = "";
    public NetBank netBank = null;
    /**
     * Payment modes offered to the sheet. It starts as "ALL". onCreate sets "LC,WC" or "LC,WC,UPI"
     * for a QR request and "UPI" for scanned QR params, and the sheet callbacks replace it with
     * the sheet's value. It is also logged as pay_mode by the init and validate-merchant events.
     */
    public String payMode = "ALL";
    public String amountText = "";
    /**
     * Set in onCreate only when the init request's mode is UPI or NB. After the gateway-mode
     * checks, handleInitResponse compares it with the nb_payment and upi_payment strings to skip
     * the sheet and go straight to net banking or UPI validation. When left empty, the sheet is
     * shown.
     */
    public String selectedPayMode = "";
    public String bankName = "";
    public String bankCode = "";
    public String beneficiaryAccNo = "";
    public String payerVirtualAddress = "";
    public String bankAccountId = "";
    /**
     * Reference handed to the sheet, through newInstance or as the static selectedWalletId. It
     * holds the card data's refId or the "refId" extra when non-empty, otherwise the
     * "bankAccountId" extra, otherwise "".
     */
    public String referenceId = "";
    /**
     * When set, several paths call performWalletDebit before anything else. onWalletDebitResponse
     * then either finishes, when the debit covered the payment (action code 0), or loads the
     * remaining amount through requestLoadAndPay.
     */
    public boolean isLoadPayEnabled = false;
    /**
     * Label for the UPI payer, replaced in openUpiIntent by the chosen app's name when it has one.
     * onUpiStatusResponse writes it into the built UPIAuthResponse as both the payer bank name and
     * the payer address.
     */
    public String payerBankName = "UPI Payment";
    /**
     * Guard against repeated taps. check() must pass for onPaymentOptionSelected and
     * checkUpiStatus to go on. The failure paths call reset() so the user can choose again.
     */
    public final PreventDoubleClick preventDoubleClick = new PreventDoubleClick();

    /**
     * Handler for the init API's LiveData. A body with the SUCCESS code is logged and passed to
     * handleInitResponse, which shows the sheet or continues straight into the payment. A body
     * with any other code is logged, its resDesc is toasted when present, and the activity
     * finishes with RESULT_CANCELED. A missing body or a failed call is logged by logInitFailure
     * and also cancels.
     */
    private void onInitResponse(ApiResponse response) {
        // Cleared first, whatever the outcome, so onBackPressed stops answering with the
        // please-wait toast once the init call has answered. onCreate set it before calling
        // startPaymentInit.
        PaymentConstants.setTxnInitProcess(false);
        if (response != null && response.isSuccess() && response.getResource() != null) {
            this.iapInitResponse = (IapInitResponse) response.getResource();
            try {
                HashMap map = new HashMap<>();
                map.put("service_time", ElvevioEventService.getServiceTime());
                map.put("pay_mode", payMode);
                GenericResponse initResponse = this.iapInitResponse;
                // The code is compared with equals, so the test is case sensitive, unlike the
                // equalsIgnoreCase checks in the authentication handlers.
                if (initResponse != null && initResponse.getResCode() != null
                        && ((IapInitResponse) response.getResource()).getResCode().equals(ElvevioResponseCode.SUCCESS)) {
                    logInitSuccess(map, response);
                    handleInitResponse(this.iapInitResponse, null);
                } else {
                    showWait(false);
                    if (response.getResource() != null
                            && ((IapInitResponse) response.getResource()).getResDesc() != null) {
                        logInitDeclined(map, response);
                        UIUtil.showToastShort(activity, ((IapInitResponse) response.getResource()).getResDesc());
                    }
                    activity.setResult(RESULT_CANCELED);
                    finish();
                }
            } catch (Exception e) {
                e.toString();
            }
            return;
        }
        logInitFailure(response);
        showWait(false);
        activity.setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Continues the QR flow after onQrAuthResponse saw code "200". With the SUCCESS code, the
     * data's action code picks the next step: 1 starts InAppWebDataActivity with request code
     * 30003, 2 starts IVRActivity2 with 30002, and 0 means the payment has finished, so a
     * PaymentResponseData goes back with RESULT_OK. Any other action code, or a code other than
     * SUCCESS, ends in showFailure(true). The action-code outcomes post a
     * payment_api_qr_init_auth_response event whose request_code records which way the flow went.
     */
    public final void handleQrAuthSuccess(ApiResponse<AuthenticationResponse> response, HashMap map) {
        AuthenticationResponse resource = response.getResource();
        authenticationResponse = resource;
        Integer eventType = 1;
        if (resource != null && resource.getResCode() != null
                && ElvevioResponseCode.SUCCESS.equals(String.valueOf(authenticationResponse.getResCode()))) {
            // getData() must be non-null here. If it is null, the call throws and the exception is
            // caught by the try in onQrAuthResponse.
            int actionCode = response.getResource().getData().getActionCode();
            // 30003 is the default request code, and only the IVR case switches it to 30002.
            // onActivityResult has a branch for 30002 that reads the IVR screen's ActionCode.
            // 30003 reaches the fallback path there, which forwards the result and finishes.
            int requestCode = 30003;
            Intent intent;
            if (actionCode == 1) {
                map.put("request_code", "REQUEST_CODE_3DS_WEBSITE");
                intent = new Intent(activity, InAppWebDataActivity.class);
            } else if (response.getResource().getData().getActionCode() == 2) {
                requestCode = 30002;
                map.put("request_code", "REQUEST_CODE_IVR_GENERIC");
                intent = new Intent(activity, IVRActivity2.class);
            } else {
                if (response.getResource().getData().getActionCode() == 0) {
                    Data data = response.getResource().getData();
                    // Copies the codes and transaction fields into a new PaymentResponseData for
                    // the caller. When there is no Data, only resCode and resDesc are filled. The
                    // same fields go into the event map, so the logged event matches the returned
                    // result.
                    paymentResponse = new PaymentResponseData();
                    paymentResponse.resCode = response.getResource().getResCode();
                    paymentResponse.resDesc = response.getResource().getResDesc();
                    if (data != null) {
                        paymentResponse.chargeAttempted = data.getChargeAttempted();
                        paymentResponse.elvevioTxnId = data.getElvevioTxnId();
                        paymentResponse.merchantId = data.getMerchantId();
                        paymentResponse.merTxnId = data.getMerTxnId();
                        paymentResponse.txnDate = data.getTxnDate();
                        paymentResponse.txnAmt = data.getTxnAmt();
                        map.put("charge_attempted", data.getChargeAttempted());
                        map.put("elvevio_txn_id", data.getElvevioTxnId());
                        map.put("merchant_id", data.getMerchantId());
                        map.put("merchant_txn_id", data.getMerTxnId());
                        map.put("txn_date", data.getTxnDate());
                        map.put("txn_amount", data.getTxnAmt());
                    }
                    map.put("request_code", "AUTH_SUCCESS");
                    breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_QR_INIT_AUTHENTICATION_DONE | ");
                    map.put("event_type", eventType);
                    ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_response", map);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("paymentResponse", paymentResponse);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    return;
                }
                intent = null;
            }
            if (!String.valueOf(response.getResource().getResCode()).equals(ElvevioResponseCode.SUCCESS)) {
                map.put("request_code", "AUTH_FAIL");
                breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_QR_INIT_AUTHENTICATION_DONE | ");
                map.put("event_type", eventType);
                ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_response", map);
                showFailure(true);
            }
            if (intent == null) {
                showFailure(true);
                return;
            }
            // The follow-up screen receives the init request and response, the authentication
            // response and, when a card is selected, its mask, so it can continue the same
            // transaction. trackingUrl is added only when the response carries a redirect form
            // action.
            intent.putExtra("iapInitRequest", iapInitRequest);
            intent.putExtra("iapInitResponse", iapInitResponse);
            PaymentCardsResponse card = this.selectedCard;
            if (card != null) {
                intent.putExtra("cardMask", card.getCardMask());
            }
            intent.putExtra("authenticationResponse", authenticationResponse);
            AdditionalUserInputData additionalUserInputData = response.getResource().getData()
                    .getAdditionalUserInputData();
            if (additionalUserInputData != null && additionalUserInputData.getRedirectFormAction() != null) {
                intent.putExtra("trackingUrl", additionalUserInputData.getRedirectFormAction());
            }
            breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_QR_INIT_AUTHENTICATION_DONE | ");
            map.put("event_type", eventType);
            ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_response", map);
            // Started through activity so the answer comes back to this class's onActivityResult
            // under requestCode.
            activity.startActivityForResult(intent, requestCode);
        } else {
            map.put("request_code", "AUTH_FAIL");
            breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_QR_INIT_AUTHENTICATION_DONE | ");
            map.put("event_type", eventType);
            ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_response", map);
            showFailure(true);
        }
    }

    /**
     * Sends iapInitRequest, which startPaymentFlow has just given device info, to the
     * initAuthentication endpoint. onInitAuthResponse handles the answer, and the observer is tied
     * to this activity's lifecycle.
     */
    public final void requestInitAuthentication() {
        ApiClient.getRetrofit(PaymentApi.class, null).initAuthentication(this.iapInitRequest)
                .observe(this, this::onInitAuthResponse);
    }

    /**
     * Builds and sends the wallet-debit request for load-and-pay from the init request, the QR
     * request, or both. When both exist, the QR values are written last and win. Merchant ids must
     * be decimal strings, because Long.parseLong converts them. Recurring details go in only for a
     * recurring request that has them, and the card fee only when it is set. onWalletDebitResponse
     * handles the answer.
     */
    public final void performWalletDebit() {
        progressDialog.message = getString(R.string.label_please_wait);
        showWait(true);
        PerformWalletDebit debit = new PerformWalletDebit();
        HashMap map = new HashMap<>();
        PaymentRequest request = this.iapInitRequest;
        if (request != null) {
            map.put("merchant_id", request.getMerchantId());
            debit.setMerchantId(Long.parseLong(this.iapInitRequest.getMerchantId()));
            map.put("merchant_name", this.iapInitRequest.getMerchantName());
            debit.setMerchantName(this.iapInitRequest.getMerchantName());
            map.put("merchant_txn_id", this.iapInitRequest.getMerchantTxnId());
            debit.setMerchantTxnId(this.iapInitRequest.getMerchantTxnId());
            map.put("txn_amount", this.iapInitRequest.getTxnAmt());
            debit.setTxnAmt(this.iapInitRequest.getTxnAmt());
            map.put("txn_desc", this.iapInitRequest.getTxnDesc());
            debit.setTxnDesc(this.iapInitRequest.getTxnDesc());
            if (this.iapInitRequest.getCardFee() != null) {
                debit.setCardFee(this.iapInitRequest.getCardFee());
            }
            if (this.iapInitRequest.isRecurringPayment() && this.iapInitRequest.getRecurringPaymentDetails() != null) {
                debit.setRecurringPaymentDetails(this.iapInitRequest.getRecurringPaymentDetails());
            }
            if (this.iapInitRequest.getTxnType() != null && !this.iapInitRequest.getTxnType().isEmpty()) {
                debit.setTxnType(this.iapInitRequest.getTxnType());
            } else {
                // An init request with a null or empty txnType is debited as "IAP", the same type
                // the QR branch below uses.
                debit.setTxnType("IAP");
            }
            debit.setRecurringPayment(this.iapInitRequest.isRecurringPayment());
        }
        QRInitRequest qrRequest = this.qrInitRequest;
        if (qrRequest != null) {
            map.put("merchant_id", qrRequest.getMerchantId());
            debit.setMerchantId(Long.parseLong(this.qrInitRequest.getMerchantId()));
            map.put("merchant_name", this.qrInitRequest.getMerchantName());
            debit.setMerchantName(this.qrInitRequest.getMerchantName());
            map.put("txn_amount", txnAmount);
            debit.setTxnAmt(this.qrInitRequest.getTransactionAmount());
            map.put("txn_desc", this.qrInitRequest.getTransactionDesc());
            debit.setTxnDesc(this.qrInitRequest.getTransactionDesc());
            debit.setTxnType("IAP");
            // For QR payments the merchant txn id first comes from qrAuthResponse, which
            // onQrAuthResponse kept. It is then replaced by the init response's merchantTxnId when
            // an init response exists, as it does after a QR init. With neither, the debit goes
            // out without a merchant txn id.
            AuthenticationResponse qrResponse = qrAuthResponse;
            if (qrResponse != null) {
                debit.setMerchantTxnId(qrResponse.getData().getMerTxnId());
            }
            PaymentResponse initResponse = this.iapInitResponse;
            if (initResponse != null) {
                debit.setMerchantTxnId(initResponse.getData().getMerchantTxnId());
            }
        }
        try {
            map.put("service_time", ElvevioEventService.getServiceTime());
            // Like the other API events here, this map carries the account number stored under
            // KEY_USER_ACCOUNT_NUMBER, the service time and event_type 1. The UI event in init
            // uses type 3.
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_perform_wallet_debit_request", map);
        } catch (Exception e) {
            e.getMessage();
        }
        ApiClient.getRetrofit(PaymentApi.class, null).performWalletDebit(debit).observe(this, this::onWalletDebitResponse);
    }

    /**
     * Starts authentication once the payment mode is known, checking in this order. A QR request
     * goes to requestQrAuthentication. Net banking with load-and-pay debits the wallet, and plain
     * net banking requests bank authentication. Any other mode with load-and-pay debits the
     * wallet. Everything else is logged and sent through requestInitAuthentication. onCreate calls
     * this for non-NB requests that already name a card or QR reference, and handleInitResponse
     * calls it for NB after init. Past the QR check, iapInitRequest and its payment mode must be
     * non-null.
     */
    public final void startPaymentFlow() {
        if (qrInitRequest != null) {
            requestQrAuthentication();
            return;
        }
        DeviceInfo info = SdkDataMapper.buildDeviceInfo(this);
        this.iapInitRequest.setDeviceInfo(info);
        NetBankingAuthentication authentication = new NetBankingAuthentication();
        // The combined NB-and-load-pay test must come before the plain NB test. If the two were
        // swapped, a load-pay NB payment would skip the wallet debit.
        if (this.iapInitRequest.getPaymentMode().equalsIgnoreCase(getString(R.string.nb_payment)) && isLoadPayEnabled) {
            performWalletDebit();
            return;
        }
        if (this.iapInitRequest.getPaymentMode().equalsIgnoreCase(getString(R.string.nb_payment))) {
            // For NB the card data's refId is used as the bank code, and the txn ids come from
            // iapInitResponse. This branch therefore needs both card data and an init response,
            // either from the init call or from the "IapResponse" extra. The beneficiary account
            // is added only when TPV is enabled.
            authentication.setBankCode(this.iapInitRequest.getCardData().getRefId());
            authentication.setCardData(null);
            authentication.setCategoryId(null);
            authentication.setDeviceInfo(info);
            authentication.setPaymentMode(getString(R.string.nb_payment));
            authentication.setUserId(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            authentication.setMerchantTxnId(iapInitResponse.getData().getMerchantTxnId());
            authentication.setElvevioTxnId(iapInitResponse.getData().getElvevioTxnId());
            authentication.setMerchantId(iapInitResponse.getData().getMerchantId());
            if (isTpvEnabled) {
                authentication.setBeneficiaryAccountNumber(beneficiaryAccNo);
            }
            showWait(true);
            requestNetBankAuthentication(authentication);
            return;
        }
        if (isLoadPayEnabled) {
            performWalletDebit();
            return;
        }
        // The dialog's message field is assigned before the dialog is shown, because showWait
        // itself never sets it.
        progressDialog.message = getString(R.string.label_please_wait);
        showWait(true);
        PaymentRequest request = this.iapInitRequest;
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("pay_mode", request.getPaymentMode());
            map.put("pay_mode", request.getPaymentMode());
            map.put("merchant_id", request.getMerchantId());
            map.put("merchant_name", request.getMerchantName());
            map.put("merchant_txn_id", request.getMerchantTxnId());
            map.put("txn_amount", request.getTxnAmt());
            map.put("txn_type", request.getTxnType());
            if (request.getCustomerInfo() != null) {
                map.put("customer_name", request.getCustomerInfo().getCustName());
                map.put("customer_dob", request.getCustomerInfo().getCustDob());
                map.put("customer_email", request.getCustomerInfo().getCustEmail());
            }
            if (request.getCardData() != null) {
                map.put("card_ref_id", request.getCardData().getRefId());
            }
            // Marks the start of init authentication in the trail; onInitAuthResponse appends the
            // matching done marker.
            breadCrumb = breadCrumb + "API_INIT_AUTHENTICATION_START | ";
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_init_auth_request", map);
        } catch (Exception e) {
            e.getMessage();
        }
        requestInitAuthentication();
    }

    /**
     * When repo.initResult already holds a LiveData, no request is sent, and the new observer
     * receives the value that LiveData holds. onCreate clears the field when extras arrive, and
     * requestQrInit stores the QR init call there. Whichever call set the field last is what this
     * method observes.
     */
    public final void requestPaymentInit() {
        AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
        // The init call is made once and its result reused while the activity lives
        if (repo.initResult == null) {
            repo.initResult = ApiClient.getRetrofit(PaymentApi.class, null).initPayment(this.iapInitRequest);
        }
        repo.initResult.observe(this, this::onInitResponse);
    }

    /**
     * Entry to the init step. It shows the wait dialog with the fetch-pay-mode text and restarts
     * breadCrumb with API_INIT_START. It then logs the request's mode, merchant, amount, customer
     * and card reference, and sends the request. onCreate calls it for UPI requests, for init
     * requests without card data, and for NB requests.
     */
    public final void startPaymentInit() {
        progressDialog.message = getString(R.string.label_fetch_pay_mode);
        showWait(true);
        try {
            breadCrumb = "API_INIT_START | ";
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            if (this.iapInitRequest != null) {
                map.put("pay_mode", this.iapInitRequest.getPaymentMode());
                map.put("merchant_id", this.iapInitRequest.getMerchantId());
                map.put("merchant_name", this.iapInitRequest.getMerchantName());
                map.put("merchant_txn_id", this.iapInitRequest.getMerchantTxnId());
                map.put("txn_amount", this.iapInitRequest.getTxnAmt());
                map.put("txn_type", this.iapInitRequest.getTxnType());
            }
            if (this.iapInitRequest != null && this.iapInitRequest.getCustomerInfo() != null) {
                map.put("customer_name", this.iapInitRequest.getCustomerInfo().getCustName());
                map.put("customer_dob", this.iapInitRequest.getCustomerInfo().getCustDob());
                map.put("customer_email", this.iapInitRequest.getCustomerInfo().getCustEmail());
            }
            if (this.iapInitRequest != null && this.iapInitRequest.getCardData() != null) {
                map.put("card_ref_id", this.iapInitRequest.getCardData().getRefId());
            }
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_init_request", map);
        } catch (Exception e) {
            e.getMessage();
        }
        requestPaymentInit();
    }

    /**
     * Logs a failed init call as payment_api_init_response. For a transport error it resets the
     * double-click guard, hands the error to AppStartRepo, and observes the repo's error LiveData
     * to toast the message and keep it in errorMessage. When a body exists, fillStatusMap adds its
     * code and description. Everything runs inside the try, so a null iapInitRequest or response
     * skips the event and has no other effect.
     */
    public final void logInitFailure(ApiResponse<IapInitResponse> response) {
        HashMap map = new HashMap<>();
        try {
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pay_mode", iapInitRequest.getPaymentMode());
            if (response.getError() != null) {
                preventDoubleClick.reset();
                AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
                repo.postError(response.getError(), activity);
                repo.getError().observe(this, error -> {
                    error.getErrMessage();
                    errorMessage = error.getErrMessage();
                    // The toast uses resDesc when getErrMessageID() is -1 and the error message
                    // otherwise. The other error observers in this class make the same choice.
                    UIUtil.showToastShort(this, error.getErrMessageID() == -1 ? error.getResDesc() : error.getErrMessage());
                });
            }
            if (response.getResource() != null) {
                map = ElvevioEventService.fillStatusMap(response.getResource().getResCode(),
                        response.getResource().getResDesc() + " " + errorMessage, map);
            }
            map.put("error_desc", errorMessage);
            breadCrumb = breadCrumb + "API_INIT_DONE | ";
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_init_response", map);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * For a failed QR init, a body with a non-success code gets the generic "not able to process"
     * toast, and a transport error gets the repo's message.
     */
    public final void showQrInitError(ApiResponse<IapInitResponse> response) {
        if (response.getResource() != null) {
            Toast.makeText(this, getString(R.string.label_not_able_to_process), Toast.LENGTH_LONG).show();
        } else if (response.getError() != null) {
            AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
            repo.postError(response.getError(), activity);
            repo.getError().observe(this, error -> {
                error.getErrMessage();
                UIUtil.showToastShort(this, error.getErrMessageID() == -1 ? error.getResDesc() : error.getErrMessage());
            });
        }
    }

    /**
     * Called from onCreate right after setContentView. It creates progressDialog, which the
     * request methods write to before showWait, and gets the PaymentViewModel. It then logs the UI
     * init event with event type 3 and enqueues BackgroundWorker once with empty input data.
     */
    @Override
    public final void init() {
        // Must exist before any request method runs, because those methods assign
        // progressDialog.message without a null check.
        progressDialog = new ProgressDialogFragment();
        this.paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("ui_event", "UI_INIT_PAYMENT");
            map.put("event_type", 3);
            ElvevioEventService.createEventIntent(activity, "payment_init_ui", map);
        } catch (Exception e) {
            e.getMessage();
        }
        HashMap map = new HashMap<>();
        androidx.work.Data inputData = new androidx.work.Data(map);
        androidx.work.Data.toByteArrayInternal(inputData);
        // WorkManager was initialised by the event sent above.
        androidx.work.WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(BackgroundWorker.class).setInputData(inputData).build());
    }

    /**
     * Ends a UPI payment. A successful call whose body has data returns RESULT_OK with the UPI
     * reference numbers, the amount, the payer details, isUPI set to true, the recurring reference
     * from the init response, and the whole UPIAuthResponse. A successful call without data
     * changes nothing, and the activity stays open. A failed call toasts the repo's message for a
     * transport error, or a generic retry text otherwise, and also stays open. onUpiAuthResponse
     * is the only caller.
     */
    public final void handleUpiAuthResponse(ApiResponse<UPIAuthResponse> response) {
        if (response != null && response.isSuccess()) {
            if (response.getResource() != null && response.getResource().getData() != null) {
                Intent intent = new Intent();
                intent.putExtra("Elvevio_TxnID", response.getResource().getData().getPspRefNo());
                intent.putExtra("upiTxnRefNo", response.getResource().getData().getUpiTxnRefNo());
                intent.putExtra("npciTxnId", response.getResource().getData().getNpciTxnId());
                intent.putExtra("customerRefNo", response.getResource().getData().getCustomerRefNo());
                intent.putExtra("txnAmount", response.getResource().getData().getTxnAmount());
                intent.putExtra("txnReqDate", response.getResource().getData().getTxnReqDate());
                intent.putExtra("accountNo", response.getResource().getData().getAccountNo());
                intent.putExtra("payerName", response.getResource().getData().getPayerName());
                intent.putExtra("payerBankName", response.getResource().getData().getPayerBankName());
                // isUPI marks this result as a UPI one, the same flag onUpiStatusResponse sets on
                // its result.
                intent.putExtra("isUPI", true);
                PaymentResponse initResponse = this.iapInitResponse;
                if (initResponse != null) {
                    intent.putExtra("recurringPaymentRefId", initResponse.getData().getRecurringPaymentRefId());
                }
                intent.putExtra("UPIAuthResponse", response.getResource());
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (response.getError() != null) {
            AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
            repo.postError(response.getError(), activity);
            repo.getError().observe(this, error -> {
                error.getErrMessage();
                UIUtil.showToastShort(this, error.getErrMessageID() == -1 ? error.getResDesc() : error.getErrMessage());
            });
        } else {
            UIUtil.showToastShort(activity, getResources().getString(R.string.error_generic_try_after_st));
        }
    }

    /**
     * Authenticates a QR payment. updateQrType(selectedCard) runs first to set the QR type and
     * merchant id that match the selected card's association, because the request is sent as is
     * after that. The method logs the QR request's amounts, fees and merchant details, then sends
     * it to authenticateQr, and onQrAuthResponse handles the answer. startPaymentFlow calls this
     * whenever qrInitRequest is set.
     */
    public final void requestQrAuthentication() {
        progressDialog.message = getString(R.string.label_please_wait);
        updateQrType(selectedCard);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("ref_id", this.qrInitRequest.getRefId());
            map.put("transaction_amount", this.qrInitRequest.getTransactionAmount());
            map.put("convenience_fee_amount", this.qrInitRequest.getConvenienceFeeAmount());
            map.put("convenience_fee_percentage", this.qrInitRequest.getConvenienceFeePercentage());
            map.put("customer_id", this.qrInitRequest.getCustomerId());
            map.put("merchant_category_code", this.qrInitRequest.getMerchantCategoryCode());
            map.put("merchant_city_name", this.qrInitRequest.getMerchantCityName());
            map.put("merchant_country_code", this.qrInitRequest.getMerchantCountryCode());
            map.put("merchant_id", this.qrInitRequest.getMerchantId());
            map.put("merchant_name", this.qrInitRequest.getMerchantName());
            map.put("pay_mode", this.qrInitRequest.getPaymentMode());
            map.put("tip_calculated_amount", this.qrInitRequest.getTipCalculatedAmount());
            map.put("transaction_currency_code", this.qrInitRequest.getTransactionCurrencyCode());
            breadCrumb = breadCrumb + "API_QR_INIT_AUTHENTICATION_START | ";
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_request", map);
        } catch (Exception e) {
            e.getMessage();
        }
        showWait(true);
        ApiClient.getRetrofit(PaymentApi.class, null).authenticateQr(this.qrInitRequest)
                .observe(this, this::onQrAuthResponse);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1211 comes from openUpiIntent, and 30002 from the IVR launches in this class. 30003,
        // 30004 and 107, used for the web screens, have no branch of their own. They fall to the
        // last two branches, which look at resultCode.
        if (requestCode == 1906) {
            // UPI app chosen in the app picker
            if (resultCode == RESULT_OK && intent != null) {
                SpecificApps selectedApp = (SpecificApps) intent.getParcelableExtra("selectedUpiApp");
                if (selectedApp != null) {
                    startUpiIntent(true, selectedApp);
                }
            }
        } else if (requestCode == 1211) {
            // Returned from the UPI app opened by the payment intent
            UpiCheckStatusRequest request = new UpiCheckStatusRequest();
            // The status check uses the ids and mode of the loadViaUpiRequest that startUpiIntent
            // built. Without that request, the check goes out empty. checkUpiStatus drops the call
            // when preventDoubleClick.check fails.
            LoadViaUpiRequest upiRequest = loadViaUpiRequest;
            if (upiRequest != null) {
                request.setElvevioTxnId(upiRequest.getElvevioTxnId());
                request.setMerchantTxnId(loadViaUpiRequest.getMerchantTxnId());
                request.setPaymentMode(loadViaUpiRequest.getPaymentMode());
            }
            checkUpiStatus(request, resultCode, intent);
        } else if (requestCode == 106) {
            // On RESULT_OK, builds a UPI card (type 3) from the account UpiUtil holds. It
            // publishes the card in ThemeHelper.paymentCards, which authenticateCard reads, and
            // validates the merchant before dismissing the sheet, so paymentModeSheet must already
            // exist. Any other result is passed back to the caller as is.
            if (resultCode != RESULT_OK) {
                activity.setResult(resultCode, intent);
                finish();
                return;
            }
            selectedCard = new PaymentCardsResponse();
            selectedCard.setType(3);
            selectedCard.setAccountNo(UpiUtil.getaccNo());
            selectedCard.setBankAcId(UpiUtil.getAccId());
            selectedCard.setBankName(UpiUtil.getBankName());
            selectedCard.setVpa(UpiUtil.getVirtualAddress());
            ThemeHelper.paymentCards = selectedCard;
            validateAndProceed(selectedCard, null, null, null);
            paymentModeSheet.dismiss();
        } else if (requestCode == 30002) {
            if (resultCode != RESULT_OK) {
                activity.setResult(resultCode, intent);
                finish();
                return;
            }
            // The IVR screen returns its ActionCode and the transaction objects it worked with,
            // and these replace this activity's copies. Code 1 moves on to the web screen (30003),
            // code 2 starts the IVR screen again, which comes back here, and any other code ends
            // with RESULT_OK and the IVR's intent. A non-null intent must carry extras.
            int actionCode = 0;
            if (intent != null) {
                actionCode = intent.getExtras().getInt("ActionCode");
                intent.toString();
                this.iapInitRequest = (IapInitRequest) intent.getExtras().getSerializable("iapInitRequest");
                iapInitResponse = (IapInitResponse) intent.getExtras().getSerializable("iapInitResponse");
                authenticationRequest = (AuthenticationRequest) intent.getExtras().getSerializable("authenticationRequest");
                authenticationResponse = (AuthenticationResponse) intent.getExtras().getSerializable("authenticationResponse");
            }
            if (actionCode == 1) {
                Intent webIntent = new Intent(activity, InAppWebDataActivity.class);
                webIntent.putExtra("iapInitRequest", this.iapInitRequest);
                webIntent.putExtra("iapInitResponse", iapInitResponse);
                webIntent.putExtra("authenticationRequest", authenticationRequest);
                webIntent.putExtra("authenticationResponse", authenticationResponse);
                activity.startActivityForResult(webIntent, 30003);
            } else {
                if (actionCode != 2) {
                    activity.setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                Intent ivrIntent = new Intent(activity, IVRActivity2.class);
                // Restarting the IVR screen reads selectedCard's mask without a check, so
                // selectedCard must be set on this path.
                ivrIntent.putExtra("cardMask", selectedCard.getCardMask());
                ivrIntent.putExtra("iapInitRequest", this.iapInitRequest);
                ivrIntent.putExtra("payableAmount", amountText);
                ivrIntent.putExtra("iapInitResponse", iapInitResponse);
                ivrIntent.putExtra("authenticationRequest", authenticationRequest);
                ivrIntent.putExtra("authenticationResponse", authenticationResponse);
                activity.startActivityForResult(ivrIntent, 30002);
            }
        } else if (requestCode == 100) {
            // A RESULT_OK is forwarded as is. Any other result runs abort with the failure text,
            // which reports the abort and finishes only once updateTransaction answers.
            if (resultCode == RESULT_OK) {
                new Intent().putExtra("paymentResponse", this.paymentResponse);
                activity.setResult(resultCode, intent);
                finish();
            } else {
                abort(getString(R.string.label_failure));
            }
        } else if (resultCode == PaymentConstants.SDK_NETBANK_RESULT_CODE) {
            if (intent != null) {
                intent.toString();
            }
        } else {
            // Fallback for every other answer, including 30003, 30004 and 107. A net-bank back
            // press is forwarded at once. Otherwise the paymentResponse extra is read and, for net
            // banking (a selected netBank or an "NB" init request), marked with the bankName and
            // bankCode kept by authenticateCard. The result set is the resultCode and intent that
            // arrived, and the activity finishes.
            if (resultCode == ElvevioResponseCode.BACK_PRESS_FROM_NETBANK) {
                activity.setResult(resultCode, intent);
                finish();
                return;
            }
            if (intent != null) {
                this.paymentResponse = new PaymentResponseData();
                this.paymentResponse = (PaymentResponseData) intent.getSerializableExtra("paymentResponse");
                if (this.paymentResponse != null && (netBank != null || (this.iapInitRequest != null
                        && this.iapInitRequest.getPaymentMode() != null
                        && this.iapInitRequest.getPaymentMode().equalsIgnoreCase("NB")))) {
                    PaymentResponseData response = this.paymentResponse;
                    response.isNetBanking = true;
                    response.bankName = bankName;
                    response.bankCode = bankCode;
                    Intent responseIntent = new Intent();
                    responseIntent.putExtra("paymentResponse", this.paymentResponse);
                } else if (this.iapInitRequest != null) {
                    LoadViaUpiRequest request = loadViaUpiRequest;
                    if (request != null && request.getPaymentMode() != null
                            && loadViaUpiRequest.getPaymentMode().equalsIgnoreCase("UPIC")) {
                        Intent responseIntent = new Intent();
                        responseIntent.putExtra("paymentResponse", this.paymentResponse);
                    }
                }
            }
            activity.setResult(resultCode, intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        activity = this;
        ThemeConfig theme = UiUtil.getTheme(this);
        themeConfig = theme;
        // Falls back to "91" when the theme has no country code. The init-request branch below
        // replaces it with the request's own code, and validateAndProceed later parses it with
        // Integer.valueOf.
        countryCode = !TextUtils.isEmpty(theme.countryCode) ? theme.countryCode : "91";
        // The extra keys must match the sender's spelling exactly, including "IapResponse",
        // "iapQRString", "iapQRInitRequest" and "benificiaryAccno". An absent string extra comes
        // back null and overwrites the "" defaults of fields such as bankName and flavour, and an
        // absent boolean comes back false.
        if (extras != null) {
            this.iapInitRequest = (IapInitRequest) extras.getSerializable("iapInitRequest");
            iapInitResponse = (IapInitResponse) extras.getSerializable("IapResponse");
            this.isValidUpiQr = extras.getBoolean("isValidUpiQr");
            isTpvEnabled = extras.getBoolean("isTPVEnabled");
            qrParams = (Map) extras.getSerializable("iapQRString");
            this.qrInitRequest = (QRInitRequest) extras.getSerializable("iapQRInitRequest");
            this.selectedCard = (PaymentCardsResponse) extras.getSerializable("selectedCard");
            isLoadPayEnabled = extras.getBoolean("isLoadPayEnabled");
            extras.getBoolean("isBalanceGreater");
            isWalletSelected = extras.getBoolean("isWalletSelected");
            visaMerchantId = extras.getString("visaMerchantId");
            merchantVpa = extras.getString("merchantVPA");
            merchantAccIfsc = extras.getString("merchantAccIfsc");
            masterCardMerchantId = extras.getString("masterCardMerchantId");
            this.flavour = extras.getString("flavour");
            beneficiaryAccNo = extras.getString("benificiaryAccno");
            this.amountQrOnly = extras.getString("amountQrOnly");
            Objects.toString(qrParams);
            cvv = extras.getString("cvv2");
            this.refId = extras.getString("refId");
            bankName = extras.getString("bankName");
            payerVirtualAddress = extras.getString("payerVirtualAddress");
            bankAccountId = extras.getString("bankAccountId");
            // Cleared so requestPaymentInit sends a fresh init call instead of replaying a
            // LiveData left in the singleton by an earlier payment. When there are no extras, the
            // field is left as is.
            AppStartRepo.SingletonHolder.instance.initResult = null;
            PaymentRequest request = this.iapInitRequest;
            // The init request's card reference, when present, overrides the "refId" extra.
            if (request != null && request.getCardData() != null) {
                this.refId = this.iapInitRequest.getCardData().getRefId();
            }
            String cardRefId = this.refId;
            if (cardRefId != null && !cardRefId.isEmpty()) {
                referenceId = this.refId;
            } else {
                String accountId = bankAccountId;
                if (accountId != null && !accountId.isEmpty()) {
                    referenceId = bankAccountId;
                }
            }
        }
        setContentView(R.layout.activity_elvevio_payment_v2);
        // init runs after setContentView and before any request, so progressDialog exists when the
        // requests need it. The second ViewModelProvider lookup below returns the same
        // PaymentViewModel for this owner.
        init();
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        keyboardLayoutFixer = new KeyboardLayoutFixer(this);
        PaymentRequest request = this.iapInitRequest;
        // Splits into two paths. When the init request has no card data and the QR request has no
        // refId, the user still has to choose: a UPI init, an init followed by the sheet, the QR
        // sheet, or scanned QR params. Otherwise the direct path after this block starts the
        // payment with what it already has.
        if (request == null || request.getCardData() == null) {
            QRInitRequest qrRequest = this.qrInitRequest;
            if (qrRequest == null || qrRequest.getRefId() == null) {
                // A UPI init request records its mode, so that after init handleInitResponse
                // validates the merchant for UPI instead of showing the sheet, unless the gateway
                // mode says otherwise. Unlike the next branch, this one does not set the txn-init
                // flag, so back press is not blocked during this init.
                if (this.iapInitRequest != null && this.iapInitRequest.getPaymentMode() != null
                        && this.iapInitRequest.getPaymentMode().equalsIgnoreCase("UPI")) {
                    selectedPayMode = this.iapInitRequest.getPaymentMode();
                    try {
                        txnAmount = this.iapInitRequest.getTxnAmt();
                    } catch (Exception e) {
                        e.toString();
                    }
                    startPaymentInit();
                    return;
                }
                if (this.iapInitRequest != null) {
                    countryCode = this.iapInitRequest.getCountryCode();
                    txnAmount = this.iapInitRequest.getTxnAmt();
                    // While this flag is set, onBackPressed only shows a please-wait toast.
                    // onInitResponse clears it when the init call answers.
                    PaymentConstants.setTxnInitProcess(true);
                    startPaymentInit();
                } else {
                    // A QR request opens the sheet at once, without an init call. Its amount is in
                    // minor units: 12345 gives a txnAmount of 123.45 and an amountText of the
                    // currency symbol followed by " 123.45". Card modes are offered, plus UPI when
                    // the QR is a valid UPI one.
                    if (this.qrInitRequest != null) {
                        minorAmount = this.qrInitRequest.getTransactionAmount();
                        txnAmount = minorAmount / 100.0;
                        amountText = themeConfig.getCurrencySymbol() + String.format(" %.2f", Double.valueOf(txnAmount));
                        payMode = this.isValidUpiQr ? "LC,WC,UPI" : "LC,WC";
                        countryCode = String.valueOf(this.qrInitRequest.getCountryCode());
                        paymentModeSheet = PaymentModeSheet.newInstance(minorAmount, payMode, amountText, this.iapInitRequest,
                                iapInitResponse, this, this, this.isValidUpiQr, visaMerchantId, masterCardMerchantId,
                                merchantVpa, qrParams, merchantAccIfsc, keyboardLayoutFixer, referenceId, isTpvEnabled,
                                beneficiaryAccNo, isLoadPayEnabled, this.qrInitRequest, isWalletSelected,
                                performDebitResponse);
                        paymentModeSheet.show(getSupportFragmentManager(), getString(R.string.label_payment));
                    } else if (qrParams != null) {
                        minorAmount = SdkDataMapper.toMinorUnits(txnAmount);
                        amountText = themeConfig.getCurrencySymbol() + String.format(" %.2f", Double.valueOf(txnAmount));
                        String payeeName = qrParams.get("pn");
                        String qrAmount = qrParams.get("am");
                        String amountOnly = this.amountQrOnly;
                        double parsedAmount;
                        if (amountOnly != null && !amountOnly.isEmpty()) {
                            parsedAmount = AppStartRepo.parseAmount(this.amountQrOnly);
                            txnAmount = parsedAmount;
                            if (parsedAmount != 0.0) {
                                minorAmount = SdkDataMapper.toMinorUnits(parsedAmount);
                                amountText = String.valueOf(txnAmount);
                            }
                        } else if (qrAmount != null && qrAmount.matches("[0-9.]+")) {
                            parsedAmount = AppStartRepo.parseAmount(qrAmount);
                            txnAmount = parsedAmount;
                            if (parsedAmount != 0.0) {
                                minorAmount = SdkDataMapper.toMinorUnits(parsedAmount);
                                amountText = String.valueOf(txnAmount);
                            }
                        }
                        amountText = themeConfig.getCurrencySymbol() + amountText;
                        String sheetAmountText = amountText;
                        payMode = "UPI";
                        Map<String, String> params = qrParams;
                        PaymentCardsResponse card;
                        // When a card was already chosen in the extras, the sheet is skipped and
                        // proceedWithMerchant runs with the params. That sets merchantType to 0,
                        // so a UPI card pays through the UPI module.
                        if (params != null && (card = this.selectedCard) != null) {
                            proceedWithMerchant(card, null, params, null);
                        } else {
                            paymentModeSheet = PaymentModeSheet.newInstance(minorAmount, "UPI", sheetAmountText,
                                    this.iapInitRequest, iapInitResponse, this, this, this.isValidUpiQr, visaMerchantId,
                                    masterCardMerchantId, merchantVpa, params, merchantAccIfsc, keyboardLayoutFixer,
                                    referenceId, isTpvEnabled, beneficiaryAccNo, isLoadPayEnabled, this.qrInitRequest,
                                    isWalletSelected, performDebitResponse);
                            paymentModeSheet.show(getSupportFragmentManager(), getString(R.string.label_payment));
                        }
                    }
                }
                // The country code reaches ThemeHelper.cachedTheme on each of these choose paths
                // except the UPI one, which returned earlier.
                ThemeHelper.cachedTheme = countryCode;
                String flavourName = this.flavour;
                if (flavourName == null) {
                    flavourName = "";
                }
                if (!flavourName.equalsIgnoreCase("stage") && !flavourName.equalsIgnoreCase("dev")
                        && !flavourName.equalsIgnoreCase("uat") && !flavourName.equalsIgnoreCase("prod")
                        && !flavourName.equalsIgnoreCase("preqa") && !flavourName.equalsIgnoreCase("preqa_1113")) {
                    flavourName.equalsIgnoreCase("preprod");
                }
                return;
            }
        }
        // Direct path. txnAmount comes from the init request and is replaced by the QR request's
        // transaction amount when one exists.
        PaymentRequest cardRequest = this.iapInitRequest;
        if (cardRequest != null) {
            try {
                txnAmount = cardRequest.getTxnAmt();
            } catch (Exception e) {
                e.toString();
            }
        }
        QRInitRequest qrRequest = this.qrInitRequest;
        if (qrRequest != null) {
            try {
                txnAmount = qrRequest.getTransactionAmount();
            } catch (Exception e) {
                e.toString();
            }
        }
        PaymentRequest modeRequest = this.iapInitRequest;
        // An NB request still runs the init call first, and handleInitResponse then calls
        // startPaymentFlow because selectedPayMode is NB. Other modes go straight to
        // startPaymentFlow. The payment mode must be non-null here.
        if (modeRequest != null && modeRequest.getPaymentMode().equalsIgnoreCase("NB")) {
            selectedPayMode = this.iapInitRequest.getPaymentMode();
            startPaymentInit();
        } else {
            startPaymentFlow();
        }
    }

    @Override
    public final void onDestroy() {
        KeyboardLayoutFixer fixer = keyboardLayoutFixer;
        fixer.contentView = null;
        fixer.contentRoot = null;
        fixer.treeObserver = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        KeyboardLayoutFixer fixer = keyboardLayoutFixer;
        ViewTreeObserver observer = fixer.treeObserver;
        if (observer == null || !observer.isAlive()) {
            fixer.treeObserver = fixer.contentView.getViewTreeObserver();
        }
        fixer.treeObserver.addOnGlobalLayoutListener(fixer.layoutListener);
    }

    @Override
    public final void showWait(boolean show) {
        if (show) {
            DialogFragment dialog = this.progressDialog;
            if (dialog != null && !dialog.isAdded()) {
                this.progressDialog.show(getSupportFragmentManager(), "progress_dialog_fragment");
            }
        } else {
            DialogFragment dialog = this.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Runs when the repo's error LiveData emits for a failed QR authentication. It logs AUTH_FAIL
     * with the error message, appends the done marker and toasts the message.
     */
    private void onQrAuthError(HashMap map, ElvevioSecurityError error) {
        error.getErrMessage();
        map.put("request_code", "AUTH_FAIL -" + error.getErrMessage());
        breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_QR_INIT_AUTHENTICATION_DONE | ");
        map.put("event_type", 1);
        ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_response", map);
        UIUtil.showToastShort(this, error.getErrMessageID() == -1 ? error.getResDesc() : error.getErrMessage());
    }

    /**
     * Success needs a body, a result code of "200" in any letter case, and a successful call. On
     * success, qrAuthResponse is kept for the merchant txn id in performWalletDebit, and
     * handleQrAuthSuccess picks the next step. Any failure logs AUTH_FAIL, toasts the repo's
     * message or a generic one, and ends through showFailure(false), which finishes with
     * RESULT_CANCELED.
     */
    private void onQrAuthResponse(ApiResponse response) {
        showWait(false);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            response.isSuccess();
            if (response.getResource() != null
                    && ((AuthenticationResponse) response.getResource()).getResCode().equalsIgnoreCase("200")
                    && response.isSuccess()) {
                qrAuthResponse = (AuthenticationResponse) response.getResource();
                handleQrAuthSuccess(response, map);
            } else {
                map.put("request_code", "AUTH_FAIL");
                if (response.getError() != null) {
                    AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
                    repo.postError(response.getError(), activity);
                    repo.getError().observe(this, error -> onQrAuthError(map, error));
                } else {
                    breadCrumb = breadCrumb + "API_QR_INIT_AUTHENTICATION_DONE | ";
                    map.put("event_type", 1);
                    ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_response", map);
                    UIUtil.showToastShort(activity, getResources().getString(R.string.error_generic_try_after_st));
                }
                map.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_response", map);
                showFailure(false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds the UPI authentication request. The app name, capability, geo code and location come
     * from UpiSdkUtil, the mobile number from DEFAULT_MOBILE, the payer's account id and VPA from
     * the chosen card, and the payee VPA from merchantValidateResponse. It needs iapInitResponse
     * for the merchant txn id and for the elvevioTxnId sent as pspRefNo, and
     * merchantValidateResponse with data. It therefore runs only after init and merchant
     * validation. onUpiAuthResponse receives the answer together with this request for logging.
     */
    public final void requestUpiAuthentication(PaymentCardsResponse response) {
        progressDialog.message = getString(R.string.label_please_wait);
        showWait(true);
        UPIAuthRequest request = new UPIAuthRequest();
        request.setAppName(getString(R.string.label_bank_name));
        request.setCapability(UpiSdkUtil.capability);
        request.setDeviceInfo(SdkDataMapper.buildDeviceInfo(this));
        request.setGeoCode(UpiSdkUtil.geoCode);
        request.setLocation(UpiSdkUtil.location);
        request.setMerchantTxnId(iapInitResponse.getData().getMerchantTxnId());
        request.setMobileNo(SecurePrefHandler.getFromPref("DEFAULT_MOBILE"));
        request.setPayerAccountId(response.getBankAcId());
        request.setPayerVirtualAddress(response.getVpa());
        request.setPayeeVirtualAddress(merchantValidateResponse.getData().getMerchantVpa());
        request.setPspRefNo(iapInitResponse.getData().getElvevioTxnId());
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("merchant_txn_id", request.getMerchantTxnId());
            map.put("initiation_mode", request.getInitiationMode());
            map.put("mid", request.getMid());
            map.put("msid", request.getMsId());
            breadCrumb = breadCrumb + "API_UPI_AUTHENTICATION_START | ";
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_upi_auth_request", map);
        } catch (Exception e) {
            e.getMessage();
        }
        ApiClient.getRetrofit(PaymentApi.class, null).upiAuthenticate(request)
                .observe(this, result -> onUpiAuthResponse(request, result));
    }

    /**
     * After a successful QR init, the response becomes iapInitResponse and selectedCard's type
     * decides the next step. Type 3 goes to requestUpiAuthentication, types 0 and 2 go to
     * authenticateCard with the stored cvv, and any other type does nothing more. selectedCard
     * must be set. A non-success code toasts the body's description, and a failed call goes
     * through showQrInitError. Both reset the double-click guard so another option can be picked,
     * and the activity stays open.
     */
    private void onQrInitResponse(ApiResponse response) {
        showWait(false);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            QRInitRequest qrRequest = this.qrInitRequest;
            if (qrRequest != null) {
                map.put("ref_id", qrRequest.getRefId());
                map.put("transaction_amount", this.qrInitRequest.getTransactionAmount());
                map.put("convenience_fee_amount", this.qrInitRequest.getConvenienceFeeAmount());
                map.put("convenience_fee_percentage", this.qrInitRequest.getConvenienceFeePercentage());
                map.put("customer_id", this.qrInitRequest.getCustomerId());
                map.put("merchant_category_code", this.qrInitRequest.getMerchantCategoryCode());
                map.put("merchant_city_name", this.qrInitRequest.getMerchantCityName());
                map.put("merchant_country_code", this.qrInitRequest.getMerchantCountryCode());
                map.put("merchant_id", this.qrInitRequest.getMerchantId());
                map.put("merchant_name", this.qrInitRequest.getMerchantName());
                map.put("pay_mode", this.qrInitRequest.getPaymentMode());
                map.put("tip_calculated_amount", this.qrInitRequest.getTipCalculatedAmount());
                map.put("transaction_currency_code", this.qrInitRequest.getTransactionCurrencyCode());
            }
            breadCrumb = breadCrumb + "API_QR_INIT_DONE | ";
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_response", map);
        } catch (Exception e) {
            e.getMessage();
        }
        if (response.isSuccess()) {
            if (((IapInitResponse) response.getResource()).getResCode().equalsIgnoreCase(ElvevioResponseCode.SUCCESS)) {
                ((IapInitResponse) response.getResource()).getData();
                iapInitResponse = (IapInitResponse) response.getResource();
                if (selectedCard.getType() == 3) {
                    requestUpiAuthentication(selectedCard);
                } else if (selectedCard.getType() == 0 || selectedCard.getType() == 2) {
                    authenticateCard(cvv, selectedCard);
                }
            } else {
                preventDoubleClick.reset();
                Toast.makeText(this, ((IapInitResponse) response.getResource()).getResDesc(), Toast.LENGTH_LONG).show();
            }
        } else {
            preventDoubleClick.reset();
            showQrInitError(response);
        }
    }

    /**
     * Prepares and sends the QR init. updateQrType(response) first sets the QR type and merchant
     * id for the chosen card. The event then logs the details of the selectedCard field, which on
     * the sheet path is the same card. The LiveData is stored in AppStartRepo's initResult as well
     * as being observed by onQrInitResponse.
     */
    public final void requestQrInit(PaymentCardsResponse response) {
        progressDialog.message = getString(R.string.label_please_wait);
        showWait(true);
        updateQrType(response);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            PaymentCardsResponse card = this.selectedCard;
            if (card != null) {
                map.put("card_association", card.getCardAssociation());
                map.put("bank_acid", this.selectedCard.getBankAcId());
                map.put("account_type", this.selectedCard.getAccountType());
                map.put("wallet_id", this.selectedCard.getWalletId());
                map.put("card_mask", this.selectedCard.getCardMask());
                map.put("card_union", this.selectedCard.getCardUnion());
            }
            breadCrumb = breadCrumb + "API_QR_INIT_START | ";
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_request", map);
        } catch (Exception e) {
            e.getMessage();
        }
        AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
        (repo.initResult = ApiClient.getRetrofit(PaymentApi.class, null).initQr(this.qrInitRequest))
                .observe(this, this::onQrInitResponse);
    }

    /**
     * Handles the init-authentication answer. It first requires a code equal to the
     * label_success_code string in any letter case and a successful call, then the exact SUCCESS
     * code. The action code then works as in handleQrAuthSuccess: 1 opens the web screen (30003),
     * 2 the IVR screen (30002), and 0 returns the result with RESULT_OK. For a LoadMoney
     * transaction, the returned code and description come from the data's response code and
     * description instead of the top level. Failed calls reset the guard, toast, and cancel
     * through showFailure(false).
     */
    private void onInitAuthResponse(ApiResponse response) {
        showWait(false);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("pay_mode", this.iapInitRequest.getPaymentMode());
            map.put("elvevio_txn_id", ((AuthenticationResponse) response.getResource()).getData().getElvevioTxnId());
            breadCrumb = breadCrumb + "API_INIT_AUTHENTICATION_DONE | ";
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_init_auth_response", map);
        } catch (Exception e) {
            e.toString();
        }
        if (response != null && response.getResource() != null
                && ((AuthenticationResponse) response.getResource()).getResCode() != null
                && ((AuthenticationResponse) response.getResource()).getResCode()
                .equalsIgnoreCase(getString(R.string.label_success_code)) && response.isSuccess()) {
            Intent intent = null;
            AuthenticationResponse resource = (AuthenticationResponse) response.getResource();
            authenticationResponse = resource;
            if (resource != null && resource.getResCode() != null
                    && ElvevioResponseCode.SUCCESS.equals(String.valueOf(authenticationResponse.getResCode()))) {
                int actionCode = ((AuthenticationResponse) response.getResource()).getData().getActionCode();
                int requestCode = 30003;
                if (actionCode == 1) {
                    intent = new Intent(activity, InAppWebDataActivity.class);
                } else if (((AuthenticationResponse) response.getResource()).getData().getActionCode() == 2) {
                    requestCode = 30002;
                    intent = new Intent(activity, IVRActivity2.class);
                } else if (((AuthenticationResponse) response.getResource()).getData().getActionCode() == 0) {
                    Data data = ((AuthenticationResponse) response.getResource()).getData();
                    this.paymentResponse = new PaymentResponseData();
                    this.paymentResponse.resCode = ((AuthenticationResponse) response.getResource()).getResCode();
                    this.paymentResponse.resDesc = ((AuthenticationResponse) response.getResource()).getResDesc();
                    this.paymentResponse.chargeAttempted = data.getChargeAttempted();
                    this.paymentResponse.elvevioTxnId = data.getElvevioTxnId();
                    this.paymentResponse.merchantId = data.getMerchantId();
                    this.paymentResponse.merTxnId = data.getMerTxnId();
                    this.paymentResponse.txnDate = data.getTxnDate();
                    this.paymentResponse.txnAmt = data.getTxnAmt();
                    PaymentRequest request = this.iapInitRequest;
                    if (request != null && request.getTxnType() != null
                            && this.iapInitRequest.getTxnType().equalsIgnoreCase("LoadMoney")) {
                        this.paymentResponse.resCode = data.getResponseCode();
                        this.paymentResponse.resDesc = data.getResponseDescription();
                    }
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("paymentResponse", this.paymentResponse);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    return;
                }
                if (!String.valueOf(((AuthenticationResponse) response.getResource()).getResCode())
                        .equals(ElvevioResponseCode.SUCCESS)) {
                    showFailure(true);
                }
                if (intent == null) {
                    showFailure(true);
                    return;
                }
                PaymentCardsResponse card = this.selectedCard;
                if (card != null) {
                    intent.putExtra("cardMask", card.getCardMask());
                }
                intent.putExtra("iapInitRequest", this.iapInitRequest);
                intent.putExtra("iapInitResponse", iapInitResponse);
                intent.putExtra("authenticationResponse", authenticationResponse);
                AdditionalUserInputData additionalUserInputData = ((AuthenticationResponse) response.getResource())
                        .getData().getAdditionalUserInputData();
                if (additionalUserInputData != null && additionalUserInputData.getRedirectFormAction() != null) {
                    intent.putExtra("trackingUrl", additionalUserInputData.getRedirectFormAction());
                }
                activity.startActivityForResult(intent, requestCode);
            } else {
                showFailure(true);
            }
        } else {
            preventDoubleClick.reset();
            if (response.getError() != null) {
                AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
                repo.postError(response.getError(), activity);
                repo.getError().observe(this, error -> {
                    error.getErrMessage();
                    UIUtil.showToastShort(this, error.getErrMessageID() == -1 ? error.getResDesc() : error.getErrMessage());
                });
            } else {
                UIUtil.showToastShort(activity, getResources().getString(R.string.error_generic_try_after_st));
            }
            showFailure(false);
        }
    }

    /**
     * Error observer for a failed net-banking authentication. It logs the repo's resDesc as
     * error_desc, toasts the message, and records the net-banking done marker and event. The
     * activity stays open so another option can be tried.
     */
    private void onNetBankAuthError(HashMap map, ElvevioSecurityError error) {
        error.getErrMessage();
        map.put("error_desc", error.getResDesc());
        UIUtil.showToastShort(this, error.getErrMessageID() == -1 ? error.getResDesc() : error.getErrMessage());
        breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_NET_BANK_AUTHENTICATION_DONE | ");
        map.put("event_type", 1);
        ElvevioEventService.createEventIntent(activity, "payment_api_net_bank_auth_response", map);
    }

    /**
     * Continues load-and-pay after the wallet debit. A body with the SUCCESS code and data either
     * completes the payment (action code 0, RESULT_OK with the debit's fields converted to
     * strings) or loads the remaining amount. With init card data, the load is built here and sent
     * through requestLoadAndPay; without card data, handleInitResponse builds an LC load. Every
     * other outcome shows a toast, using the body's error message, the repo's message or a generic
     * text, and finishes with RESULT_CANCELED.
     */
    private void onWalletDebitResponse(ApiResponse response) {
        showWait(false);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_perform_wallet_debit_response", map);
        } catch (Exception e) {
            e.getMessage();
        }
        getResources().getString(R.string.error_generic_try_after_st);
        if (response != null && response.getResource() != null
                && ((PerformDebitResponse) response.getResource()).getResCode() != null && response.isSuccess()) {
            if (!String.valueOf(((PerformDebitResponse) response.getResource()).getResCode())
                    .equals(ElvevioResponseCode.SUCCESS)) {
                if (((PerformDebitResponse) response.getResource()).getErrorMessage() != null
                        && !((PerformDebitResponse) response.getResource()).getErrorMessage().isEmpty()) {
                    UIUtil.showToastShort(activity, ((PerformDebitResponse) response.getResource()).getErrorMessage());
                    ((PerformDebitResponse) response.getResource()).getErrorMessage();
                } else {
                    UIUtil.showToastShort(activity, getResources().getString(R.string.error_generic_try_after_st));
                }
                Intent intent = new Intent();
                activity.setResult(RESULT_CANCELED, intent);
                finish();
                return;
            }
            preventDoubleClick.reset();
            if (((PerformDebitResponse) response.getResource()).getData() == null) {
                UIUtil.showToastShort(activity, getResources().getString(R.string.error_generic_try_after_st));
                activity.setResult(RESULT_CANCELED);
                finish();
                return;
            }
            PerformDebitResponse resource = (PerformDebitResponse) response.getResource();
            performDebitResponse = resource;
            if (resource != null && resource.getResCode() != null
                    && ElvevioResponseCode.SUCCESS.equals(String.valueOf(performDebitResponse.getResCode()))) {
                if (((PerformDebitResponse) response.getResource()).getData().getActionCode() == 0) {
                    com.elvevio.iapsdk.api.model.wallet.Data data = ((PerformDebitResponse) response.getResource())
                            .getData();
                    this.paymentResponse = new PaymentResponseData();
                    this.paymentResponse.resCode = ((PerformDebitResponse) response.getResource()).getResCode();
                    this.paymentResponse.resDesc = ((PerformDebitResponse) response.getResource()).getResDesc();
                    this.paymentResponse.chargeAttempted = data.isChargeAttempted();
                    this.paymentResponse.elvevioTxnId = String.valueOf(data.getElvevioTxnId());
                    this.paymentResponse.merchantId = String.valueOf(data.getMerchantId());
                    this.paymentResponse.merTxnId = String.valueOf(data.getMerTxnId());
                    this.paymentResponse.txnDate = data.getTxnDate();
                    this.paymentResponse.txnAmt = String.valueOf(data.getTxnAmt());
                    Intent intent = new Intent();
                    intent.putExtra("paymentResponse", this.paymentResponse);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                PaymentRequest request = this.iapInitRequest;
                if (request != null && request.getCardData() != null) {
                    // Net banking with load-and-pay and the wallet selected loads by bank, using
                    // the card data's ref id as the bank code. The init response must be set and
                    // its elvevioTxnId must be numeric for Long.parseLong.
                    if (this.iapInitRequest.getPaymentMode().equalsIgnoreCase(getString(R.string.nb_payment))
                            && isLoadPayEnabled && isWalletSelected) {
                        String paymentMode = getString(R.string.nb_payment);
                        loadMoneyProcess = new LoadMoneyProcess();
                        loadMoneyProcess.setCvv(cvv);
                        loadMoneyProcess.setElvevioTxnId(Long.parseLong(iapInitResponse.getData().getElvevioTxnId()));
                        PaymentCardsResponse card = this.selectedCard;
                        if (card != null) {
                            loadMoneyProcess.setCardRefId(String.valueOf(card.getRefId()));
                        } else {
                            PaymentRequest cardRequest = this.iapInitRequest;
                            if (cardRequest != null && cardRequest.getCardData() != null) {
                                loadMoneyProcess.setCardRefId(String.valueOf(this.iapInitRequest.getCardData().getRefId()));
                            }
                        }
                        loadMoneyProcess.setPaymentMode(paymentMode);
                        loadMoneyProcess.setDeviceInfo(SdkDataMapper.buildDeviceInfo(this));
                        loadMoneyProcess.setBankCode(this.iapInitRequest.getCardData().getRefId());
                    } else {
                        // Outside that NB case the load is a card load (lc_payment) for the init
                        // request's card reference, identified by the debit's elvevioTxnId.
                        loadMoneyProcess = new LoadMoneyProcess();
                        loadMoneyProcess.setCvv(cvv);
                        loadMoneyProcess.setElvevioTxnId(performDebitResponse.getData().getElvevioTxnId());
                        loadMoneyProcess.setCardRefId(String.valueOf(this.iapInitRequest.getCardData().getRefId()));
                        loadMoneyProcess.setPaymentMode(getString(R.string.lc_payment));
                        loadMoneyProcess.setDeviceInfo(SdkDataMapper.buildDeviceInfo(this));
                    }
                    // For both kinds of load, the amount to add is the debit response's txnAmt in
                    // text form.
                    loadMoneyProcess.setAmountToAdd(String.valueOf(performDebitResponse.getData().getTxnAmt()));
                    requestLoadAndPay(loadMoneyProcess);
                } else {
                    handleInitResponse(null, performDebitResponse);
                }
                return;
            }
            preventDoubleClick.reset();
            UIUtil.showToastShort(activity, getResources().getString(R.string.error_generic_try_after_st));
            activity.setResult(RESULT_CANCELED);
            finish();
            return;
        }
        preventDoubleClick.reset();
        if (response.getError() != null) {
            AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
            repo.postError(response.getError(), activity);
            repo.getError().observe(this, error -> {
                error.getErrMessage();
                UIUtil.showToastShort(this, error.getErrMessageID() == -1 ? error.getResDesc() : error.getErrMessage());
            });
        } else {
            UIUtil.showToastShort(activity, getResources().getString(R.string.error_generic_try_after_st));
        }
        activity.setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * First step of a UPI intent payment. Without the phone-state permission, it requests it with
     * request code 10, after a rationale when Android says one should be shown, and returns
     * without sending anything. Any PermissionUtil result other than 0 counts as not granted. With
     * the permission, it builds an intent-mode LoadViaUpiRequest with bank code "INTENT", the app
     * name or "", and the init response's txn ids. The request is kept in loadViaUpiRequest for
     * the later status check and then sent; onUpiIntentResponse gets the answer along with the app
     * choice.
     */
    public final void startUpiIntent(boolean useSelectedApp, SpecificApps apps) {
        if (PermissionUtil.checkReadPhoneStatePermission(activity) != 0) {
            Log.w("WibmoPaymentV2Activity", "Permission not granted! READ_PHONE_STATE");
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_PHONE_STATE")) {
                PermissionUtil.showPermissionRationale(activity, getString(R.string.phone_state_permission_rationale),
                        () -> ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.READ_PHONE_STATE"}, 10));
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_PHONE_STATE"}, 10);
            }
            return;
        }
        loadViaUpiRequest = new LoadViaUpiRequest();
        loadViaUpiRequest.setDeviceInfo(SdkDataMapper.buildDeviceInfo(this));
        loadViaUpiRequest.setPaymentMode(getString(R.string.upi_payment_intent));
        loadViaUpiRequest.setBankCode("INTENT");
        loadViaUpiRequest.setAppName(apps != null ? apps.getAppName() : "");
        PaymentResponse initResponse = this.iapInitResponse;
        if (initResponse != null) {
            loadViaUpiRequest.setMerchantTxnId(initResponse.getData().getMerchantTxnId());
            loadViaUpiRequest.setElvevioTxnId(this.iapInitResponse.getData().getElvevioTxnId());
        }
        progressDialog.message = getString(R.string.label_please_wait);
        showWait(true);
        LoadViaUpiRequest request = loadViaUpiRequest;
        ApiClient.getRetrofit(PaymentApi.class, null).loadViaUpi(request)
                .observe(this, result -> onUpiIntentResponse(useSelectedApp, apps, result));
    }

    /**
     * Error observer for a failed UPI collect request. It logs the error under the same
     * net-banking event name and breadcrumb marker that onNetBankAuthError uses, and toasts the
     * message.
     */
    private void onUpiCollectError(HashMap map, ElvevioSecurityError error) {
        error.getErrMessage();
        map.put("error_desc", error.getResDesc());
        UIUtil.showToastShort(this, error.getErrMessageID() == -1 ? error.getResDesc() : error.getErrMessage());
        breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_NET_BANK_AUTHENTICATION_DONE | ");
        map.put("event_type", 1);
        ElvevioEventService.createEventIntent(activity, "payment_api_net_bank_auth_response", map);
    }

    /**
     * Sends authenticationRequest, which authenticateCard fills just before calling this.
     * onAuthenticationResponse handles the answer.
     */
    public final void requestAuthentication() {
        ApiClient.getRetrofit(PaymentApi.class, null).authenticate(this.authenticationRequest)
                .observe(this, this::onAuthenticationResponse);
    }

    /**
     * Logs an init answer whose code is not SUCCESS as payment_api_init_response, with the code,
     * the description and, when data exists, the transaction fields. Restricted and supported
     * payment types are each joined with a leading comma, so {"LC","UPI"} is logged as ",LC,UPI".
     * onInitResponse calls this only when the body has a description.
     */
    public final void logInitDeclined(HashMap map, ApiResponse<IapInitResponse> response) {
        map.put("status_code", response.getResource().getResCode());
        map.put("txn_desc", response.getResource().getResDesc());
        if (response.getResource().getData() != null) {
            map.put("elvevio_txn_id", response.getResource().getData().getElvevioTxnId());
            map.put("merchant_id", response.getResource().getData().getMerchantId());
            map.put("merchant_txn_id", response.getResource().getData().getMerchantTxnId());
            map.put("merchant_name", response.getResource().getData().getMerchantName());
            map.put("txn_formatted_amount", response.getResource().getData().getTxnFormattedAmount());
            map.put("txn_amount", response.getResource().getData().getTxnAmt());
            map.put("recurring_payment_ref_id", response.getResource().getData().getRecurringPaymentRefId());
            map.put("txn_desc", response.getResource().getData().getTxnDesc());
            String[] restrictedPaymentType = response.getResource().getData().getRestrictedPaymentType();
            String supportedTypes = "";
            if (restrictedPaymentType != null) {
                String[] restrictedTypes = response.getResource().getData().getRestrictedPaymentType();
                String registeredTypes = "";
                for (int i = 0; i < response.getResource().getData().getRestrictedPaymentType().length; i++) {
                    registeredTypes = registeredTypes + "," + restrictedTypes[i];
                }
                map.put("registered_pay_type", registeredTypes);
            }
            if (response.getResource().getData().getSupportedPaymentType() != null) {
                String[] supportedPaymentType = response.getResource().getData().getSupportedPaymentType();
                for (int i = 0; i < response.getResource().getData().getSupportedPaymentType().length; i++) {
                    supportedTypes = supportedTypes + "," + supportedPaymentType[i];
                }
                map.put("supported_pay_type", supportedTypes);
            }
            map.put("txn_desc", response.getResource().getData().getTxnDesc());
        }
        breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_INIT_DONE | ");
        map.put("event_type", 1);
        ElvevioEventService.createEventIntent(activity, "payment_api_init_response", map);
    }

    /**
     * Sends a collect request for the VPA the user entered. onUpiCollectResponse receives the same
     * request object so it can pass it to the web screen.
     */
    public final void requestUpiCollect(LoadViaUpiRequest request) {
        progressDialog.message = getString(R.string.label_please_wait);
        showWait(true);
        ApiClient.getRetrofit(PaymentApi.class, null).loadViaUpi(request)
                .observe(this, result -> onUpiCollectResponse(request, result));
    }

    /**
     * Decides what follows a successful authentication call. With the SUCCESS code, a data
     * response code equal to ElvevioResponseCode.AVAILABLE only logs and toasts its description
     * and leaves the activity open. Otherwise the action code decides: 1 opens the web screen
     * (30003), 2 the IVR screen (30002), 0 returns the result with RESULT_OK, and 3, with
     * load-and-pay on a QR payment, starts a card load through requestLoadAndPay. Any other action
     * code ends in showFailure(true), as does a code other than SUCCESS.
     */
    public final void handleAuthenticationSuccess(ApiResponse<AuthenticationResponse> response, HashMap map) {
        AuthenticationResponse resource = response.getResource();
        this.authenticationResponse = resource;
        Integer eventType = 1;
        if (resource != null && resource.getResCode() != null
                && ElvevioResponseCode.SUCCESS.equals(String.valueOf(this.authenticationResponse.getResCode()))) {
            HashMap statusMap = ElvevioEventService.fillStatusMap(this.authenticationResponse.getResCode(),
                    this.authenticationResponse.getResDesc(), map);
            AuthenticationResponse current = this.authenticationResponse;
            if (current != null && current.getData() != null
                    && this.authenticationResponse.getData().getResponseCode() != null
                    && ElvevioResponseCode.AVAILABLE.equals(String.valueOf(this.authenticationResponse.getData().getResponseCode()))) {
                statusMap.put("error_desc", this.authenticationResponse.getData().getResponseDescription());
                breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_AUTHENTICATION_DONE | ");
                statusMap.put("event_type", eventType);
                ElvevioEventService.createEventIntent(activity, "payment_api_authentication_response", statusMap);
                UIUtil.showToastShort(activity, this.authenticationResponse.getData().getResponseDescription());
            } else {
                AuthenticationResponse authResponse = this.authenticationResponse;
                int requestCode = 30003;
                Intent intent;
                // For action code 2 the IVR screen also receives the payable amount and the card
                // mask, so selectedCard must be set on that path.
                if (authResponse != null && authResponse.getData() != null && authResponse.getData().getActionCode() == 1) {
                    statusMap.put("request_code", "REQUEST_CODE_3DS_WEBSITE");
                    intent = new Intent(activity, InAppWebDataActivity.class);
                } else if (authResponse != null && authResponse.getData() != null
                        && authResponse.getData().getActionCode() == 2) {
                    requestCode = 30002;
                    statusMap.put("request_code", "REQUEST_CODE_IVR_GENERIC");
                    intent = new Intent(activity, IVRActivity2.class);
                    intent.putExtra("payableAmount", amountText);
                    intent.putExtra("authenticationResponse : ", authResponse);
                    intent.putExtra("cardMask", this.selectedCard.getCardMask());
                } else {
                    if (authResponse != null && authResponse.getData() != null
                            && authResponse.getData().getActionCode() == 0) {
                        Data data = authResponse.getData();
                        paymentResponse = new PaymentResponseData();
                        paymentResponse.resCode = authResponse.getResCode();
                        paymentResponse.resDesc = authResponse.getResDesc();
                        paymentResponse.chargeAttempted = data.getChargeAttempted();
                        paymentResponse.elvevioTxnId = data.getElvevioTxnId();
                        paymentResponse.merchantId = data.getMerchantId();
                        paymentResponse.merTxnId = data.getMerTxnId();
                        paymentResponse.txnDate = data.getTxnDate();
                        paymentResponse.txnAmt = data.getTxnAmt();
                        PaymentRequest request = this.iapInitRequest;
                        if (request != null && request.getTxnType() != null
                                && this.iapInitRequest.getTxnType().equalsIgnoreCase("LoadMoney")) {
                            paymentResponse.resCode = data.getResponseCode();
                            paymentResponse.resDesc = data.getResponseDescription();
                        }
                        statusMap.put("charge_attempted", data.getChargeAttempted());
                        statusMap.put("elvevio_txn_id", data.getElvevioTxnId());
                        statusMap.put("merchant_id", data.getMerchantId());
                        statusMap.put("merchant_txn_id", data.getMerTxnId());
                        statusMap.put("txn_date", data.getTxnDate());
                        statusMap.put("txn_amount", data.getTxnAmt());
                        breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_AUTHENTICATION_DONE | ");
                        statusMap.put("event_type", eventType);
                        ElvevioEventService.createEventIntent(activity, "payment_api_authentication_response", statusMap);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("paymentResponse", paymentResponse);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                        return;
                    }
                    // Building the load needs the authentication's elvevioTxnId as a numeric string
                    // and a non-null selectedCard.
                    if (authResponse != null && authResponse.getData() != null
                            && authResponse.getData().getActionCode() == 3 && isLoadPayEnabled && qrInitRequest != null) {
                        // The load uses the card-load mode for selectedCard's reference and the
                        // amount the authentication returned. The event marks it as LOAD_AND_PAY
                        // before requestLoadAndPay sends it.
                        String paymentMode = getString(R.string.lc_payment);
                        loadMoneyProcess = new LoadMoneyProcess();
                        loadMoneyProcess.setCvv(cvv);
                        loadMoneyProcess.setElvevioTxnId(Long.parseLong(authResponse.getData().getElvevioTxnId()));
                        loadMoneyProcess.setCardRefId(String.valueOf(this.selectedCard.getRefId()));
                        loadMoneyProcess.setPaymentMode(paymentMode);
                        loadMoneyProcess.setDeviceInfo(SdkDataMapper.buildDeviceInfo(this));
                        loadMoneyProcess.setAmountToAdd(String.valueOf(authResponse.getData().getTxnAmt()));
                        statusMap.put("pay_mode", paymentMode);
                        statusMap.put("card_ref_id", String.valueOf(this.selectedCard.getRefId()));
                        statusMap.put("elvevio_txn_id", authResponse.getData().getElvevioTxnId());
                        statusMap.put("txn_amount", String.valueOf(authResponse.getData().getTxnAmt()));
                        statusMap.put("request_code", "LOAD_AND_PAY");
                        breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_AUTHENTICATION_DONE | ");
                        statusMap.put("event_type", eventType);
                        ElvevioEventService.createEventIntent(activity, "payment_api_authentication_response", statusMap);
                        requestLoadAndPay(loadMoneyProcess);
                        return;
                    }
                    intent = null;
                }
                if (authResponse != null && !String.valueOf(authResponse.getResCode()).equals(ElvevioResponseCode.SUCCESS)) {
                    statusMap.put("request_code", "AUTH_FAIL");
                    statusMap.put("txn_code", String.valueOf(authResponse.getResCode()));
                    statusMap.put("txn_desc", String.valueOf(authResponse.getResDesc()));
                    breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_AUTHENTICATION_DONE | ");
                    statusMap.put("event_type", eventType);
                    ElvevioEventService.createEventIntent(activity, "payment_api_authentication_response", statusMap);
                    showFailure(false);
                }
                if (intent != null) {
                    PaymentCardsResponse card = this.selectedCard;
                    if (card != null) {
                        intent.putExtra("cardMask", card.getCardMask());
                    }
                    // The web or IVR screen also receives the current loadMoneyProcess, which
                    // stays null unless a load was built earlier, and an explicit null load
                    // response.
                    intent.putExtra("iapInitRequest", this.iapInitRequest);
                    intent.putExtra("iapInitResponse", iapInitResponse);
                    intent.putExtra("authenticationRequest", authenticationRequest);
                    intent.putExtra("authenticationResponse", authResponse);
                    intent.putExtra("loadProcessRequest", loadMoneyProcess);
                    intent.putExtra("loadProcessResponse", (Serializable) null);
                    if (authResponse != null && authResponse.getData() != null) {
                        AdditionalUserInputData additionalUserInputData = authResponse.getData().getAdditionalUserInputData();
                        if (additionalUserInputData != null && additionalUserInputData.getRedirectFormAction() != null) {
                            intent.putExtra("trackingUrl", additionalUserInputData.getRedirectFormAction());
                        }
                    }
                }
                if (intent == null) {
                    showFailure(true);
                    return;
                }
                breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_AUTHENTICATION_DONE | ");
                statusMap.put("event_type", eventType);
                ElvevioEventService.createEventIntent(activity, "payment_api_authentication_response", statusMap);
                activity.startActivityForResult(intent, requestCode);
            }
        } else {
            HashMap statusMap = ElvevioEventService.fillStatusMap(this.authenticationResponse.getResCode(),
                    this.authenticationResponse.getResDesc(), map);
            breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_AUTHENTICATION_DONE | ");
            statusMap.put("event_type", eventType);
            ElvevioEventService.createEventIntent(activity, "payment_api_authentication_response", statusMap);
            showFailure(true);
        }
    }

    /**
     * Logs the net-banking authentication fields and sends them through
     * PaymentViewModel.authenticateNetBanking. onNetBankAuthResponse gets the answer with the same
     * object so it can pass it to the web screen. The callers are startPaymentFlow, for an NB init
     * request, and authenticateCard, for a bank picked in the sheet.
     */
    public final void requestNetBankAuthentication(NetBankingAuthentication authentication) {
        progressDialog.message = getString(R.string.label_please_wait);
        showWait(true);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("pay_mode", authentication.paymentMode);
            map.put("merchant_id", authentication.getMerchantId());
            map.put("merchant_txn_id", authentication.getMerchantTxnId());
            map.put("elvevio_txn_id", authentication.getElvevioTxnId());
            map.put("category_id", authentication.getCategoryId());
            map.put("user_id", authentication.getUserId());
            map.put("bank_code", authentication.getBankCode());
            breadCrumb = breadCrumb + "API_NET_BANK_AUTHENTICATION_START | ";
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_net_bank_auth_request", map);
        } catch (Exception e) {
            e.getMessage();
        }
        this.paymentViewModel.authenticateNetBanking(authentication)
                .observe(this, result -> onNetBankAuthResponse(authentication, result));
    }

    /**
     * Routes the chosen payment once the merchant is known, and the order of checks matters. The
     * phone-state permission is checked first, then a collect VPA wins over any card. A UPI card
     * (type 3) is routed by merchantType. Without a QR request, a selected net bank, wallet (type
     * 2) or card (type 0) is authenticated; with load-and-pay and the wallet selected, it goes to
     * performWalletDebit instead. With a QR request, any non-UPI choice reaches requestQrInit.
     */
    public final void proceedWithSelectedCard(PaymentCardsResponse response) {
        if (PermissionUtil.checkReadPhoneStatePermission(activity) != 0) {
            Log.w("WibmoPaymentV2Activity", "Permission not granted! READ_PHONE_STATE");
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_PHONE_STATE")) {
                PermissionUtil.showPermissionRationale(activity, getString(R.string.phone_state_permission_rationale),
                        () -> ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.READ_PHONE_STATE"}, 10));
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_PHONE_STATE"}, 10);
            }
            return;
        }
        String vpa = collectVpa;
        if (vpa != null && !vpa.isEmpty()) {
            String payerVpa = collectVpa;
            loadViaUpiRequest = new LoadViaUpiRequest();
            loadViaUpiRequest.setDeviceInfo(SdkDataMapper.buildDeviceInfo(this));
            loadViaUpiRequest.setPaymentMode(getString(R.string.upi_payment_collect));
            loadViaUpiRequest.setVpa(payerVpa);
            PaymentResponse initResponse = this.iapInitResponse;
            if (initResponse != null) {
                loadViaUpiRequest.setMerchantTxnId(initResponse.getData().getMerchantTxnId());
                loadViaUpiRequest.setElvevioTxnId(this.iapInitResponse.getData().getElvevioTxnId());
            }
            requestUpiCollect(loadViaUpiRequest);
            return;
        }
        if (response != null && response.getType() == 3) {
            int type = merchantType;
            // merchantType 0 pays through the UPI module directly. The payee comes from the QR
            // params or, without them, from merchantVpa or merchantAccIfsc. The payer comes from
            // the card's VPA and account id, and the amount from amountText.
            if (type == 0) {
                progressDialog.message = getString(R.string.label_please_wait);
                showWait(true);
                UpiInitPayReq payRequest = new UpiInitPayReq();
                Account account = new Account();
                Map<String, String> params = qrParams;
                if (params != null) {
                    String payeeName = params.get("pn");
                    // A QR without a payee name is rejected. The guard is reset, a scan-again
                    // message is shown, and the activity finishes without setting a result here.
                    if (payeeName == null || payeeName.isEmpty()) {
                        preventDoubleClick.reset();
                        UIUtil.showToastShort(activity, getString(R.string.label_qr_code_for_scan));
                        activity.finish();
                        return;
                    }
                    String qrAmount = qrParams.get("am");
                    if (qrAmount != null && qrAmount.matches("[0-9.]+")) {
                        double parsedAmount = AppStartRepo.parseAmount(qrAmount);
                        if (parsedAmount != 0.0) {
                            minorAmount = SdkDataMapper.toMinorUnits(parsedAmount);
                            amountText = String.valueOf(parsedAmount);
                        }
                    }
                    String transactionNote = qrParams.get("tn");
                    String payeeVpa = qrParams.get("pa");
                    String accountAndIfsc = qrParams.get("Account number + IFSC");
                    String aadhaarNumber = qrParams.get("Aadhaar Number");
                    // The payee is set from "pn", "pa" and "tn"; the account fallback below
                    // applies only when "pa" is empty.
                    payRequest.setPayee(payeeName, payeeVpa, transactionNote);
                    if (TextUtils.isEmpty(payeeVpa)) {
                        if (!TextUtils.isEmpty(accountAndIfsc)) {
                            activity.getString(R.string.label_ac);
                            try {
                                // The account and IFSC arrive as one string: the first 11
                                // characters are the IFSC and the rest is the account number. The
                                // split is accepted only for lengths 12 to 37, so a 25-character
                                // value gives an 11-character IFSC and a 14-digit account number.
                                if (accountAndIfsc.length() <= 37 && accountAndIfsc.length() > 11) {
                                    String accountNumber = accountAndIfsc.substring(11);
                                    String ifscCode = accountAndIfsc.substring(0, 11);
                                    account.setAccountNumber(accountNumber);
                                    account.setIfscCode(ifscCode);
                                }
                            } catch (Exception e) {
                                e.toString();
                            }
                        }
                    } else {
                        activity.getString(R.string.label_va);
                    }
                } else if (TextUtils.isEmpty(merchantVpa) || merchantVpa.equalsIgnoreCase("null")) {
                    if (!TextUtils.isEmpty(merchantAccIfsc) && !merchantAccIfsc.equalsIgnoreCase("null")) {
                        activity.getString(R.string.label_ac);
                        try {
                            if (merchantAccIfsc.length() <= 37 && merchantAccIfsc.length() > 11) {
                                String accountNumber = merchantAccIfsc.substring(11);
                                String ifscCode = merchantAccIfsc.substring(0, 11);
                                account.setAccountNumber(accountNumber);
                                account.setIfscCode(ifscCode);
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                } else {
                    activity.getString(R.string.label_va);
                    payRequest.setPayee(null, merchantVpa, null);
                }
                payRequest.setPayeeAccount(account);
                Account payerAccount = new Account();
                if (!TextUtils.isEmpty(response.getVpa())) {
                    payRequest.setPayerVirtualAddress(response.getVpa());
                    UpiSdkUtil.setVpa(response.getVpa());
                }
                if (!TextUtils.isEmpty(response.getBankAcId())) {
                    payRequest.setPayerAccountId(response.getBankAcId());
                    // The payer's bank account id must be a decimal number for Integer.parseInt.
                    payerAccount.setId(Integer.parseInt(response.getBankAcId()));
                }
                // After the currency symbol and spaces are removed, amountText must parse as a
                // double: a symbol followed by " 123.45" yields 123.45. An empty result leaves the
                // amount unset.
                String amountDigits = amountText.replace(themeConfig.getCurrencySymbol(), "").replace(" ", "");
                if (!TextUtils.isEmpty(amountDigits)) {
                    payRequest.setAmount(Double.valueOf(amountDigits).doubleValue());
                }
                // The UPI module pays; its answer ends the payment as a UPI authentication does.
                new ViewModelProvider(this).get(UpiViewModel.class).initPay(payRequest)
                        .observe(this, result -> onUpiAuthResponse(null, result));
                return;
            }
            // merchantType 2 authenticates the UPI payment with the merchant VPA from validation,
            // and merchantType 1 leaves this block and reaches requestQrInit. Any other value
            // stops here.
            if (type != 1) {
                if (type == 2) {
                    requestUpiAuthentication(response);
                }
                return;
            }
        } else if (qrInitRequest == null) {
            // A selected net bank goes to authenticateCard with no card, which runs the
            // net-banking branch there.
            if (netBank != null) {
                authenticateCard(null, null);
                return;
            }
            if (response != null && response.getType() == 2) {
                if (isLoadPayEnabled && this.isWalletSelected) {
                    performWalletDebit();
                    return;
                }
            } else if (response != null && response.getType() == 0) {
                if (isLoadPayEnabled && this.isWalletSelected) {
                    performWalletDebit();
                    return;
                }
                authenticateCard(cvv, selectedCard);
                return;
            }
            authenticateCard(cvv, response);
            return;
        }
        requestQrInit(response);
    }

    /**
     * Asks the server for the UPI intent payment's status after the UPI app returns, passing the
     * app's result code and intent on to onUpiStatusResponse. When
     * preventDoubleClick.check(activity) returns false, the call is dropped. onUpiStatusResponse
     * resets the guard.
     */
    public final void checkUpiStatus(UpiCheckStatusRequest request, int resultCode, Intent intent) {
        if (!preventDoubleClick.check(activity)) {
            return;
        }
        progressDialog.message = getString(R.string.label_please_wait);
        showWait(true);
        ApiClient.getRetrofit(PaymentApi.class, null).checkUpiStatus(request)
                .observe(this, result -> onUpiStatusResponse(intent, resultCode, result));
    }

    /**
     * Authenticates the chosen instrument. The card type sets the payment mode: 3 is UPI, 2 is
     * wallet, 0 is card, and any other type gives an empty mode. With no card, a selected net bank
     * builds either a net-banking load, when load-and-pay is on with the wallet selected (this
     * needs performDebitResponse), or a net-banking authentication. With neither a card nor a net
     * bank, the mode is empty. Card payments then reuse an existing loadMoneyProcess under
     * load-and-pay, debit the wallet for a QR load-and-pay, or build an AuthenticationRequest and
     * send it through requestAuthentication.
     */
    public final void authenticateCard(String cardCvv, PaymentCardsResponse response) {
        String paymentMode;
        if (response != null) {
            if (response.getType() == 3) {
                paymentMode = getString(R.string.upi_payment);
            } else if (response.getType() == 2) {
                paymentMode = getString(R.string.wc_payment);
            } else if (response.getType() != 0) {
                paymentMode = "";
            } else {
                paymentMode = getString(R.string.lc_payment);
            }
        } else {
            if (netBank != null) {
                if (isLoadPayEnabled && isWalletSelected) {
                    String nbMode = getString(R.string.nb_payment);
                    this.loadMoneyProcess = new LoadMoneyProcess();
                    this.loadMoneyProcess.setCvv(cardCvv);
                    this.loadMoneyProcess.setElvevioTxnId(performDebitResponse.getData().getElvevioTxnId());
                    PaymentRequest request = this.iapInitRequest;
                    if (request != null && request.getCardData() != null) {
                        this.loadMoneyProcess.setCardRefId(String.valueOf(this.iapInitRequest.getCardData().getRefId()));
                    }
                    this.loadMoneyProcess.setPaymentMode(nbMode);
                    this.loadMoneyProcess.setDeviceInfo(SdkDataMapper.buildDeviceInfo(this));
                    this.loadMoneyProcess.setBankCode(netBank.getBankCode());
                    this.loadMoneyProcess.setAmountToAdd(String.valueOf(performDebitResponse.getData().getTxnAmt()));
                    requestLoadAndPay(this.loadMoneyProcess);
                } else {
                    NetBankingAuthentication authentication = new NetBankingAuthentication();
                    authentication.setBankCode(netBank.getBankCode());
                    authentication.setCardData(null);
                    authentication.setCategoryId(null);
                    authentication.setDeviceInfo(SdkDataMapper.buildDeviceInfo(this));
                    authentication.setPaymentMode(getString(R.string.nb_payment));
                    authentication.setUserId(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
                    PaymentResponse initResponse = this.iapInitResponse;
                    if (initResponse != null) {
                        authentication.setMerchantTxnId(initResponse.getData().getMerchantTxnId());
                        authentication.setElvevioTxnId(this.iapInitResponse.getData().getElvevioTxnId());
                        authentication.setMerchantId(this.iapInitResponse.getData().getMerchantId());
                    }
                    // When a debit response is present, its ids are written after the init
                    // response's and so replace them.
                    PerformDebitResponse debitResponse = performDebitResponse;
                    if (debitResponse != null) {
                        authentication.setMerchantTxnId(debitResponse.getData().getMerTxnId());
                        authentication.setElvevioTxnId(String.valueOf(performDebitResponse.getData().getElvevioTxnId()));
                        authentication.setMerchantId(String.valueOf(performDebitResponse.getData().getMerchantId()));
                    }
                    if (isTpvEnabled) {
                        authentication.setBeneficiaryAccountNumber(beneficiaryAccNo);
                    }
                    // bankCode and bankName are kept so onActivityResult can mark a returned
                    // net-banking paymentResponse with them.
                    bankCode = netBank.getBankCode();
                    bankName = netBank.getBankName();
                    requestNetBankAuthentication(authentication);
                }
                return;
            }
            paymentMode = "";
        }
        progressDialog.message = getString(R.string.label_please_wait);
        showWait(true);
        CardData cardData = new CardData();
        cardData.setCvv2(cardCvv);
        if (response != null && response.getType() == 0) {
            // Type 0 sends the card's ref id and every other type sends the wallet id. Both read
            // ThemeHelper.paymentCards, not the argument.
            PaymentCardsResponse card = ThemeHelper.paymentCards;
            if (card != null) {
                cardData.setRefId(String.valueOf(card.getRefId()));
            }
        } else {
            PaymentCardsResponse card = ThemeHelper.paymentCards;
            if (card != null) {
                cardData.setRefId(String.valueOf(card.getWalletId()));
            }
        }
        boolean loadPayEnabled = isLoadPayEnabled;
        // Under load-and-pay with the wallet selected and no QR request, a load that was already
        // built, for example by onWalletDebitResponse, is sent as is instead of building an
        // authentication. With a QR request, the wallet is debited first.
        if (loadPayEnabled && qrInitRequest == null && isWalletSelected) {
            LoadMoneyProcess process = this.loadMoneyProcess;
            if (process != null) {
                requestLoadAndPay(process);
                return;
            }
        }
        if (loadPayEnabled && qrInitRequest != null && isWalletSelected) {
            performWalletDebit();
        } else {
            HashMap map = new HashMap<>();
            authenticationRequest = new AuthenticationRequest();
            PaymentResponse initResponse = this.iapInitResponse;
            if (initResponse != null && initResponse.getData() != null) {
                authenticationRequest.setMerchantId(this.iapInitResponse.getData().getMerchantId());
                map.put("merchant_id", this.iapInitResponse.getData().getMerchantId());
                authenticationRequest.setMerchantTxnId(this.iapInitResponse.getData().getMerchantTxnId());
                map.put("merchant_txn_id", this.iapInitResponse.getData().getMerchantTxnId());
                authenticationRequest.setTxnAmt(this.iapInitResponse.getData().getTxnAmt());
                map.put("txn_amount", this.iapInitResponse.getData().getTxnAmt());
                authenticationRequest.setTxnDesc(this.iapInitResponse.getData().getTxnDesc());
                map.put("txn_desc", this.iapInitResponse.getData().getTxnDesc());
                authenticationRequest.setElvevioTxnId(this.iapInitResponse.getData().getElvevioTxnId());
                map.put("elvevio_txn_id", this.iapInitResponse.getData().getElvevioTxnId());
                authenticationRequest.setMerchantName(this.iapInitResponse.getData().getMerchantName());
                map.put("merchant_name", this.iapInitResponse.getData().getMerchantName());
            }
            // A debit response's ids replace the init response's. The amount then comes from
            // txnAmount cast to long, which drops the fraction (99.99 becomes 99), while the event
            // logs amountText.
            PerformDebitResponse debitResponse = performDebitResponse;
            if (debitResponse != null && debitResponse.getData() != null) {
                authenticationRequest.setMerchantId(String.valueOf(performDebitResponse.getData().getMerchantId()));
                map.put("merchant_id", performDebitResponse.getData().getMerchantId());
                authenticationRequest.setMerchantTxnId(performDebitResponse.getData().getMerTxnId());
                map.put("merchant_txn_id", performDebitResponse.getData().getMerTxnId());
                authenticationRequest.setTxnAmt((long) txnAmount);
                map.put("txn_amount", amountText);
                authenticationRequest.setElvevioTxnId(String.valueOf(performDebitResponse.getData().getElvevioTxnId()));
                map.put("elvevio_txn_id", performDebitResponse.getData().getElvevioTxnId());
            }
            authenticationRequest.setCardData(cardData);
            authenticationRequest.setDeviceInfo(SdkDataMapper.buildDeviceInfo(this));
            authenticationRequest.setPaymentMode(paymentMode);
            map.put("pay_mode", paymentMode);
            authenticationRequest.setUserId(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            try {
                map.put("service_time", ElvevioEventService.getServiceTime());
                map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
                map.put("pay_mode", paymentMode);
                breadCrumb = breadCrumb + "API_AUTHENTICATION_START | ";
                map.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity, "payment_api_authentication_request", map);
            } catch (Exception e) {
                e.getMessage();
            }
            requestAuthentication();
        }
    }

    private void onUpiIntentError(HashMap map, ElvevioSecurityError error) {
        error.getErrMessage();
        map.put("error_desc", error.getResDesc());
        UIUtil.showToastShort(this, error.getErrMessageID() == -1 ? error.getResDesc() : error.getErrMessage());
        breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_NET_BANK_AUTHENTICATION_DONE | ");
        map.put("event_type", 1);
        ElvevioEventService.createEventIntent(activity, "payment_api_net_bank_auth_response", map);
    }

    /**
     * On a SUCCESS answer, opens the UPI app with the merchant details from the response and logs
     * under the net-banking response event name. On failure it toasts a try-other-payment text, or
     * the repo's message for a transport error, and leaves the activity open. The double-click
     * guard is reset only when no body came back or an exception was thrown.
     */
    private void onUpiIntentResponse(boolean useSelectedApp, SpecificApps apps, ApiResponse response) {
        showWait(false);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("pay_mode", loadViaUpiRequest.paymentMode);
            Objects.toString(response);
            if (response != null && response.isSuccess() && response.getResource() != null
                    && ((NetBankingAuthResponse) response.getResource()).getResCode() != null
                    && ElvevioResponseCode.SUCCESS.equalsIgnoreCase(((NetBankingAuthResponse) response.getResource())
                    .getResCode())) {
                if (((NetBankingAuthResponse) response.getResource()).getData() != null) {
                    map.put("txn_id", ((NetBankingAuthResponse) response.getResource()).getData().getTxnId());
                    map.put("merchant_txn_ref_no",
                            ((NetBankingAuthResponse) response.getResource()).getData().getMerchantTxnRefNo());
                    map.put("txn_status", ((NetBankingAuthResponse) response.getResource()).getData().getTxnStatus());
                }
                openUpiIntent(useSelectedApp, apps, (NetBankingAuthResponse) response.getResource());
                breadCrumb = breadCrumb + "API_NET_BANK_AUTHENTICATION_DONE | ";
                map.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity, "payment_api_net_bank_auth_response", map);
            } else {
                if (response != null && response.getResource() != null) {
                    map.put("error_desc", getString(R.string.label_try_other_payment));
                } else {
                    preventDoubleClick.reset();
                    if (response != null && response.getError() != null) {
                        AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
                        repo.postError(response.getError(), activity);
                        repo.getError().observe(this, error -> onUpiIntentError(map, error));
                        return;
                    }
                    map.put("error_desc", getString(R.string.label_try_other_payment));
                }
                UIUtil.showToastShort(activity, getString(R.string.label_try_other_payment));
            }
        } catch (Exception e) {
            e.getMessage();
            preventDoubleClick.reset();
        }
    }

    /**
     * A successful call goes to handleAuthenticationSuccess, which checks the codes itself. A
     * failed call keeps any body in authenticationResponse, toasts the repo's message or a generic
     * text, logs errorMessage as error_desc, and finishes through showFailure(false).
     */
    private void onAuthenticationResponse(ApiResponse response) {
        showWait(false);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            response.isSuccess();
            if (response.isSuccess()) {
                handleAuthenticationSuccess(response, map);
            } else {
                AuthenticationResponse resource = (AuthenticationResponse) response.getResource();
                authenticationResponse = resource;
                if (resource != null) {
                    map = ElvevioEventService.fillStatusMap(resource.getResCode(), authenticationResponse.getResDesc(), map);
                }
                if (response.getError() != null) {
                    AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
                    repo.postError(response.getError(), activity);
                    repo.getError().observe(this, error -> {
                        error.getErrMessage();
                        errorMessage = String.valueOf(response.getError());
                        UIUtil.showToastShort(this, error.getErrMessageID() == -1 ? error.getResDesc() : error.getErrMessage());
                    });
                } else {
                    map = ElvevioEventService.fillStatusMap(authenticationResponse.getResCode(),
                            authenticationResponse.getResDesc(), map);
                    UIUtil.showToastShort(activity, getResources().getString(R.string.error_generic_try_after_st));
                }
                map.put("error_desc", errorMessage);
                breadCrumb = breadCrumb + "API_AUTHENTICATION_DONE | ";
                map.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity, "payment_api_authentication_response", map);
                showFailure(false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * A SUCCESS answer opens InAppWebDataActivity with the collect request and response plus the
     * init objects, under request code 30004, which onActivityResult handles in its fallback path.
     * Any failure resets the guard, shows a toast, and calls finish() without setting a result. An
     * activity that never set a result returns RESULT_CANCELED.
     */
    private void onUpiCollectResponse(LoadViaUpiRequest request, ApiResponse response) {
        showWait(false);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("pay_mode", request.paymentMode);
            response.isSuccess();
            if (response.isSuccess() && response.getResource() != null
                    && ((NetBankingAuthResponse) response.getResource()).getResCode() != null
                    && ElvevioResponseCode.SUCCESS.equalsIgnoreCase(((NetBankingAuthResponse) response.getResource())
                    .getResCode())) {
                if (((NetBankingAuthResponse) response.getResource()).getData() != null) {
                    map.put("txn_id", ((NetBankingAuthResponse) response.getResource()).getData().getTxnId());
                    ((NetBankingAuthResponse) response.getResource()).getData().getTxnId();
                    ((NetBankingAuthResponse) response.getResource()).getData().getMerchantTxnRefNo();
                    map.put("merchant_txn_ref_no",
                            ((NetBankingAuthResponse) response.getResource()).getData().getMerchantTxnRefNo());
                    ((NetBankingAuthResponse) response.getResource()).getData().getTxnStatus();
                    map.put("txn_status", ((NetBankingAuthResponse) response.getResource()).getData().getTxnStatus());
                }
                Intent intent = new Intent(activity, InAppWebDataActivity.class);
                intent.putExtra("collectVpaAuthenticationReq", request);
                intent.putExtra("collectVpaAuthenticationRes", (Serializable) response.getResource());
                intent.putExtra("iapInitRequest", iapInitRequest);
                intent.putExtra("iapInitResponse", iapInitResponse);
                breadCrumb = breadCrumb + "API_NET_BANK_AUTHENTICATION_DONE | ";
                map.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity, "payment_api_net_bank_auth_response", map);
                activity.startActivityForResult(intent, 30004);
            } else {
                preventDoubleClick.reset();
                if (response.getError() != null) {
                    AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
                    repo.postError(response.getError(), activity);
                    repo.getError().observe(this, error -> onUpiCollectError(map, error));
                } else {
                    map.put("error_desc", getString(R.string.label_try_other_payment));
                    UIUtil.showToastShort(activity, getString(R.string.label_try_other_payment));
                }
                finish();
            }
        } catch (Exception e) {
            e.getMessage();
            preventDoubleClick.reset();
        }
    }

    /**
     * Works like onUpiCollectResponse, but passes the net-banking request and response as extras
     * for the bank's web screen. On failure nothing calls finish, so the activity stays open and
     * the user can pick another option after the toast.
     */
    private void onNetBankAuthResponse(NetBankingAuthentication authentication, ApiResponse response) {
        showWait(false);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("pay_mode", authentication.paymentMode);
            response.isSuccess();
            if (response.isSuccess() && response.getResource() != null
                    && ((NetBankingAuthResponse) response.getResource()).getResCode() != null
                    && ElvevioResponseCode.SUCCESS.equalsIgnoreCase(((NetBankingAuthResponse) response.getResource())
                    .getResCode())) {
                if (((NetBankingAuthResponse) response.getResource()).getData() != null) {
                    map.put("txn_id", ((NetBankingAuthResponse) response.getResource()).getData().getTxnId());
                    ((NetBankingAuthResponse) response.getResource()).getData().getTxnId();
                    ((NetBankingAuthResponse) response.getResource()).getData().getMerchantTxnRefNo();
                    map.put("merchant_txn_ref_no",
                            ((NetBankingAuthResponse) response.getResource()).getData().getMerchantTxnRefNo());
                    ((NetBankingAuthResponse) response.getResource()).getData().getTxnStatus();
                    map.put("txn_status", ((NetBankingAuthResponse) response.getResource()).getData().getTxnStatus());
                }
                Intent intent = new Intent(activity, InAppWebDataActivity.class);
                intent.putExtra("netBankingAuthenticationReq", authentication);
                intent.putExtra("netBankingAuthenticationRes", (Serializable) response.getResource());
                intent.putExtra("iapInitRequest", iapInitRequest);
                intent.putExtra("iapInitResponse", iapInitResponse);
                breadCrumb = breadCrumb + "API_NET_BANK_AUTHENTICATION_DONE | ";
                map.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity, "payment_api_net_bank_auth_response", map);
                activity.startActivityForResult(intent, 30004);
            } else {
                preventDoubleClick.reset();
                if (response.getError() != null) {
                    AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
                    // Removes every observer this activity holds on the repo's shared error
                    // LiveData before posting, so observers added by earlier failures do not fire
                    // again for this error.
                    repo.getError().removeObservers(this);
                    repo.postError(response.getError(), activity);
                    repo.getError().observe(this, error -> onNetBankAuthError(map, error));
                } else {
                    map.put("error_desc", getString(R.string.label_try_other_payment));
                    UIUtil.showToastShort(activity, getString(R.string.label_try_other_payment));
                }
            }
        } catch (Exception e) {
            preventDoubleClick.reset();
            e.getMessage();
        }
    }

    /**
     * Ends a UPI intent payment. When the status body has data, the result is RESULT_OK with isUPI
     * and a UPIAuthResponse built from that data, whatever status it reports. Otherwise the UPI
     * app's own resultCode is passed through. Either way the activity finishes, using an empty
     * intent when the app returned none.
     */
    private void onUpiStatusResponse(Intent intent, int resultCode, ApiResponse response) {
        preventDoubleClick.reset();
        showWait(false);
        Intent fallbackIntent = new Intent();
        if (intent == null) {
            intent = fallbackIntent;
        }
        if (response != null && response.getResource() != null
                && ((UpiCheckStatusResponse) response.getResource()).getData() != null) {
            UpiCheckStatusResponse resource = (UpiCheckStatusResponse) response.getResource();
            UPIAuthResponse authResponse;
            try {
                authResponse = new UPIAuthResponse();
                // An empty status code becomes 400 and an empty description becomes "Failed";
                // "200" parses to 200. A code that is not a number throws, and the catch then
                // sends a null UPIAuthResponse extra.
                authResponse.setResCode(!TextUtils.isEmpty(resource.getResCode()) ? Integer.parseInt(resource.getResCode())
                        : 400);
                authResponse.setResDesc(!TextUtils.isEmpty(resource.getResDesc()) ? resource.getResDesc() : "Failed");
                // pspRefNo and upiTxnRefNo both carry the elvevioTxnId, and payerBankName fills
                // both the bank name and the payer address.
                authResponse.getData().setPspRefNo("" + resource.getData().getElvevioTxnId());
                authResponse.getData().setUpiTxnRefNo("" + resource.getData().getElvevioTxnId());
                authResponse.getData().setMerTxnId(resource.getData().getMerTxnId());
                authResponse.getData().setTxnAmount("" + resource.getData().getTxnAmt());
                authResponse.getData().setTxnReqDate("" + resource.getData().getTxnDate());
                authResponse.getData().setMerchantId("" + resource.getData().getMerchantId());
                authResponse.getData().setChargeAttempted(resource.getData().isChargeAttempted());
                authResponse.getData().setErrorMsg(resource.getData().getErrorMsg());
                authResponse.getData().setPayerBankName(payerBankName);
                authResponse.getData().setPayerAddress(payerBankName);
                authResponse.getData().setUPIIntent(true);
            } catch (Exception e) {
                e.toString();
                authResponse = null;
            }
            intent.putExtra("isUPI", true);
            intent.putExtra("UPIAuthResponse", authResponse);
            activity.setResult(RESULT_OK, intent);
        } else {
            activity.setResult(resultCode, intent);
        }
        finish();
    }

    /**
     * Logs the UPI authentication answer, including the request's fields when there is a request
     * (the UPI-module path passes null), then hands the response to handleUpiAuthResponse.
     */
    private void onUpiAuthResponse(UPIAuthRequest request, ApiResponse response) {
        showWait(false);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            if (request != null) {
                map.put("merchant_txn_id", request.getMerchantTxnId());
                map.put("initiation_mode", request.getInitiationMode());
                map.put("mid", request.getMid());
                map.put("msid", request.getMsId());
            }
            breadCrumb = breadCrumb + "API_UPI_AUTHENTICATION_DONE | ";
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_upi_auth_response", map);
        } catch (Exception e) {
            e.getMessage();
        }
        handleUpiAuthResponse(response);
    }

    /**
     * Handles the load-and-pay answer the same way authentication answers are handled. With
     * SUCCESS, action code 1 opens the web screen (30003), 2 opens the IVR screen with the payable
     * amount and card mask (30002), and 0 returns the result with RESULT_OK. Other codes end in
     * showFailure(true). The screens receive the load request and response so they can complete
     * the load. A failed call resets the guard, toasts, records errorMessage, and cancels through
     * showFailure(false).
     */
    private void onLoadAndPayResponse(LoadMoneyProcess process, ApiResponse response) {
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            showWait(false);
            response.isSuccess();
            if (response.isSuccess()) {
                Intent intent = null;
                GenericResponse resource = (PerformDebitResponse) response.getResource();
                if (resource != null && resource.getResCode() != null
                        && ElvevioResponseCode.SUCCESS.equals(String.valueOf(resource.getResCode()))) {
                    map.put("request_code", "REQUEST_CODE_3DS_WEBSITE");
                    int actionCode = ((PerformDebitResponse) response.getResource()).getData().getActionCode();
                    int requestCode = 30003;
                    if (actionCode == 1) {
                        intent = new Intent(activity, InAppWebDataActivity.class);
                    } else if (((PerformDebitResponse) response.getResource()).getData().getActionCode() == 2) {
                        requestCode = 30002;
                        map.put("request_code", "REQUEST_CODE_IVR_GENERIC");
                        intent = new Intent(activity, IVRActivity2.class);
                        intent.putExtra("payableAmount", amountText);
                        // selectedCard must be set on the IVR path, because its mask is read
                        // without a check.
                        intent.putExtra("cardMask", this.selectedCard.getCardMask());
                    } else if (((PerformDebitResponse) response.getResource()).getData().getActionCode() == 0) {
                        com.elvevio.iapsdk.api.model.wallet.Data data = ((PerformDebitResponse) response.getResource())
                                .getData();
                        this.paymentResponse = new PaymentResponseData();
                        this.paymentResponse.resCode = ((PerformDebitResponse) response.getResource()).getResCode();
                        this.paymentResponse.resDesc = ((PerformDebitResponse) response.getResource()).getResDesc();
                        this.paymentResponse.chargeAttempted = data.isChargeAttempted();
                        this.paymentResponse.elvevioTxnId = String.valueOf(data.getElvevioTxnId());
                        this.paymentResponse.merchantId = String.valueOf(data.getMerchantId());
                        this.paymentResponse.merTxnId = String.valueOf(data.getMerTxnId());
                        this.paymentResponse.txnDate = data.getTxnDate();
                        this.paymentResponse.txnAmt = String.valueOf(data.getTxnAmt());
                        PaymentResponseData result = this.paymentResponse;
                        if (result != null) {
                            map = ElvevioEventService.fillStatusMap(result.resCode, result.resDesc, map);
                            map.put("charge_attempted", this.paymentResponse.chargeAttempted);
                            map.put("elvevio_txn_id", this.paymentResponse.elvevioTxnId);
                            map.put("merchant_id", this.paymentResponse.merchantId);
                            map.put("merchant_txn_id", this.paymentResponse.merTxnId);
                            map.put("txn_date", this.paymentResponse.txnDate);
                            map.put("txn_amount", this.paymentResponse.txnAmt);
                        }
                        map.put("event_type", 1);
                        ElvevioEventService.createEventIntent(activity, "payment_api_load_and_pay_process_response", map);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("paymentResponse", this.paymentResponse);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                        return;
                    }
                    if (!String.valueOf(((PerformDebitResponse) response.getResource()).getResCode())
                            .equals(ElvevioResponseCode.SUCCESS)) {
                        map.put("event_type", 1);
                        ElvevioEventService.createEventIntent(activity, "payment_api_load_and_pay_process_response", map);
                        showFailure(false);
                    }
                    if (intent == null) {
                        showFailure(true);
                        return;
                    }
                    PaymentCardsResponse card = this.selectedCard;
                    if (card != null) {
                        intent.putExtra("cardMask", card.getCardMask());
                    }
                    intent.putExtra("iapInitRequest", iapInitRequest);
                    intent.putExtra("iapInitResponse", iapInitResponse);
                    intent.putExtra("loadProcessRequest", process);
                    intent.putExtra("loadProcessResponse", resource);
                    AdditionalUserInputData additionalUserInputData = ((PerformDebitResponse) response.getResource())
                            .getData().getAdditionalUserInputData();
                    if (additionalUserInputData != null && additionalUserInputData.getRedirectFormAction() != null) {
                        intent.putExtra("trackingUrl", additionalUserInputData.getRedirectFormAction());
                    }
                    map.put("event_type", 1);
                    ElvevioEventService.createEventIntent(activity, "payment_api_load_and_pay_process_response", map);
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    map.put("event_type", 1);
                    ElvevioEventService.createEventIntent(activity, "payment_api_load_and_pay_process_response", map);
                    showFailure(true);
                }
                map.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity, "payment_api_load_and_pay_process_response", map);
            } else {
                preventDoubleClick.reset();
                if (response.getError() != null) {
                    AppStartRepo repo = AppStartRepo.SingletonHolder.instance;
                    repo.postError(response.getError(), activity);
                    repo.getError().observe(this, error -> {
                        error.getErrMessage();
                        errorMessage = error.getErrMessage();
                        UIUtil.showToastShort(this, error.getErrMessageID() == -1 ? error.getResDesc() : error.getErrMessage());
                    });
                } else {
                    errorMessage = getResources().getString(R.string.error_generic_try_after_st);
                    UIUtil.showToastShort(activity, getResources().getString(R.string.error_generic_try_after_st));
                }
                map.put("error_desc", errorMessage);
                map.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity, "payment_api_load_and_pay_process_response", map);
                showFailure(false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Keeps the merchant VPA and the response when validation returned data. It then passes the
     * response, successful or not, to proceedWithMerchant with no QR params, so merchantType is
     * derived from this answer.
     */
    private void onValidateMerchantResponse(PaymentCardsResponse card, ApiResponse response) {
        showWait(false);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("pay_mode", payMode);
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_validate_merchant_response", map);
        } catch (Exception e) {
            e.getMessage();
        }
        if (response.isSuccess() && response.getResource() != null
                && ((MerchantValidateResponse) response.getResource()).getData() != null) {
            merchantVpa = ((MerchantValidateResponse) response.getResource()).getData().getMerchantVpa();
            merchantValidateResponse = (MerchantValidateResponse) response.getResource();
        }
        proceedWithMerchant(card, null, null, (MerchantValidateResponse) response.getResource());
    }

    /**
     * Logs a successful init answer with the transaction fields. Unlike logInitDeclined,
     * restricted types are joined with a leading space, so {"LC","UPI"} is logged as " LC UPI",
     * while supported types still use commas and give ",LC,UPI".
     */
    public final void logInitSuccess(HashMap map, ApiResponse<IapInitResponse> response) {
        HashMap statusMap = ElvevioEventService.fillStatusMap(String.valueOf(response.getResource().getResCode()),
                response.getResource().getResDesc(), map);
        if (response.getResource().getData() != null) {
            statusMap.put("elvevio_txn_id", response.getResource().getData().getElvevioTxnId());
            statusMap.put("merchant_id", response.getResource().getData().getMerchantId());
            statusMap.put("merchant_txn_id", response.getResource().getData().getMerchantTxnId());
            statusMap.put("merchant_name", response.getResource().getData().getMerchantName());
            statusMap.put("txn_formatted_amount", response.getResource().getData().getTxnFormattedAmount());
            statusMap.put("txn_amount", response.getResource().getData().getTxnAmt());
            statusMap.put("recurring_payment_ref_id", response.getResource().getData().getRecurringPaymentRefId());
            statusMap.put("txn_desc", response.getResource().getData().getTxnDesc());
            String[] restrictedPaymentType = response.getResource().getData().getRestrictedPaymentType();
            String supportedTypes = "";
            if (restrictedPaymentType != null) {
                String[] restrictedTypes = response.getResource().getData().getRestrictedPaymentType();
                String registeredTypes = "";
                for (int i = 0; i < response.getResource().getData().getRestrictedPaymentType().length; i++) {
                    registeredTypes = registeredTypes + " " + restrictedTypes[i];
                }
                statusMap.put("registered_pay_type", registeredTypes);
            }
            if (response.getResource().getData().getSupportedPaymentType() != null) {
                String[] supportedPaymentType = response.getResource().getData().getSupportedPaymentType();
                for (int i = 0; i < response.getResource().getData().getSupportedPaymentType().length; i++) {
                    supportedTypes = supportedTypes + "," + supportedPaymentType[i];
                }
                statusMap.put("supported_pay_type", supportedTypes);
            }
            statusMap.put("txn_desc", response.getResource().getData().getTxnDesc());
        }
        breadCrumb = StringHelper.append(new StringBuilder(), breadCrumb, "API_INIT_DONE | ");
        statusMap.put("event_type", 1);
        ElvevioEventService.createEventIntent(activity, "payment_api_init_response", statusMap);
    }

    /**
     * Receives the sheet's choice and copies its values into the fields the later steps read. The
     * chosen card goes into both selectedCard and ThemeHelper.paymentCards, which authenticateCard
     * reads. With pgMode "SDK", the payment is handed to PaymentFlow: a net bank posts "NB" params
     * and a new or stored card posts "CC" params, each with the flow's payment hash, and
     * launchPaymentsActivity continues from there. Otherwise the banking-SDK option only checks
     * installed modules, and the other choices go to merchant validation or proceedWithMerchant.
     */
    public final void onPaymentOptionSelected(String sheetPayMode, String sheetAmountText, IapInitRequest initRequest,
            IapInitResponse initResponse, boolean validUpiQr, String visaMid, String masterCardMid,
            PaymentCardsResponse card, String cardCvv, boolean useBankingSdk, String qrMerchantId, String qrString,
            String vpa, String qrParamsJson, String accIfsc, Map<String, String> params, NetBank selectedNetBank,
            boolean loadPayEnabled, boolean walletSelected, PerformDebitResponse debitResponse,
            String collectVpaAddress) {
        // When check returns false nothing is copied, so the fields keep the earlier selection's
        // values.
        if (!preventDoubleClick.check(activity)) {
            return;
        }
        this.payMode = sheetPayMode;
        amountText = sheetAmountText;
        this.iapInitRequest = initRequest;
        this.iapInitResponse = initResponse;
        this.isValidUpiQr = validUpiQr;
        visaMerchantId = visaMid;
        masterCardMerchantId = masterCardMid;
        merchantVpa = vpa;
        qrParams = params;
        merchantAccIfsc = accIfsc;
        this.cvv = cardCvv;
        netBank = selectedNetBank;
        isLoadPayEnabled = loadPayEnabled;
        this.isWalletSelected = walletSelected;
        performDebitResponse = debitResponse;
        collectVpa = collectVpaAddress;
        SecurePrefHandler.getFromPref("DEFAULT_MOBILE");
        // The QR params JSON from the sheet becomes a string map. Gson returns null for a null
        // string, which proceedWithMerchant treats as no params.
        Map parsedParams = (Map) new Gson().fromJson(qrParamsJson, new TypeToken<Map<String, String>>() {
        }.getType());
        this.selectedCard = card;
        ThemeHelper.paymentCards = card;
        // pgMode stays null until handleInitResponse stores the init response's mode, so a sheet
        // opened without an init call does not take the gateway branch.
        if (!TextUtils.isEmpty(pgMode) && pgMode.equalsIgnoreCase(PaymentConstants.PgImpl.SDK.name())) {
            PaymentFlow flow = PaymentFlow.getInstance();
            if (selectedNetBank != null) {
                IapInitResponse currentResponse = this.iapInitResponse;
                String netBankCode = selectedNetBank.getBankCode();
                flow.paymentParams.setBankCode(netBankCode);
                flow.paymentParams.setHash(flow.payuHashes.getPaymentHash());
                try {
                    flow.initPostData = new PaymentPostParams(flow.paymentParams, "NB").getPaymentPostParams();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                flow.launchPaymentsActivity(this, currentResponse);
            } else if (card != null) {
                if (card.isNewCard()) {
                    IapInitResponse currentResponse = this.iapInitResponse;
                    flow.paymentParams.setStoreCard(card.getStoreCard());
                    // Spaces are removed from the typed number, so "1234 5678" becomes "12345678".
                    flow.paymentParams.setCardNumber(card.getCardNumber().replace(" ", ""));
                    flow.paymentParams.setNameOnCard(card.getNameOnCard());
                    flow.paymentParams.setExpiryMonth(card.getExpiryMonth());
                    flow.paymentParams.setExpiryYear(card.getExpiryYear());
                    flow.paymentParams.setCvv(card.getCvv());
                    PaymentParams paymentParams = flow.paymentParams;
                    // A card being stored (store flag 1) that has a label is named by that label;
                    // otherwise it is named by the name on the card.
                    paymentParams.setCardName(paymentParams.getStoreCard() == 1 && !TextUtils.isEmpty(card.getCardLabel())
                            ? card.getCardLabel() : card.getNameOnCard());
                    flow.paymentParams.setHash(flow.payuHashes.getPaymentHash());
                    try {
                        flow.initPostData = new PaymentPostParams(flow.paymentParams, "CC").getPaymentPostParams();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    flow.launchPaymentsActivity(this, currentResponse);
                } else {
                    IapInitResponse currentResponse = this.iapInitResponse;
                    StoredCard storedCard = new StoredCard();
                    storedCard.setNameOnCard(card.getAliasName());
                    storedCard.setCardType(card.getCardType());
                    storedCard.setIssuingBank(card.getIssuingBank());
                    storedCard.setMaskedCardNumber(card.getMaskedCardNumber());
                    storedCard.setCardName(card.getCardName());
                    storedCard.setExpiryYear(card.getExpiryYear());
                    storedCard.setExpiryMonth(card.getExpiryMonth());
                    storedCard.setCardToken(card.getCardToken());
                    storedCard.setIsExpired(card.getExpired());
                    storedCard.setCardMode(card.getCardMode());
                    storedCard.setMaskedCardNumber(card.getMaskedCardNumber());
                    storedCard.setCardBrand(card.getCardBrand());
                    storedCard.setCardBin(card.getCardBin());
                    storedCard.setIsDomestic(card.getIsDomestic());
                    storedCard.setCvv(card.getCvv());
                    storedCard.setIssuingBank(card.getIssuingBank());
                    storedCard.setDuplicateCardCount(card.getDuplicateCardCount());
                    storedCard.setCardPar(card.getCardPar());
                    flow.paymentParams.setCardToken(storedCard.getCardToken());
                    flow.paymentParams.setNameOnCard(storedCard.getNameOnCard());
                    flow.paymentParams.setCardName(storedCard.getCardName());
                    flow.paymentParams.setExpiryMonth(storedCard.getExpiryMonth());
                    flow.paymentParams.setExpiryYear(storedCard.getExpiryYear());
                    flow.paymentParams.setCvv(cardCvv);
                    flow.paymentParams.setHash(flow.payuHashes.getPaymentHash());
                    try {
                        flow.initPostData = new PaymentPostParams(flow.paymentParams, "CC").getPaymentPostParams();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    flow.launchPaymentsActivity(this, currentResponse);
                }
            }
        } else {
            if (useBankingSdk) {
                if (SplitInstallHelper.isAvailable()) {
                    checkInstalledModules();
                }
                return;
            }
            // Only a UPI card (type 3) chosen without a collect VPA or a net bank goes through
            // merchant validation first. Everything else proceeds with the parsed QR params.
            if (collectVpaAddress != null || selectedNetBank != null || card == null || card.getType() != 3) {
                proceedWithMerchant(card, cardCvv, parsedParams, null);
            } else {
                validateAndProceed(card, cardCvv, qrMerchantId, qrString);
            }
        }
    }

    /**
     * Decides what follows a successful init or wallet debit. A debit response leads straight to
     * an LC load for the remaining amount. Otherwise the init response's pgMode, kept in the field
     * for onPaymentOptionSelected, decides. "SDK" builds a GatewayConfig and shows the sheet
     * configured through its static fields, and "Redirect" opens the web screen with request code
     * 107. Any other mode continues with NB or UPI when selectedPayMode names one, or shows the
     * sheet. Past the debit branch, the response and its data must be non-null.
     */
    public final void handleInitResponse(IapInitResponse response, PerformDebitResponse debitResponse) {
        showWait(false);
        // The load's card reference comes from the init request's card data when it has one,
        // otherwise from selectedCard. performDebitResponse, not the argument, supplies the txn id
        // and amount, so the field must already hold the debit.
        if (debitResponse != null) {
            loadMoneyProcess = new LoadMoneyProcess();
            loadMoneyProcess.setCvv(cvv);
            loadMoneyProcess.setElvevioTxnId(performDebitResponse.getData().getElvevioTxnId());
            PaymentRequest request = this.iapInitRequest;
            if (request != null && request.getCardData() != null && this.iapInitRequest.getCardData().getRefId() != null) {
                loadMoneyProcess.setCardRefId(String.valueOf(this.iapInitRequest.getCardData().getRefId()));
            } else {
                PaymentCardsResponse card = this.selectedCard;
                if (card != null) {
                    loadMoneyProcess.setCardRefId(String.valueOf(card.getRefId()));
                }
            }
            loadMoneyProcess.setPaymentMode("LC");
            loadMoneyProcess.setDeviceInfo(SdkDataMapper.buildDeviceInfo(this));
            loadMoneyProcess.setAmountToAdd(String.valueOf(performDebitResponse.getData().getTxnAmt()));
            requestLoadAndPay(loadMoneyProcess);
            return;
        }
        boolean empty = TextUtils.isEmpty(pgMode = response.getData().getPgMode());
        if (!empty && pgMode.equalsIgnoreCase("SDK")) {
            String firstSupportedType = response.getData().getSupportedPaymentType()[0];
            // The sheet offers the first supported type unless load-and-pay is on, in which case
            // it keeps payMode, so the supported-type array needs at least one element. The amount
            // text drops "Rs." and gets a leading space and the theme's currency symbol: "Rs.
            // 500.00" becomes " " plus the symbol plus "500.00".
            String sheetPayMode = !isLoadPayEnabled ? response.getData().getSupportedPaymentType()[0] : payMode;
            response.getData().getMerchantName();
            String sheetAmountText = " " + themeConfig.getCurrencySymbol()
                    + response.getData().getTxnFormattedAmount().replace("Rs.", "").trim();
            double amount = minorAmount = response.getData().getTxnAmt();
            GatewayConfig config = new GatewayConfig();
            // The gateway amount is the init txnAmt rounded to a whole number, so 499.6 becomes
            // 500.
            config.amount = Math.round(amount);
            config.merchantKey = response.getData().getMerchantKey();
            config.merchantId = response.getData().getMerchantId();
            config.txnId = response.getData().getElvevioTxnId();
            response.getData().getSalt();
            config.successUrl = response.getData().getsUrl();
            config.failureUrl = response.getData().getfUrl();
            config.productInfo = response.getData().getProductInfo();
            PaymentFlow.getInstance();
            String merchantKey = config.merchantKey;
            // Gateway environment: 0 for the "smsplus" key, 2 otherwise
            config.environment = (merchantKey == null || !merchantKey.equalsIgnoreCase("smsplus") ? 0 : 1) == 0 ? 2 : 0;
            double sheetAmount = minorAmount;
            IapInitRequest previousRequest = PaymentModeSheet.iapInitRequest;
            Bundle bundle = new Bundle();
            PaymentModeSheet sheet = new PaymentModeSheet();
            // These sheet settings are static, so they stay on the PaymentModeSheet class after
            // this activity finishes, until something assigns them again. The bundle passed as
            // arguments is empty.
            PaymentModeSheet.upiConfig = config;
            PaymentModeSheet.iapInitRequest = this.iapInitRequest;
            PaymentModeSheet.selectedWalletId = referenceId;
            PaymentModeSheet.iapInitResponse = this.iapInitResponse;
            PaymentModeSheet.qrRequest = this.qrInitRequest;
            PaymentModeSheet.payMode = sheetPayMode;
            PaymentModeSheet.amountPayable = sheetAmountText;
            PaymentModeSheet.paymentFlowListener = this;
            PaymentModeSheet.isSelectedFlow = this.isValidUpiQr;
            PaymentModeSheet.payLink = visaMerchantId;
            PaymentModeSheet.masterQrLink = masterCardMerchantId;
            PaymentModeSheet.txnReference = merchantVpa;
            PaymentModeSheet.extraParams = qrParams;
            PaymentModeSheet.paymentConfig = keyboardLayoutFixer;
            PaymentModeSheet.extraParamsJson = new Gson().toJson(qrParams);
            PaymentModeSheet.sessionToken = merchantAccIfsc;
            PaymentModeSheet.paymentNavigator = this;
            PaymentModeSheet.bankAccountNo = beneficiaryAccNo;
            PaymentModeSheet.isTpvEnabled = isTpvEnabled;
            PaymentModeSheet.isWalletEnabled = isLoadPayEnabled;
            PaymentModeSheet.isPreChecked = this.isWalletSelected;
            PaymentModeSheet.performDebitResponse = performDebitResponse;
            PaymentModeSheet.totalAmount = sheetAmount;
            sheet.setArguments(bundle);
            paymentModeSheet = sheet;
            sheet.show(getSupportFragmentManager(), getString(R.string.label_payment));
            return;
        }
        if (!TextUtils.isEmpty(response.getData().getPgMode())
                && response.getData().getPgMode().equalsIgnoreCase("Redirect")) {
            Intent intent = new Intent(this, InAppWebDataActivity.class);
            intent.putExtra("iapInitResponse", response);
            intent.putExtra("isRedirection", true);
            // The redirect screen's answer comes back with request code 107 and is forwarded by
            // the fallback path in onActivityResult.
            startActivityForResult(intent, 107);
            return;
        }
        // Reached only for a pgMode other than SDK or Redirect. NB then starts authentication
        // directly, which needs the init request's card data for the bank code.
        if (selectedPayMode.equalsIgnoreCase(getString(R.string.nb_payment))) {
            startPaymentFlow();
            return;
        }
        if (selectedPayMode.equalsIgnoreCase(getString(R.string.upi_payment))) {
            // A UPI init request is paid with a UPI card (type 3) assembled from the bank name,
            // account id and payer VPA extras, after the init request's merchant is validated.
            this.selectedCard = new PaymentCardsResponse();
            this.selectedCard.setBankName(bankName);
            this.selectedCard.setType(3);
            this.selectedCard.setBankAcId(bankAccountId);
            this.selectedCard.setVpa(payerVirtualAddress);
            validateAndProceed(this.selectedCard, null, this.iapInitRequest.getMerchantId(), null);
            return;
        }
        // The fallback shows the sheet through newInstance, with the same pay-mode rule and amount
        // text as the SDK branch.
        String firstSupportedType = response.getData().getSupportedPaymentType()[0];
        String sheetPayMode = !isLoadPayEnabled ? response.getData().getSupportedPaymentType()[0] : payMode;
        response.getData().getMerchantName();
        String sheetAmountText = " " + themeConfig.getCurrencySymbol()
                + response.getData().getTxnFormattedAmount().replace("Rs.", "").trim();
        double amount;
        minorAmount = amount = response.getData().getTxnAmt();
        paymentModeSheet = PaymentModeSheet.newInstance(amount, sheetPayMode, sheetAmountText, this.iapInitRequest,
                this.iapInitResponse, this, this, this.isValidUpiQr, visaMerchantId, masterCardMerchantId, merchantVpa,
                qrParams, merchantAccIfsc, keyboardLayoutFixer, referenceId, isTpvEnabled, beneficiaryAccNo,
                isLoadPayEnabled, this.qrInitRequest, this.isWalletSelected, performDebitResponse);
        paymentModeSheet.show(getSupportFragmentManager(), getString(R.string.label_payment));
    }

    /**
     * Fields that are absent are logged as "", and a elvevioTxnId of 0 counts as absent.
     */
    public final void requestLoadAndPay(LoadMoneyProcess process) {
        progressDialog.message = getString(R.string.label_please_wait);
        showWait(true);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("pay_mode", process.getPaymentMode());
            map.put("bank_code", process.getBankCode() != null ? process.getBankCode() : "");
            map.put("elvevio_txn_id", process.getElvevioTxnId() != 0L ? Long.valueOf(process.getElvevioTxnId()) : "");
            map.put("amount_to_add", process.getAmountToAdd() != null ? process.getAmountToAdd() : "");
            map.put("card_ref_id", process.getCardRefId() != null ? process.getCardRefId() : "");
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_load_and_pay_process_request", map);
        } catch (Exception e) {
            e.getMessage();
        }
        // The same process object goes to onLoadAndPayResponse, which hands it to the web or IVR
        // screen as loadProcessRequest.
        ApiClient.getRetrofit(PaymentApi.class, null).loadAndPay(process)
                .observe(this, result -> onLoadAndPayResponse(process, result));
    }

    /**
     * Builds a UPI payment link from the upi_qr_prefix_pay string followed by &pa, &pn, &tr and
     * &am, each URL-encoded as UTF-8, so a merchant name "Corner Shop" is sent as "Corner+Shop". A
     * null field makes the encoding throw, which ends in a toast with nothing opened. The link is
     * opened with ACTION_VIEW under request code 1211: in the chosen app's package when
     * useSelectedApp is set, otherwise in any app that handles it. When no app can handle it, the
     * payment fails through showFailure(true).
     */
    public final void openUpiIntent(boolean useSelectedApp, SpecificApps apps, NetBankingAuthResponse response) {
        StringBuilder builder = new StringBuilder();
        if (apps != null && !TextUtils.isEmpty(apps.getAppName())) {
            payerBankName = "" + apps.getAppName();
        }
        StringBuilder uriBuilder;
        try {
            uriBuilder = builder.append(getString(R.string.upi_qr_prefix_pay)).append("&pa=")
                    .append(URLEncoder.encode(response.getData().getMerchantVpa(), "UTF-8")).append("&pn=")
                    .append(URLEncoder.encode(response.getData().getMerchantName(), "UTF-8")).append("&tr=")
                    .append(URLEncoder.encode(response.getData().getMerchantRefNo(), "UTF-8")).append("&am=")
                    .append(URLEncoder.encode(response.getData().getAmount(), "UTF-8"));
        } catch (Exception e) {
            e.toString();
            UIUtil.showToastShort(activity, getResources().getString(R.string.error_generic_try_after_st));
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(uriBuilder.toString()));
            if (useSelectedApp && apps != null) {
                intent.setPackage(apps.getAppPackage());
            } else {
                PaymentModeSheet.columnCount = 0;
            }
            activity.startActivityForResult(intent, 1211);
        } catch (ActivityNotFoundException e) {
            e.toString();
            showFailure(true);
        }
    }

    /**
     * Reports a cancelled transaction to the server with updateTransaction and finishes with
     * RESULT_CANCELED once that call answers, so the activity stays open until then. The ids come
     * from the init response and are replaced by the debit response's when one exists. An empty or
     * null message becomes the label_usr_abort text, and the full breadCrumb is sent along. If
     * building the update throws, the activity finishes at once.
     */
    public final void abort(String message) {
        try {
            HashMap map = new HashMap<>();
            TransactionUpdate update = new TransactionUpdate();
            PaymentResponse initResponse = this.iapInitResponse;
            if (initResponse != null) {
                map.put("merchant_id", initResponse.getData().getMerchantId());
                update.setMerId(this.iapInitResponse.getData().getMerchantId());
                map.put("elvevio_txn_id", this.iapInitResponse.getData().getElvevioTxnId());
                update.setElvevioTxnId(this.iapInitResponse.getData().getElvevioTxnId());
            }
            PerformDebitResponse debitResponse = performDebitResponse;
            if (debitResponse != null) {
                map.put("merchant_id", debitResponse.getData().getMerchantId());
                update.setMerId(String.valueOf(performDebitResponse.getData().getMerchantId()));
                map.put("elvevio_txn_id", performDebitResponse.getData().getElvevioTxnId());
                update.setElvevioTxnId(String.valueOf(performDebitResponse.getData().getElvevioTxnId()));
            }
            update.setUserId(UserData.getUserId());
            if (message != null && !message.isEmpty()) {
                map.put("error_desc", message);
            } else {
                map.put("error_desc", getString(R.string.label_usr_abort));
                message = getString(R.string.label_usr_abort);
            }
            update.setAbortMessage(message);
            update.setAbortStatusCode("1");
            update.setTxnStatus(getString(R.string.label_failure));
            map.put("txn_status", getString(R.string.label_failure));
            update.setBreadCrumb(breadCrumb);
            map.put("bread_crumb", breadCrumb);
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "txn_status_update_data", map);
            // The value updateTransaction emits is not inspected; any emission cancels and
            // finishes.
            this.paymentViewModel.updateTransaction(update).observe(this, result -> {
                setResult(RESULT_CANCELED);
                finish();
            });
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Logs and sends a merchant validation request. onValidateMerchantResponse gets the answer
     * along with the card, so the payment can continue with that card.
     */
    public final void requestValidateMerchant(ValidateMerchantRequest request, PaymentCardsResponse card) {
        progressDialog.message = getString(R.string.label_please_wait);
        showWait(true);
        try {
            HashMap map = new HashMap<>();
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("pay_mode", payMode);
            map.put("merchant_id", request.getMerchantId());
            map.put("merchant_country_code", request.getCountryCode());
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_validate_merchant_request", map);
        } catch (Exception e) {
            e.getMessage();
        }
        ApiClient.getRetrofit(PaymentApi.class, null).validateMerchant(request)
                .observe(this, result -> onValidateMerchantResponse(card, result));
    }

    /**
     * Decides whether to validate the merchant before paying. The country code must be numeric for
     * Integer.valueOf. An init request with a merchant id is validated with that id and nothing
     * else happens here. Otherwise the QR request's merchant id is used, and the server is asked
     * only when there are no QR params and a non-empty QR string. The merchantId argument fills in
     * only when a QR request without a merchant id exists and there is no init request. In the
     * remaining cases, proceedWithMerchant runs at once with the QR params and the last validation
     * result.
     */
    public final void validateAndProceed(PaymentCardsResponse card, String cardCvv, String merchantId, String qrString) {
        ValidateMerchantRequest request = new ValidateMerchantRequest();
        String country = countryCode;
        if (country != null) {
            request.setCountryCode(Integer.valueOf(country));
        }
        request.setMobile(SecurePrefHandler.getFromPref("DEFAULT_MOBILE"));
        PaymentRequest initRequest = this.iapInitRequest;
        if (initRequest != null && initRequest.getMerchantId() != null && !this.iapInitRequest.getMerchantId().isEmpty()) {
            request.setMerchantId(this.iapInitRequest.getMerchantId());
            requestValidateMerchant(request, card);
            return;
        }
        QRInitRequest qrRequest = this.qrInitRequest;
        if (qrRequest != null && qrRequest.getMerchantId() != null && !this.qrInitRequest.getMerchantId().isEmpty()) {
            request.setMerchantId(this.qrInitRequest.getMerchantId());
        }
        if (qrParams == null && qrString != null && !qrString.isEmpty()) {
            QRInitRequest currentQrRequest = this.qrInitRequest;
            if (currentQrRequest != null
                    && (currentQrRequest.getMerchantId() == null || this.qrInitRequest.getMerchantId().isEmpty())
                    && this.iapInitRequest == null && merchantId != null) {
                request.setMerchantId(merchantId);
            }
            requestValidateMerchant(request, card);
        } else {
            proceedWithMerchant(card, cardCvv, qrParams, merchantValidateResponse);
        }
    }

    /**
     * Sets merchantType before proceedWithSelectedCard reads it. QR params give 0, and a
     * validation result then overrides that. With a QR request, the type is 1 when the code equals
     * SUCCESS as a number and a merchant VPA came back, otherwise 0. Without a QR request, it is 2
     * when a VPA came back, otherwise the value stays. A non-empty cvv replaces the stored one, so
     * an empty cvv keeps the earlier value. The validation result's code must be non-null, because
     * intValue is called on it.
     */
    public final void proceedWithMerchant(PaymentCardsResponse card, String cardCvv, Map<String, String> params,
            MerchantValidateResponse validateResponse) {
        if (params != null) {
            merchantType = 0;
        }
        if (cardCvv != null && !cardCvv.isEmpty()) {
            this.cvv = cardCvv;
        }
        if (validateResponse != null) {
            merchantValidateResponse = validateResponse;
            if (qrInitRequest != null) {
                if (validateResponse.getData() == null
                        || validateResponse.getResCode().intValue() != Integer.parseInt(ElvevioResponseCode.SUCCESS)
                        || validateResponse.getData().getMerchantVpa() == null
                        || validateResponse.getData().getMerchantVpa().equalsIgnoreCase("")) {
                    merchantType = 0;
                } else {
                    merchantType = 1;
                }
            } else if (validateResponse.getData() != null && validateResponse.getData().getMerchantVpa() != null
                    && !validateResponse.getData().getMerchantVpa().equalsIgnoreCase("")) {
                merchantType = 2;
            }
        }
        proceedWithSelectedCard(card);
    }

    /**
     * Keeps the sheet's current values so recreatePaymentSheet can rebuild the sheet from them,
     * hides the wait dialog, and asks the user to confirm the cancel.
     */
    public final void onPaymentSheetCancelled(String sheetPayMode, String sheetAmountText, IapInitRequest initRequest,
            IapInitResponse initResponse, boolean validUpiQr, String visaMid, String masterCardMid,
            PaymentCardsResponse card, String vpa, String accIfsc, Map params) {
        this.selectedCard = card;
        this.payMode = sheetPayMode;
        amountText = sheetAmountText;
        this.iapInitRequest = initRequest;
        this.iapInitResponse = initResponse;
        this.isValidUpiQr = validUpiQr;
        visaMerchantId = visaMid;
        masterCardMerchantId = masterCardMid;
        merchantVpa = vpa;
        qrParams = params;
        merchantAccIfsc = accIfsc;
        showWait(false);
        showCancelDialog();
    }

    /**
     * Common failure exit: an optional generic toast, then RESULT_CANCELED and finish. Callers
     * that have already shown a message pass false.
     */
    public final void showFailure(boolean showToast) {
        if (showToast) {
            UIUtil.showToastShort(activity, getResources().getString(R.string.error_generic_try_after_st));
        }
        activity.setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Shows a yes/no dialog that is not cancelable, so back press and outside taps cannot close
     * it. Its onShown callback calls recreatePaymentSheet, which dismisses this dialog and shows a
     * new sheet. onDismissRequest aborts with "User abort", and onAccept does nothing. Which
     * button triggers which callback is up to AlertDialogFragment.
     */
    public final void showCancelDialog() {
        activity = this;
        alertDialog = AlertDialogFragment.newInstanceWithSecondary(getString(R.string.label_warn_cancel_txn), null,
                activity.getString(R.string.label_yes), activity.getString(R.string.label_no), new DialogCallback() {
            @Override
            public final void onAccept() {}

            @Override
            public final void onShown(DialogFragment fragment) {
                try {
                    ElvevioPaymentV2Activity.this.recreatePaymentSheet();
                } catch (IllegalArgumentException e) {
                    e.toString();
                }
            }

            @Override
            public final void onDismissRequest(DialogFragment fragment) {
                ElvevioPaymentV2Activity.this.abort("User abort");
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Sets the QR request's type and merchant id from the card. Association "V" gives the default
     * type held in qrType with visaMerchantId, "M" gives the master type with
     * masterCardMerchantId, and "R" gives a third type, still with visaMerchantId. Other
     * associations leave the request as is. A card without an association is set to the default
     * only when it is type 2, and a null card also gets the default. qrInitRequest must be
     * non-null.
     */
    public final void updateQrType(PaymentCardsResponse response) {
        String qrType = "MVISA";
        if (response != null) {
            if (response.getCardAssociation() != null) {
                if (response.getCardAssociation().equalsIgnoreCase("V")) {
                    this.qrInitRequest.setQrType(qrType);
                    this.qrInitRequest.setMerchantId(visaMerchantId);
                } else if (response.getCardAssociation().equalsIgnoreCase("M")) {
                    this.qrInitRequest.setQrType("MASTER_QR");
                    this.qrInitRequest.setMerchantId(masterCardMerchantId);
                } else if (response.getCardAssociation().equalsIgnoreCase("R")) {
                    qrType = "RUPAY_QR";
                    this.qrInitRequest.setQrType(qrType);
                    this.qrInitRequest.setMerchantId(visaMerchantId);
                }
            } else {
                if (response.getType() != 2) {
                    return;
                }
                this.qrInitRequest.setQrType("MVISA");
                this.qrInitRequest.setMerchantId(visaMerchantId);
            }
            this.qrInitRequest.getQrType();
        } else {
            this.qrInitRequest.setQrType("MVISA");
            this.qrInitRequest.setMerchantId(visaMerchantId);
        }
    }

    public final void checkInstalledModules() {
        SplitInstallManagerFactory.create(this).getInstalledModules();
    }

    /**
     * Dismisses the cancel dialog, so alertDialog must exist, then shows a new sheet built from
     * the current fields, including those onPaymentSheetCancelled just restored.
     */
    public final void recreatePaymentSheet() {
        alertDialog.dismiss();
        paymentModeSheet = PaymentModeSheet.newInstance(minorAmount, payMode, amountText, iapInitRequest, iapInitResponse,
                this, this, isValidUpiQr, visaMerchantId, masterCardMerchantId, merchantVpa, qrParams, merchantAccIfsc,
                keyboardLayoutFixer, referenceId, isTpvEnabled, beneficiaryAccNo, isLoadPayEnabled, qrInitRequest,
                isWalletSelected, performDebitResponse);
        paymentModeSheet.show(getSupportFragmentManager(), getString(R.string.label_payment));
    }

    @Override
    public final void onBackPressed() {
        showWait(false);
        if (!PaymentConstants.isTxnInitProcess() && !PaymentConstants.txnPaymentModeProcess) {
            if (qrInitRequest == null) {
                showCancelDialog();
                return;
            }
            super.onBackPressed();
            return;
        }
        UIUtil.showToast(activity, getString(R.string.lable_please_wait));
    }

    @Override
    public final void onPause() {
        keyboardLayoutFixer.detachLayoutListener();
        super.onPause();
    }

    @Override
    public final void subscribeForError() {}

    @Override
    public final void subscribeForTimeOut() {}

    @Override
    public final void subscribeModels() {}
}
