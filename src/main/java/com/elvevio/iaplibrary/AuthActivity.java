/*
 * Runs the authentication step of a payment. onCreate reads the init request and response, or a QR
 * init request, from the launching intent. Then init asks for READ_PHONE_STATE, and once it is
 * granted subscribeModels sends one of three calls: QR authentication, net-banking authentication
 * through PaymentViewModel, or regular authentication. Requests and responses are reported through
 * ElvevioEventService.createEventIntent. The response handlers pick the next step from the action
 * code. They either start InAppWebDataActivity or IVRActivity for a result, or finish with
 * RESULT_OK and a PaymentResponseData. Whatever a started activity returns is passed unchanged to
 * this activity's caller.
 */
package com.elvevio.iaplibrary;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.api.model.DeviceInfo;
import com.elvevio.basesdklib.network.ElvevioResponseCode;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.datavault.ElvevioEventService;
import com.elvevio.iapsdk.api.model.AdditionalUserInputData;
import com.elvevio.iapsdk.api.model.AuthenticationResponse;
import com.elvevio.iapsdk.api.model.Data;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.iapsdk.api.model.IapInitResponse;
import com.elvevio.iapsdk.api.model.NetBankingAuthResponse;
import com.elvevio.iapsdk.api.model.NetBankingAuthentication;
import com.elvevio.iapsdk.api.model.QRInitRequest;
import com.elvevio.walletsdk.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import paymentapi.PaymentApi;
import app.device.OpenAppSettingsListener;
import app.device.PermissionUtil;
import app.device.PhoneInfo;
import event.EventEntry;
import app.wallet.SdkDataMapper;
import app.startup.AppStartRepo;
import payment.PaymentResponseData;
import viewmodel.PaymentViewModel;

public class AuthActivity extends AppCompatActivity implements MethodBlocks {

    /**
     * Payment request from the launching intent; used by the non-QR branch and forwarded to the
     * next screen.
     */
    public IapInitRequest initRequest;
    /**
     * When non-null, subscribeModels takes the QR path and initRequest is not read there.
     */
    public QRInitRequest qrInitRequest;
    /**
     * Read from the "IapResponse" extra but forwarded to later screens under initResponseKey; its
     * data supplies the transaction and merchant ids for net banking.
     */
    public IapInitResponse initResponse;
    /**
     * Set only when an authentication response passes the "200" check, then forwarded under
     * authResponseKey.
     */
    public AuthenticationResponse authenticationResponse;
    public PaymentViewModel viewModel;
    /**
     * Self reference set in onCreate, used as the Context and Activity in callbacks and lambdas.
     */
    public AuthActivity activity;
    /**
     * Extra keys shared between reading the incoming request and putting the request, init
     * response and auth response on the next screen's intent.
     */
    public String initRequestKey= "iapInitRequest";
    public String initResponseKey= "iapInitResponse";
    public String authResponseKey = "authenticationResponse";
    /**
     * May be null if the layout lacks the view; showWait checks for that.
     */
    public SmoothProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Must be looked up before init, because subscribeModels calls showWait(true) at once when
        // the permission is already granted.
        progressBar = findViewById(R.id.auth_progress);
        activity = this;
        Intent intent = getIntent();


        // Only the three serializable extras are kept in fields; the string extras read below are
        // not stored.
        if (intent != null) {
            initResponse = (IapInitResponse) intent.getSerializableExtra("IapResponse");
            initRequest = (IapInitRequest) intent.getSerializableExtra(initRequestKey);
            qrInitRequest = (QRInitRequest) intent.getSerializableExtra("qrInitRequest");
            intent.getStringExtra("cvv2");
            intent.getStringExtra("refId");
            intent.getStringExtra("baseUrl");
        }

        // Sets the action bar title and enables the back toggle.
        ThemeHelper.setupActionBarWithBackToggle(this, getResources().getString(R.string.label_select_payment_title), true);

        // call api
        init();


    }

    /**
     * The view model is created first because the net-banking path in subscribeModels needs it.
     * The permission check comes last, since it may call subscribeModels straight away.
     */
    @Override
    public final void init() {
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        subscribeForError();
        requestPhoneStatePermission();
    }




    /**
     * Request code 10 is the one onRequestPermissionsResult matches to resume the flow. Until the
     * permission is granted, no authentication call is made.
     */
    public final void requestPhoneStatePermission() {
        // Check if the Read Phone State permission has already been granted
        if (PermissionUtil.checkReadPhoneStatePermission(activity) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            Log.w("AuthActivity", "Permission not granted! READ_PHONE_STATE");

            // Show a rationale first if needed, then request the permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.READ_PHONE_STATE)) {
                // The permission request is passed as a callback to the rationale helper, so it is
                // only sent from there instead of immediately.
                PermissionUtil.showPermissionRationale(activity,
                        getString(R.string.phone_state_permission_rationale),
                        () -> ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                10));
            } else {
                // READ_PHONE_STATE permission has not been granted yet. Request it directly.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        10);
            }
        } else {
            // Permission is granted, subscribe models
            subscribeModels();
        }
    }

    /**
     * Shows the progress bar, then takes one branch. If qrInitRequest is non-null it does QR
     * authentication. Otherwise it uses initRequest, with payment mode "NB" going to
     * startNetBankingAuth and any other mode to the regular authenticate call. Each branch's
     * response handler calls showWait(false).
     */
    @Override
    public final void subscribeModels() {

        showWait(true);
        if (qrInitRequest != null) {

            // Event reporting sits in its own try so that a failure while building or queueing the
            // event does not stop the API call that follows.
            try{
                HashMap params  = new HashMap();
                params.put("service_time",ElvevioEventService.getServiceTime());
                params.put("pc_account_number",SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
                ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
                params.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity,"payment_api_qr_init_auth_request",params);
            } catch (Exception e) {
                e.getMessage();
            };


            // QR Scan
            ApiClient.getRetrofit(PaymentApi.class, null).authenticateQr(qrInitRequest)
                    .observe(this, this::handleQrAuthResponse);


        } else {

            // Device fields come from PhoneInfo, which this method reaches only after the
            // READ_PHONE_STATE check or grant callback; fields with no source are filled with
            // "NA".
            PhoneInfo phoneInfo = PhoneInfo.getInstance(this);

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setAppId(getResources().getString(R.string.app_id));
            deviceInfo.setAppInstalled(false);
            deviceInfo.setDeviceId(phoneInfo.deviceId);
            deviceInfo.setDeviceType("3");
            deviceInfo.setDeviceMake(phoneInfo.manufacturer);
            deviceInfo.setDeviceModel(phoneInfo.model);
            deviceInfo.setSimIDProof("NA");
            deviceInfo.setDeviceMetaData3("NA");
            deviceInfo.setElvevioSdkVersion("NA");
            deviceInfo.setExtraData("NA");
            deviceInfo.setDeviceMetaData4("NA");
            deviceInfo.setSimProof("NA");
            deviceInfo.setSimID("NA");
            deviceInfo.setOsVersion(phoneInfo.osVersion);
            deviceInfo.setDeviceProof("NA");
            deviceInfo.setDeviceMetaData2("NA");
            deviceInfo.setDeviceMetaData1("NA");
            deviceInfo.setOsType("Android");
            TelephonyManager telephonyManager = PhoneInfo.telephonyManager;
            deviceInfo.setElvevioAppVersion(null);

            // Attached before the branch, so both the net-banking object and the regular request
            // carry the same device info.
            initRequest.setDeviceInfo(deviceInfo);
            // The mode is compared ignoring case, e.g. "nb" also matches, while the net-banking
            // object always gets "NB".
            if (initRequest.getPaymentMode().equalsIgnoreCase("NB")) {
                NetBankingAuthentication netBankingAuthentication = new NetBankingAuthentication();
                // For net banking, the bank code is taken from the card data's refId.
                netBankingAuthentication.setBankCode(initRequest.getCardData().getRefId());
                netBankingAuthentication.setCardData(null);
                netBankingAuthentication.setCategoryId(null);
                netBankingAuthentication.setDeviceInfo(deviceInfo);
                netBankingAuthentication.setPaymentMode("NB");
                netBankingAuthentication.setUserId(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
                // The transaction and merchant ids come from the init response, not from
                // initRequest.
                netBankingAuthentication.setMerchantTxnId(initResponse.getData().getMerchantTxnId());
                netBankingAuthentication.setElvevioTxnId(initResponse.getData().getElvevioTxnId());
                netBankingAuthentication.setMerchantId(initResponse.getData().getMerchantId());
                showWait(true);
                startNetBankingAuth(netBankingAuthentication);
                // Returning here keeps the regular authenticate call below from also running for
                // net banking.
                return;
            }
            // Non QR Scan
            try{
                // The event carries payment, merchant and amount fields, plus customer name, date
                // of birth and email and the card refId when those objects are present.
                HashMap params  = new HashMap();
                params.put("service_time",ElvevioEventService.getServiceTime());
                params.put("pc_account_number",SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
                if(initRequest != null) {
                    params.put("pay_mode", initRequest.getPaymentMode());
                    params.put("merchant_id", initRequest.getMerchantId());
                    params.put("merchant_name", initRequest.getMerchantName());
                    params.put("merchant_txn_id", initRequest.getMerchantTxnId());
                    params.put("txn_amount", initRequest.getTxnAmt());
                    params.put("txn_type", initRequest.getTxnType());
                }
                if(initRequest.getCustomerInfo() != null) {
                    params.put("customer_name", initRequest.getCustomerInfo().getCustName());
                    params.put("customer_dob", initRequest.getCustomerInfo().getCustDob());
                    params.put("customer_email", initRequest.getCustomerInfo().getCustEmail());
                }
                if(initRequest.getCardData() != null) {
                    params.put("card_ref_id",initRequest.getCardData().getRefId());
                }
                ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
                params.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity,"payment_api_authentication_request",params);
            } catch (Exception e) {
                e.getMessage();
            };
            ApiClient.getRetrofit(PaymentApi.class, null).authenticate(initRequest)
                    .observe(this, this::handleAuthResponse);

        }


    }

    @Override
    public final void subscribeForError() {
        // Observes the shared AppStartRepo error LiveData for as long as this activity's lifecycle
        // allows; the observer only reads the message.
        AppStartRepo.SingletonHolder.instance.getError().observe(this, error -> error.getErrMessage());
    }

    @Override
    public final void subscribeForTimeOut() {

    }

    /**
     * While waiting, rotation is locked so a configuration change does not recreate the activity
     * during a pending request. Rotation is unlocked only after the progress bar is stopped.
     */
    @Override
    public final void showWait(boolean isReq) {
        if (isReq) {
            UIUtil.disableRotation(this);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.progressiveStart();
            }
        } else {
            if (progressBar != null) {
                progressBar.progressiveStop();
                progressBar.setVisibility(View.INVISIBLE);
            }
            UIUtil.enableRotation(this);
        }

    }

    /**
     * Does not look at requestCode: any result from the web, IVR or net-banking screen (30003,
     * 30002, 30004) is copied to this activity's caller, and the activity closes.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activity.setResult(resultCode, data);
        finish();
    }

    /**
     * Reports the net-banking request, then calls the view model, so init must have run first.
     */
    public final void startNetBankingAuth(NetBankingAuthentication netBankingAuthentication) {
        // Trigger API call

        try{
            HashMap params  = new HashMap();
            params.put("service_time",ElvevioEventService.getServiceTime());
            params.put("pc_account_number",SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            // paymentMode is read as a field, the other values through getters; category_id is
            // null as set in subscribeModels.
            params.put("pay_mode",netBankingAuthentication.paymentMode);
            params.put("merchant_id",netBankingAuthentication.getMerchantId());
            params.put("merchant_txn_id",netBankingAuthentication.getMerchantTxnId());
            params.put("elvevio_txn_id",netBankingAuthentication.getElvevioTxnId());
            params.put("category_id",netBankingAuthentication.getCategoryId());
            params.put("user_id",netBankingAuthentication.getUserId());
            params.put("bank_code",netBankingAuthentication.getBankCode());
            ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
            params.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity,"payment_api_net_bank_auth_request",params);
        } catch (Exception e) {
            e.getMessage();
        };
        // The lambda captures the request object so handleNetBankingResponse can forward it to the
        // web screen.
        viewModel.authenticateNetBanking(netBankingAuthentication).observe(
                this, response -> handleNetBankingResponse(netBankingAuthentication, response));
    }


    /**
     * Handles the regular authentication response: reports it, then either finishes with a
     * PaymentResponseData, starts the web or IVR screen, or cancels with a toast.
     */
    private void handleAuthResponse(ApiResponse response) {
        showWait(false);
        // add event
        try {
            // If the resource is null, the cast call throws and the catch only drops the event;
            // the null case is then handled by the check below.
            HashMap params  = new HashMap();
            params.put("service_time",ElvevioEventService.getServiceTime());
            params.put("pc_account_number",SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            params.put("pay_mode",initRequest.getPaymentMode());
            if(((AuthenticationResponse)response.getResource()).getData() != null) {
                params.put("elvevio_txn_id",((AuthenticationResponse)response.getResource()).getData().getElvevioTxnId());
                params.put("merchant_id",((AuthenticationResponse)response.getResource()).getData().getMerchantId());
                params.put("txn_amount",((AuthenticationResponse)response.getResource()).getData().getTxnAmt());
                params.put("recurring_payment_ref_id",((AuthenticationResponse)response.getResource()).getData().getRecurringPaymentRefId());
                params.put("merchant_txn_id",((AuthenticationResponse)response.getResource()).getData().getMerTxnId());
                params.put("txn_date",((AuthenticationResponse)response.getResource()).getData().getTxnDate());
                params.put("action_code",((AuthenticationResponse)response.getResource()).getData().getActionCode());
                params.put("charge_attempted",((AuthenticationResponse)response.getResource()).getData().getChargeAttempted());
            }
            ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
            params.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity,"payment_api_authentication_response",params);
        } catch (Exception e) {
            e.getMessage();
        };


        response.isSuccess();
        // Success needs a non-null resource whose resCode equals "200" ignoring case and also
        // equals ElvevioResponseCode.SUCCESS. Every other outcome shows a toast, returns
        // RESULT_CANCELED and closes.
        if (response.getResource() != null &&
                ((AuthenticationResponse) response.getResource()).getResCode() != null &&
                ((AuthenticationResponse) response.getResource()).getResCode().equalsIgnoreCase("200")) {
            authenticationResponse = (AuthenticationResponse) response.getResource();

            if (authenticationResponse != null && authenticationResponse.getResCode() != null
                    && ElvevioResponseCode.SUCCESS.equals(String.valueOf(authenticationResponse.getResCode()))) {
                Intent intent = null;
                // Defaults to 30003 for the web screen; only the IVR branch switches it to 30002.
                int requestCode = 30003;
                // Action code 1 opens InAppWebDataActivity, 2 opens IVRActivity, and 0 means
                // authentication is complete with no further screen.
                if (((AuthenticationResponse) response.getResource()).getData().getActionCode() == 1) {
                    intent = new Intent(activity, InAppWebDataActivity.class);
                } else if (((AuthenticationResponse) response.getResource()).getData().getActionCode() == 2) {
                    intent = new Intent(activity, IVRActivity.class);
                    requestCode = 30002;
                } else if (((AuthenticationResponse) response.getResource()).getData().getActionCode() == 0) {
                    // For action code 0 the result is built from the response's top-level code and
                    // description plus its data fields. The caller gets RESULT_OK at once and no
                    // screen is started.
                    Data responseData = ((AuthenticationResponse) response.getResource()).getData();

                    PaymentResponseData paymentResponse = new PaymentResponseData();

                    paymentResponse.resCode = ((AuthenticationResponse) response.getResource()).getResCode();
                    paymentResponse.resDesc = ((AuthenticationResponse) response.getResource()).getResDesc();
                    paymentResponse.chargeAttempted = responseData.getChargeAttempted();
                    paymentResponse.elvevioTxnId = responseData.getElvevioTxnId();
                    paymentResponse.merchantId = responseData.getMerchantId();
                    paymentResponse.merTxnId = responseData.getMerTxnId();
                    paymentResponse.txnDate = responseData.getTxnDate();
                    paymentResponse.txnAmt = responseData.getTxnAmt();

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("paymentResponse", paymentResponse);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                    return;
                }

                if (!String.valueOf(((AuthenticationResponse) response.getResource()).getResCode()).equals(ElvevioResponseCode.SUCCESS)) {
                    UIUtil.showToastShort(this.activity, getResources().getString(R.string.error_generic_try_after_st));
                    this.activity.setResult(RESULT_CANCELED);
                    finish();
                } else {
                    // The next screen receives the original request, the init response and this
                    // auth response under the shared keys.
                    intent.putExtra(initRequestKey, initRequest);
                    intent.putExtra(initResponseKey, initResponse);
                    intent.putExtra(authResponseKey, authenticationResponse);

                    Data responseData = ((AuthenticationResponse) response.getResource()).getData();


                    // The redirect form action is forwarded as "trackingUrl" only when both the
                    // additional input data and the URL are non-null.
                    AdditionalUserInputData additionalUserInputData = responseData.getAdditionalUserInputData();

                    if (additionalUserInputData != null) {
                        String trackingUrl = additionalUserInputData.getRedirectFormAction();
                        if (trackingUrl != null) {
                            intent.putExtra("trackingUrl", trackingUrl);
                        }
                    }

                    // The started screen's result returns through onActivityResult, which relays
                    // it to this activity's caller.
                    this.activity.startActivityForResult(intent, requestCode);
                }
            } else {
                UIUtil.showToastShort(this.activity, getResources().getString(R.string.error_generic_try_after_st));
                this.activity.setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            UIUtil.showToastShort(this.activity, getResources().getString(R.string.error_generic_try_after_st));
            this.activity.setResult(RESULT_CANCELED);
            finish();
        }

    }

    /**
     * Same decision tree as handleAuthResponse, with three differences. The whole body sits in one
     * try, so a null resCode or any other exception lands in the catch, which cancels with a toast
     * but queues no event. The event is queued only after the outcome is known. It is tagged with
     * a request_code.
     */
    private void handleQrAuthResponse(ApiResponse response) {
        showWait(false);
        try {
            HashMap params  = new HashMap();
            params.put("service_time",ElvevioEventService.getServiceTime());
            params.put("pc_account_number",SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            response.isSuccess();
            if (response.getResource() != null &&
                    ((AuthenticationResponse) response.getResource()).getResCode().equalsIgnoreCase("200")) {
                authenticationResponse = (AuthenticationResponse) response.getResource();

                if (authenticationResponse != null && authenticationResponse.getResCode() != null
                        && ElvevioResponseCode.SUCCESS.equals(String.valueOf(authenticationResponse.getResCode()))) {
                    Intent intent = null;
                    int requestCode = 30003;
                    if (((AuthenticationResponse) response.getResource()).getData().getActionCode() == 1) {
                        // Tags for the QR response event: "3DS_WEBSITE" for the web screen,
                        // "IVR_GENERIC" for IVR, "AUTH_SUCCESS" for a direct finish and
                        // "AUTH_FAIL" for every failure branch.
                        params.put("request_code", "3DS_WEBSITE");
                        intent = new Intent(activity, InAppWebDataActivity.class);
                    } else if (((AuthenticationResponse) response.getResource()).getData().getActionCode() == 2) {
                        params.put("request_code", "IVR_GENERIC");
                        intent = new Intent(activity, IVRActivity.class);
                        requestCode = 30002;
                    } else if (((AuthenticationResponse) response.getResource()).getData().getActionCode() == 0) {
                        params.put("request_code", "AUTH_SUCCESS");
                        Data responseData = ((AuthenticationResponse) response.getResource()).getData();

                        PaymentResponseData paymentResponse = new PaymentResponseData();

                        paymentResponse.resCode = ((AuthenticationResponse) response.getResource()).getResCode();
                        paymentResponse.resDesc = ((AuthenticationResponse) response.getResource()).getResDesc();
                        paymentResponse.chargeAttempted = responseData.getChargeAttempted();
                        paymentResponse.elvevioTxnId = responseData.getElvevioTxnId();
                        paymentResponse.merchantId = responseData.getMerchantId();
                        paymentResponse.merTxnId = responseData.getMerTxnId();
                        paymentResponse.txnDate = responseData.getTxnDate();
                        paymentResponse.txnAmt = responseData.getTxnAmt();

                        ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
                        params.put("event_type", 1);
                        // Queued before finish so the success event is sent even though the
                        // activity closes right after.
                        ElvevioEventService.createEventIntent(activity,"payment_api_qr_init_auth_response",params);
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("paymentResponse", paymentResponse);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        return;
                    }

                    if (!String.valueOf(((AuthenticationResponse) response.getResource()).getResCode()).equals(ElvevioResponseCode.SUCCESS)) {
                        params.put("request_code", "AUTH_FAIL");
                        ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
                        params.put("event_type", 1);
                        ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_response", params);
                        UIUtil.showToastShort(this.activity, getResources().getString(R.string.error_generic_try_after_st));
                        this.activity.setResult(RESULT_CANCELED);
                        finish();
                    } else {
                        // Reached for action codes 1 and 2; the event carries the request_code set
                        // in the branch above.
                        ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
                        params.put("event_type", 1);
                        ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_response", params);
                        intent.putExtra(initRequestKey, initRequest);
                        intent.putExtra(initResponseKey, initResponse);
                        intent.putExtra(authResponseKey, authenticationResponse);

                        Data responseData = ((AuthenticationResponse) response.getResource()).getData();


                        AdditionalUserInputData additionalUserInputData = responseData.getAdditionalUserInputData();

                        if (additionalUserInputData != null) {
                            String trackingUrl = additionalUserInputData.getRedirectFormAction();
                            if (trackingUrl != null) {
                                intent.putExtra("trackingUrl", trackingUrl);
                            }
                        }

                        this.activity.startActivityForResult(intent, requestCode);
                    }
                } else {
                    params.put("request_code", "AUTH_FAIL");
                    ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
                    params.put("event_type", 1);
                    ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_response", params);
                    UIUtil.showToastShort(this.activity, getResources().getString(R.string.error_generic_try_after_st));
                    this.activity.setResult(RESULT_CANCELED);
                    finish();
                }
            } else {
                params.put("request_code", "AUTH_FAIL");
                ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
                params.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity, "payment_api_qr_init_auth_response", params);
                UIUtil.showToastShort(this.activity, getResources().getString(R.string.error_generic_try_after_st));
                activity.setResult(RESULT_CANCELED);
                finish();
            }

        } catch(Exception e){
            // Covers exceptions while reading the response, building the event or starting the
            // next screen; the caller gets RESULT_CANCELED with no extras.
            e.getMessage();
            UIUtil.showToastShort(this.activity, getResources().getString(R.string.error_generic_try_after_st));
            activity.setResult(RESULT_CANCELED);
            finish();
        };


    }


    /**
     * Reports the response with only the pay mode. On success it forwards the request and response
     * to InAppWebDataActivity with request code 30004. On failure it only shows a toast: no result
     * is set and the activity stays open, so the user can go back.
     */
    private void handleNetBankingResponse(NetBankingAuthentication netBankingAuthentication, ApiResponse response) {
        showWait(false);
        // add event
        try{
            HashMap params  = new HashMap();
            params.put("service_time",ElvevioEventService.getServiceTime());
            params.put("pc_account_number",SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            params.put("pay_mode",netBankingAuthentication.paymentMode);
            ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
            params.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity,"payment_api_net_bank_auth_response",params);
        } catch (Exception e) {
            e.getMessage();
        };


        response.isSuccess();
        // Unlike the other handlers, this compares the code with ElvevioResponseCode.SUCCESS
        // ignoring case and has no separate "200" check.
        if (response.getResource() != null &&
                ((NetBankingAuthResponse) response.getResource()).getResCode() != null &&
                ElvevioResponseCode.SUCCESS.equalsIgnoreCase(((NetBankingAuthResponse) response.getResource()).getResCode())) {

            Intent intent = new Intent(activity, InAppWebDataActivity.class);
            intent.putExtra("netBankingAuthenticationReq", netBankingAuthentication);
            // The net-banking response is put as a Serializable extra, so its class must implement
            // Serializable or the cast throws.
            intent.putExtra("netBankingAuthenticationRes", (Serializable) response.getResource());
            intent.putExtra(initRequestKey, initRequest);
            intent.putExtra(initResponseKey, initResponse);
            this.activity.startActivityForResult(intent, 30004);
        } else {
            Toast.makeText(this, "Please try with another payment mode", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Resumes the flow with subscribeModels only for request code 10 with exactly one granted
     * result. An empty grantResults array, as from a cancelled request, counts as a denial.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10 /* Read Phone State */) {
            // Check for Read Phone State permission.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                subscribeModels();
            } else {
                // On denial no authentication call is made; the snackbar's settings action, via
                // OpenAppSettingsListener, is the way offered to grant the permission.
                Log.w("AuthActivity", "Permission not got! READ_PHONE_STATE");
                String message = getString(R.string.phone_state_permission_missing_msg);
                Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
                        .setAction(R.string.label_settings, new OpenAppSettingsListener(activity)).show();
            }
        } else {
            // Codes other than 10 are passed to the superclass for handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
