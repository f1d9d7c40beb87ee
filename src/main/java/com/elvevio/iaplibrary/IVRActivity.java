/*
 * Runs the OTP (IVR) verification screen of a card payment and returns the outcome to the activity
 * that started it. onCreate reads the serialized init and authentication objects from the intent
 * extras and shows the amount and card digits. It also starts an expiry timer, takes OTP length
 * limits from the authentication form inputs and wires the pay and link-to-bank buttons. Both
 * buttons lead to submitVerification, which builds a VerifyIVRRequest and hands it to
 * sendVerifyRequest. When the response arrives, that method sets RESULT_OK or RESULT_CANCELED with
 * the objects in extras and finishes. Back press offers a cancel dialog unless requestInFlight is
 * set, and confirming posts an abort update through the view model.
 */
package com.elvevio.iaplibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import paymentapi.PaymentApi;
import event.EventEntry;
import payment.PaymentResponseData;
import app.startup.AppStartRepo;
import viewmodel.PaymentViewModel;
import app.wallet.SdkDataMapper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.PreventDoubleClick;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.datavault.ElvevioEventService;
import com.elvevio.iapsdk.api.model.AuthenticationRequest;
import com.elvevio.iapsdk.api.model.AuthenticationResponse;
import com.elvevio.iapsdk.api.model.FormInput;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.iapsdk.api.model.IapInitResponse;
import com.elvevio.iapsdk.api.model.TransactionUpdate;
import com.elvevio.iapsdk.api.model.VerifyIVRRequest;
import com.elvevio.walletsdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class IVRActivity extends AppCompatActivity implements MethodBlocks {

    public TextView linkToBankText;
    public TextView expiryTimeText;
    public TextView statusTitleText;
    public TextView otpInfoText;
    public TextInputEditText otpInput;
    public Bundle bundle = null;
    public TextView linkToBankButton;
    /**
     * These four keys are used both to read the incoming extras and to write the result extras, so
     * the caller finds the objects under the same names.
     */
    public String iapInitRequestKey = "iapInitRequest";
    public String iapInitResponseKey = "iapInitResponse";
    public String authenticationRequestKey = "authenticationRequest";
    public String authenticationResponseKey = "authenticationResponse";
    public IapInitRequest iapInitRequest;
    public IapInitResponse iapInitResponse;
    public AuthenticationRequest authenticationRequest;
    public AuthenticationResponse authenticationResponse;
    /**
     * Set to this in onCreate and used by lambdas and dialogs that need the activity as context.
     */
    public IVRActivity hostActivity;
    public Button securePayButton;
    public TextInputLayout otpInputLayout;
    /**
     * Both stay 0 unless onCreate finds a form input whose id contains "OTP".
     */
    public int maxOtpLength;
    public int minOtpLength;
    /**
     * Set when a verification starts and cleared when its response arrives. While set, back press
     * shows a wait toast instead of the cancel dialog.
     */
    public boolean requestInFlight;

    public PaymentViewModel viewModel;

    /**
     * 5 × 60 × 1000 = 300000 ms, which is five minutes.
     */
    public long expiryMillis = 5 * 60 * 1000L;
    /**
     * Reset at the start of every submitVerification and then filled from the "SKIP_IVR" form
     * input, if one exists.
     */
    public String skipIvrValue = null;
    public String payableAmount = "";
    public String cardMask = "";
    public final PreventDoubleClick doubleClickGuard = new PreventDoubleClick();
    private IvrCountDownTimer ivrCountDownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_v_r);

        linkToBankText = (TextView) findViewById(R.id.txt_link_to_bank);
        expiryTimeText = (TextView) findViewById(R.id.txt_expiry_time);
        statusTitleText = (TextView) findViewById(R.id.tv_statusTitle);
        otpInfoText = (TextView) findViewById(R.id.tv_otp_info);
        securePayButton = (Button) findViewById(R.id.btn_secure_pay);
        otpInputLayout = findViewById(R.id.pin_entry_otp_ll);
        otpInput = (TextInputEditText) findViewById(R.id.pin_entry_otp);
        linkToBankButton = (TextView) findViewById(R.id.txt_link_to_bank);

        // Everything below depends on these extras. Without a bundle, all four request and
        // response objects stay null and the info texts are not set.
        bundle = getIntent().getExtras();
        hostActivity = this;
        if (bundle  != null) {
            getIntent().getData();
            iapInitRequest =(IapInitRequest) bundle.getSerializable(iapInitRequestKey);
            iapInitResponse = (IapInitResponse) bundle.getSerializable(iapInitResponseKey);
            authenticationRequest = (AuthenticationRequest) bundle.getSerializable(authenticationRequestKey);
            authenticationResponse = (AuthenticationResponse) bundle.getSerializable(authenticationResponseKey);
            cardMask = bundle.getString("cardMask", "");
            // Strips the mask characters, so "****1234" is shown as "1234".
            cardMask = cardMask.replace("*", "");
            payableAmount = bundle.getString("payableAmount", "");
            statusTitleText.setText(getResources().getString(R.string.txt_ivr_amt_info)+payableAmount);
            otpInfoText.setText(getResources().getString(R.string.txt_itp_info)+cardMask);
        }

        ThemeHelper.setupActionBarWithBackToggle(IVRActivity.this, getString(R.string.error_verify_payment), true);
        linkToBankText.setPaintFlags(linkToBankText.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
        // The timer is started here and cancelled in onDestroy.
        ivrCountDownTimer = new IvrCountDownTimer(IVRActivity.this, expiryMillis);
        ivrCountDownTimer.start();

        // When several form inputs contain "OTP", the last one wins. When there are none, or no
        // authenticationResponse, both limits stay 0 and LengthFilter gets 0.
        ArrayList<FormInput> listFormVal = null;
        if (authenticationResponse != null) {
            listFormVal = authenticationResponse.getData().getAdditionalUserInputData().getFormInput();
        }
        if (listFormVal != null) {
            for (int i = 0; i < listFormVal.size(); i++) {
                if (listFormVal.get(i).getId().contains("OTP")) {
                    maxOtpLength = listFormVal.get(i).getMaxLength();
                    minOtpLength = listFormVal.get(i).getMinLength();
                }
            }
        }
            otpInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxOtpLength)});
        // Empty input shows the "enter OTP" error, input of at least minOtpLength submits, and
        // anything shorter shows the invalid error. For example, with minOtpLength 6, typing 4
        // digits shows the invalid-OTP error.
        securePayButton.setOnClickListener(view -> {
            if (otpInput.getText().length() == 0) {
                otpInputLayout.setErrorEnabled(true);
                otpInputLayout.setError(getString(R.string.error_otp_to_proceed));
            } else if (otpInput.getText().length() >= minOtpLength) {
                submitVerification(false);
            } else {
                otpInputLayout.setErrorEnabled(true);
                otpInputLayout.setError(getString(R.string.error_invalid_otp));
            }
        });
        // Clears any error as soon as the field has at least one character, so the message from a
        // failed tap does not linger while the user types.
        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    otpInputLayout.setErrorEnabled(false);
                    otpInputLayout.setError(null);
                }

            }
        });
        // Skips the length checks and submits with skipIvr true, so no OTP is sent.
        linkToBankButton.setOnClickListener(view -> submitVerification(true));
        // init runs last, so viewModel is only created once the views and data above are in place.
        init();
    }

    /**
     * Show timer count down
     */
    public final void updateExpiryCountdown() {
        // Converts milliseconds to mm:ss. For example, 300000 ms gives 300 s, which becomes
        // "05:00", and 125000 ms becomes "02:05".
        int totalSeconds = (int) (expiryMillis / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String timeStr = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        final String textToDisplay = getString(R.string.error_page_expires) + "<b>" + timeStr + "</b>";
        // On API 24 and above, the flags overload of Html.fromHtml is used. Older versions fall
        // back to the single-argument form. In both cases the time renders in bold.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            expiryTimeText.setText(Html.fromHtml(textToDisplay, Html.FROM_HTML_MODE_COMPACT));
        } else {
            expiryTimeText.setText(Html.fromHtml(textToDisplay));
        }
    }

    @Override
    public final void init() {
        // ViewModelProvider gives back the same PaymentViewModel across configuration changes.
        // sendAbortUpdate relies on this field being set.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        subscribeForError();
        subscribeModels();
    }

    @Override
    public final void subscribeModels() {

    }

    @Override
    public final void subscribeForError() {
        // The observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        AppStartRepo.SingletonHolder.instance.getError().observe(this, errorModel -> {
            errorModel.getErrMessage();
        });
    }


    @Override
    public final void subscribeForTimeOut() {

    }

    /**
     * The dialog is not cancelable, so only Yes or No closes it. Yes leads to sendAbortUpdate.
     */
    public final void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setMessage(hostActivity.getString(R.string.confirm_payment_cancel_payment))
                .setCancelable(false)
                .setPositiveButton(hostActivity.getString(R.string.label_yes), (dialog, id) -> sendAbortUpdate())
                .setNegativeButton(hostActivity.getString(R.string.label_no), (dialog, id) -> {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        e.toString();
                    }
                });

        Dialog dialog = builder.create();
        try {
            // If the dialog cannot be shown, the abort is sent directly so the user is not left on
            // the screen with no way out.
            dialog.show();
        } catch (Throwable throwable) {
            throwable.toString();
            sendAbortUpdate();
        }
    }

    /**
     * Marks the transaction as aborted by the user. The activity normally finishes with
     * RESULT_CANCELED when the update LiveData emits. If building or sending the update throws, the
     * exception is caught and the activity finishes with RESULT_CANCELED straight away.
     */
    public final void sendAbortUpdate() {
        try {
            TransactionUpdate transactionUpdate = new TransactionUpdate();
            // Reads iapInitResponse without a null check. A missing init response throws here and
            // ends in the catch path below.
            transactionUpdate.setMerId(this.iapInitResponse.getData().getMerchantId());
            transactionUpdate.setElvevioTxnId(this.iapInitResponse.getData().getElvevioTxnId());
            // The user id is read from secure preferences under "DEFAULT_MOBILE".
            transactionUpdate.setUserId(SecurePrefHandler.getFromPref("DEFAULT_MOBILE"));
            transactionUpdate.setAbortMessage(getString(R.string.label_usr_abort));
            transactionUpdate.setAbortStatusCode("1");
            transactionUpdate.setTxnStatus(getString(R.string.label_failure));
            LiveData<?> transactionResponse = viewModel.updateTransaction(transactionUpdate);
            // The result is set and the activity finished once the update emits anything, whatever
            // its content.
            transactionResponse.observe(IVRActivity.this, apiResponse -> {
                hostActivity.setResult(Activity.RESULT_CANCELED);
                hostActivity.finish();
            });
        } catch (Exception e) {
            e.toString();
            hostActivity.setResult(Activity.RESULT_CANCELED);
            hostActivity.finish();
        }
    }

    @Override
    public final void showWait(boolean show) {

    }

    @Override
    protected void onDestroy() {
        if (ivrCountDownTimer != null) {
            ivrCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Blocks leaving the screen while a verify call is pending, because its response handler
        // would otherwise set a result on an activity that was meant to be cancelled.
        if (requestInFlight) {
            UIUtil.showToast(hostActivity, getString(R.string.lable_please_wait));
        } else {
            showCancelDialog();
        }
    }

    /**
     * skipIvr is true for the link-to-bank path and false for the OTP path.
     */
    public final void submitVerification( boolean skipIvr) {
        requestInFlight=true;
        skipIvrValue=null;
        VerifyIVRRequest verifyIVRRequest = null;
        ArrayList<FormInput> listFormVal = null;
        if (authenticationResponse !=null ) {
            listFormVal= authenticationResponse.getData().getAdditionalUserInputData().getFormInput();
        }
        if (listFormVal != null) {
            // Finds the server's "SKIP_IVR" value, matched case-insensitively. If it appears more
            // than once, the last occurrence wins.
            for (int i = 0; i < listFormVal.size(); i++) {
                listFormVal.get(i).getId();
                if (listFormVal.get(i).getId().equalsIgnoreCase("SKIP_IVR")) {
                    skipIvrValue= listFormVal.get(i).getInputValue();
                }
            }
            String otpKey = null;
            String mpiTxnId = null;
            // The MPI id and OTP key are collected only when the server's SKIP_IVR value is
            // "false". Otherwise both stay null and are sent that way on the OTP path.
            for (int i = 0; i < listFormVal.size(); i++) {
                if(skipIvrValue!=null&& skipIvrValue.equalsIgnoreCase("false")) {
                    if (listFormVal.get(i).getId().equalsIgnoreCase("MPI_RESPONSE_ID")) {
                        mpiTxnId = listFormVal.get(i).getInputValue();
                    }
                    if (listFormVal.get(i).getId().contains("OTP")) {
                        otpKey = listFormVal.get(i).getId();
                    }
                }
            }
            String otpValue = otpInput.getText().toString();
            verifyIVRRequest= new VerifyIVRRequest();
            verifyIVRRequest.setMerchantTxnId(this.authenticationResponse.getData().getMerTxnId());
            verifyIVRRequest.setElvevioTxnId(this.authenticationResponse.getData().getElvevioTxnId());
            // Defaults to skipping. Only the OTP path overrides this with the OTP id, value and
            // MPI id, and sets skip to false.
            verifyIVRRequest.setSkipIvr(true);
            if(!skipIvr) {
                verifyIVRRequest.setOtpId(otpKey);
                verifyIVRRequest.setOtpValue(otpValue);
                verifyIVRRequest.setMpiTxnId(mpiTxnId);
                verifyIVRRequest.setSkipIvr(false);
            }
            listFormVal.toString();
        }
        // The guard can reject the tap, in which case the request is not sent.
        if (!doubleClickGuard.check(hostActivity)) {
            return;
        }

        // verifyIVRRequest is still null here when there was no authentication response or form
        // input list.
        sendVerifyRequest(verifyIVRRequest);

    }
    public final void sendVerifyRequest(VerifyIVRRequest verifyIVRRequest) {
        // Records an analytics event before the call. Any exception is swallowed, so logging
        // cannot stop the request from being sent.
        try {
            HashMap<String, Object> hashMaptMap = new HashMap<String, Object>();
            hashMaptMap.put("service_time", ElvevioEventService.getServiceTime());
            hashMaptMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
            hashMaptMap.put("event_type", 1);
            ElvevioEventService.createEventIntent(hostActivity, "payment_api_verify_ivr_request", hashMaptMap);
        } catch (Exception e) {
            e.getMessage();
        }

        // The call returns LiveData, so the result is delivered through the observer below rather
        // than returned.
        LiveData<ApiResponse<AuthenticationResponse>> verifyResponse = ApiClient.getRetrofit(PaymentApi.class, null).verifyIvr(verifyIVRRequest);

        verifyResponse.observe(IVRActivity.this, apiResponse -> {
            apiResponse.isSuccess();
            try {
                HashMap<String, Object> hashMaptMap = new HashMap<String, Object>();
                hashMaptMap.put("service_time", ElvevioEventService.getServiceTime());
                hashMaptMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
                // Each id is added only when the response, its data and the id itself are all
                // present.
                if (apiResponse.getResource() != null && apiResponse.getResource().getData() != null && apiResponse.getResource().getData().getElvevioTxnId() != null) {
                    hashMaptMap.put("elvevio_txn_id", apiResponse.getResource().getData().getElvevioTxnId());
                }
                if (apiResponse.getResource() != null && apiResponse.getResource().getData() != null && apiResponse.getResource().getData().getMerTxnId() != null) {
                    hashMaptMap.put("merchant_txn_id", apiResponse.getResource().getData().getMerTxnId());
                }
                ArrayList<EventEntry> eventEntries = SdkDataMapper.pendingItems;
                hashMaptMap.put("event_type", 1);
                ElvevioEventService.createEventIntent(hostActivity, "payment_api_verify_ivr_response", hashMaptMap);
            } catch (Exception e) {
                e.getMessage();
            }
            // Cleared before the result is chosen, so back press works again even if the code
            // below fails.
            requestInFlight=false;
            // Success needs both no error and non-null data. The new authentication response then
            // replaces the old one, so the caller gets the updated copy.
            if (apiResponse.getError() == null && apiResponse.getResource().getData() != null) {
                this.authenticationResponse = apiResponse.getResource();
                PaymentResponseData paymentResponseData = SdkDataMapper.fromAuthResponse(apiResponse.getResource());
                // The recurring reference from the init response is preferred, and the
                // just-received authentication response is used when there is no init response.
                if(this.iapInitResponse!=null){
                    paymentResponseData.recurringPaymentRefId = this.iapInitResponse.getData().getRecurringPaymentRefId();
                }else if(this.authenticationResponse != null){
                    paymentResponseData.recurringPaymentRefId = this.authenticationResponse.getData().getRecurringPaymentRefId();
                }
                Intent returnIntent = new Intent();
                // The caller reads the server's action code from the "ActionCode" extra.
                int actionCode= apiResponse.getResource().getData().getActionCode();
                returnIntent.putExtra("ActionCode", actionCode);
                returnIntent.putExtra(iapInitRequestKey, this.iapInitRequest);
                returnIntent.putExtra(iapInitResponseKey, this.iapInitResponse);
                returnIntent.putExtra(authenticationRequestKey, this.authenticationRequest);
                returnIntent.putExtra(authenticationResponseKey, this.authenticationResponse);
                returnIntent.putExtra("paymentResponse", paymentResponseData);
                setResult(Activity.RESULT_OK, returnIntent);
            } else {
                // On failure, the original objects go back unchanged with RESULT_CANCELED and no
                // payment response.
                Intent returnIntent = new Intent();
                returnIntent.putExtra(iapInitRequestKey, this.iapInitRequest);
                returnIntent.putExtra(iapInitResponseKey, this.iapInitResponse);
                returnIntent.putExtra(authenticationRequestKey, this.authenticationRequest);
                returnIntent.putExtra(authenticationResponseKey, this.authenticationResponse);
                setResult(Activity.RESULT_CANCELED, returnIntent);
            }
            // Both outcomes end the activity, so each verify request produces exactly one result
            // for the caller.
            finish();
        });

    }

}
