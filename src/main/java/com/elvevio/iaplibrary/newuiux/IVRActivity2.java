/*
 * Shows an OTP entry screen for a card payment step, sends the entered code or a skip request to a
 * verify call, and returns the outcome to the calling screen through setResult and finish.
 * onCreate reads the payment objects from the intent extras, sizes the OTP field from the form
 * input whose id contains OTP, starts a countdown and registers an SMS consent receiver.
 * SmsRetrieverReceiver then launches the consent screen, and smsConsentLauncher copies a numeric
 * code from the chosen SMS into the field. submitOtp builds a VerifyIVRRequest, verifyIvr posts
 * it, and handleVerifyResponse logs events and finishes. A user cancel, the countdown finishing or
 * the timeout observer all go through abortTransaction, which reports a failed transaction before
 * finishing.
 */
package com.elvevio.iaplibrary.newuiux;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.PreventDoubleClick;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.datavault.ElvevioEventService;
import com.elvevio.iapsdk.api.model.AdditionalUserInputData;
import com.elvevio.iapsdk.api.model.AuthenticationRequest;
import com.elvevio.iapsdk.api.model.AuthenticationResponse;
import com.elvevio.iapsdk.api.model.FormInput;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.iapsdk.api.model.IapInitResponse;
import com.elvevio.iapsdk.api.model.TimeOutData;
import com.elvevio.iapsdk.api.model.TransactionUpdate;
import com.elvevio.iapsdk.api.model.VerifyIVRRequest;
import com.elvevio.iapsdk.api.model.wallet.PerformDebitResponse;
import com.elvevio.walletsdk.R;

import paymentapi.PaymentApi;
import app.wallet.SdkDataMapper;
import payment.PaymentResponseData;
import app.startup.AppStartRepo;
import viewmodel.PaymentViewModel;
import viewmodel.TimeoutViewModel;
import viewmodel.TimeoutViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the payment objects received from the caller in fields, so that every exit path can hand
 * the same set back in its result intent.
 */
public class IVRActivity2 extends AppCompatActivity implements MethodBlocks {

    public IapInitResponse iapInitResponse;
    public AuthenticationRequest authenticationRequest;
    public AuthenticationResponse authenticationResponse;
    public PerformDebitResponse loadProcessResponse;
    public TextView expiryTextView;
    public TimeoutViewModel timeoutViewModel;
    /**
     * Milliseconds left on the countdown. It is set from the timeout data in onCreate, overwritten
     * by IvrTimeoutTimer on every tick, and read by updateTimerText.
     */
    public long timeRemaining;
    public TimeOutData timeOutData;
    public Bundle extras = null;
    /**
     * Holds the receiver that is currently registered. SmsRetrieverReceiver swaps in a new
     * instance on a retriever timeout, so onDestroy unregisters whatever this field holds at that
     * time.
     */
    public SmsRetrieverReceiver smsReceiver;
    public IntentFilter smsIntentFilter;
    public Button payButton;
    public ImageView backImageView;
    public TextView bankLinkTextView;
    public TextInputEditText otpEditText;
    public TextInputLayout otpInputLayout;
    /**
     * Input value of the SKIP_IVR form field, reset to null on each submitOtp. Only the text
     * false, in any case, lets the MPI and OTP ids be read.
     */
    public String skipIvrValue = null;
    public final PreventDoubleClick preventDoubleClick = new PreventDoubleClick();
    /**
     * minLength starts at 0 and maxLength at 6 until a form input whose id contains OTP supplies
     * both.
     */
    public int minLength, maxLength = 6;
    public IapInitRequest iapInitRequest;
    public IVRActivity2 activity;
    /**
     * Set at the start of submitOtp and cleared in handleVerifyResponse. While it is true, back
     * presses show a wait toast instead of the cancel dialog.
     */
    public boolean processing;
    public TextView otpInfoTextView;
    public String cardMask = "";
    public com.meltelix.elvevio.wibmouicomponents.ProgressDialogFragment progressDialog;
    public PaymentViewModel transactionViewModel;
    private IvrTimeoutTimer ivrTimeoutTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_i_v_r2);
        expiryTextView = findViewById(R.id.txt_expiry_time);
        otpInfoTextView = findViewById(R.id.tv_otp_info);
        payButton = findViewById(R.id.btn_secure_pay);
        otpInputLayout = findViewById(R.id.pin_entry_otp_ll);
        otpEditText = findViewById(R.id.pin_entry_otp);
        backImageView = findViewById(R.id.img_back);
        bankLinkTextView = findViewById(R.id.txt_link_to_bank);
        extras = getIntent().getExtras();
        activity = this;


        // Consent is requested with a null sender, so the next matching SMS from any sender can
        // reach the consent flow.
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // Asks for user consent to read the next matching SMS; the result is sent via a
        // Broadcast Intent with action SmsRetriever#SMS_RETRIEVED_ACTION.
        client.startSmsUserConsent(null);
        smsReceiver = new SmsRetrieverReceiver(this);


        // Listen for changes to the receiver that passes along the message from
        // the SMS Retriever API.
        smsIntentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Registering with SmsRetriever.SEND_PERMISSION limits delivery to broadcasts from senders
        // holding that permission. The matching unregister is in onDestroy.
        registerReceiver(smsReceiver, smsIntentFilter, SmsRetriever.SEND_PERMISSION, null);

        if (extras != null) {
            getIntent().getData();

            // Each payment object is optional. Later code picks whichever of the init,
            // authentication or debit responses is present.
            iapInitRequest = (IapInitRequest) extras.getSerializable("iapInitRequest");
            iapInitResponse = (IapInitResponse) extras.getSerializable("iapInitResponse");
            authenticationRequest = (AuthenticationRequest) extras.getSerializable("authenticationRequest");
            authenticationResponse = (AuthenticationResponse) extras.getSerializable("authenticationResponse");
            loadProcessResponse = (PerformDebitResponse) extras.getSerializable("loadProcessResponse");
            cardMask = extras.getString("cardMask", "");
            extras.getString("payableAmount", "");
            // Example: a mask of ****1234 becomes 1234, and the label reads as the info text
            // followed by xx 1234.
            cardMask = cardMask.replace("*", "");
            otpInfoTextView.setText(getResources().getString(R.string.txt_itp_info_new) + " " + "xx" + " " + cardMask.trim());
            backImageView.setOnClickListener(v -> {
                onBackPressed();
            });

        }

        ArrayList<FormInput> formInput = null;
        AdditionalUserInputData additionalUserInputData = null;
        // When both responses exist, the authentication response's form inputs are used. Each
        // input whose id contains OTP overwrites both lengths, so the last such input decides
        // them.
        if (authenticationResponse != null) {
            additionalUserInputData = authenticationResponse.getData().getAdditionalUserInputData();
            formInput = additionalUserInputData.getFormInput();
        } else if (loadProcessResponse != null) {
            additionalUserInputData = loadProcessResponse.getData().getAdditionalUserInputData();
            formInput = additionalUserInputData.getFormInput();
        }
        if (formInput != null) {
            for (int i = 0; i < formInput.size(); i++) {
                if (formInput.get(i).getId().contains("OTP")) {
                    maxLength = formInput.get(i).getMaxLength();
                    minLength = formInput.get(i).getMinLength();
                }
            }
        }
        // The length filter caps typed and pasted text at maxLength, which is 6 when no OTP input
        // was found.
        otpEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        payButton.setOnClickListener(v -> {

            // Empty input and input shorter than minLength get different error messages but the
            // same error background. Any length from minLength up submits the OTP; for example,
            // with minLength 4 and maxLength 6, lengths 4 to 6 submit.
            if (otpEditText.getText().length() == 0) {
                otpInputLayout.setErrorEnabled(true);
                otpEditText.setBackground(activity.getDrawable(R.drawable.bankzy_new_cvv_txt_error_bg));
                otpInputLayout.setError(getString(R.string.error_otp_to_proceed));
            } else if (otpEditText.getText().length() >= minLength) {
                submitOtp(false);
            } else {
                otpInputLayout.setErrorEnabled(true);
                otpEditText.setBackground(activity.getDrawable(R.drawable.bankzy_new_cvv_txt_error_bg));
                otpInputLayout.setError(getString(R.string.error_invalid_otp));
            }
        });
        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears the error state set by the pay button as soon as any text is present.
                if (editable.toString().length() > 0) {
                    otpInputLayout.setErrorEnabled(false);
                    otpEditText.setBackground(activity.getDrawable(R.drawable.bankzy_cvv_txt_bg));
                    otpInputLayout.setError(null);
                }
            }
        });

        if (timeoutViewModel == null) {
            // Fixed timeout data: a 5 minute timeout period, a 4 minute warning period and a
            // warning message. The view model built from it drives observeTimeout.
            String dbTimeout = "{ \t\"timeout_period\": 5, \t\"warn_period\": 4, \t\"warn_message\": \"This screen will timeout in 1m\" }";
            timeOutData = SdkDataMapper.gson.fromJson(dbTimeout, TimeOutData.class);
            // Converts minutes to milliseconds: 5 * 60 * 1000 = 300000 ms, which seeds the
            // on-screen countdown.
            timeRemaining = timeOutData.getTimeout_period() * 60L * 1000L;
            TimeoutViewModelFactory timeoutViewModelFactory = new TimeoutViewModelFactory(this.getApplication(), timeOutData);
            timeoutViewModel = new ViewModelProvider(this, timeoutViewModelFactory).get(TimeoutViewModel.class);
            observeTimeout();
        }
        // The countdown starts at timeRemaining and ticks once a second. It is cancelled in
        // onDestroy.
        ivrTimeoutTimer = new IvrTimeoutTimer(this, timeRemaining);
        ivrTimeoutTimer.start();

        // The bank link submits without an OTP, so the request goes out flagged to skip IVR.
        bankLinkTextView.setOnClickListener(v -> {
            submitOtp(true);
        });
        // init runs last, so progressDialog and transactionViewModel exist only after this point;
        // showWait and abortTransaction depend on them.
        init();

    }

    /**
     * Shows the progress dialog and locks rotation while a call is pending, then dismisses the
     * dialog and unlocks rotation. The isAdded check stops a second show from adding the fragment
     * twice. No dialog appears before init has created it.
     */
    @Override
    public void showWait(boolean b) {
        if (b) {
            if (activity != null) {
                UIUtil.disableRotation(activity);
            } else {
                UIUtil.disableRotation(this);
            }

            if (progressDialog != null) {
                if (!progressDialog.isAdded()) {
                    progressDialog.show(getSupportFragmentManager(), "progress_dialog_fragment");
                }
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (activity != null) {
                UIUtil.enableRotation(activity);
            } else {
                UIUtil.enableRotation(this);
            }
        }
    }

    /**
     * Logs the verify result, returns the outcome to the caller and finishes. If anything in the
     * try block throws, the screen finishes with RESULT_CANCELED.
     */
    private void handleVerifyResponse(ApiResponse response) {
        response.isSuccess();
        showWait(false);
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Transaction fields go into the event map only when the response carries data. The
            // service time and the stored account number are added in every case.
            if (response.getResource() != null && ((AuthenticationResponse) response.getResource()).getData() != null) {
                map.put("charge_attempted", ((AuthenticationResponse) response.getResource()).getData().getChargeAttempted());
                map.put("txn_date", ((AuthenticationResponse) response.getResource()).getData().getTxnDate());
                map.put("merchant_txn_id", ((AuthenticationResponse) response.getResource()).getData().getMerTxnId());
                map.put("recurring_payment_ref_id", ((AuthenticationResponse) response.getResource()).getData().getRecurringPaymentRefId());
                map.put("txn_amount", ((AuthenticationResponse) response.getResource()).getData().getTxnAmt());
            }
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            if (response.getResource() != null && ((AuthenticationResponse) response.getResource()).getData() != null) {
                if (((AuthenticationResponse) response.getResource()).getData().getElvevioTxnId() != null)
                    map.put("elvevio_txn_id", ((AuthenticationResponse) response.getResource()).getData().getElvevioTxnId());
            }
            if (response.getResource() != null && ((AuthenticationResponse) response.getResource()).getData() != null) {
                if (((AuthenticationResponse) response.getResource()).getData().getMerchantId() != null)
                    map.put("merchant_id", ((AuthenticationResponse) response.getResource()).getData().getMerchantId());
            }

            processing = false;
            // Success means no error and non-null data. The recurring payment reference is taken
            // from the init response first, then the authentication response, then the debit
            // response, replacing the value already in the event map.
            if (response.getError() == null && ((AuthenticationResponse) response.getResource()).getData() != null) {
                PaymentResponseData paymentResponseData = SdkDataMapper.fromAuthResponse((AuthenticationResponse) response.getResource());
                if (iapInitResponse != null) {
                    map.put("recurring_payment_ref_id", iapInitResponse.getData().getRecurringPaymentRefId());
                    paymentResponseData.recurringPaymentRefId = iapInitResponse.getData().getRecurringPaymentRefId();
                } else if (authenticationResponse != null) {
                    paymentResponseData.recurringPaymentRefId = authenticationResponse.getData().getRecurringPaymentRefId();
                    map.put("recurring_payment_ref_id", authenticationResponse.getData().getRecurringPaymentRefId());
                } else if (loadProcessResponse != null) {
                    paymentResponseData.recurringPaymentRefId = loadProcessResponse.getData().getRecurringPaymentRefId();
                    map.put("recurring_payment_ref_id", loadProcessResponse.getData().getRecurringPaymentRefId());
                }
                map.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity, "payment_api_verify_ivr_response", map);
                // The verify response replaces the stored authentication response before the
                // intent is built, so the caller receives the verify result under
                // authenticationResponse.
                this.authenticationResponse = (AuthenticationResponse) response.getResource();
                Intent intent = new Intent();
                intent.putExtra("ActionCode", ((AuthenticationResponse) response.getResource()).getData().getActionCode());
                intent.putExtra("iapInitRequest", iapInitRequest);
                intent.putExtra("iapInitResponse", iapInitResponse);
                intent.putExtra("authenticationRequest", authenticationRequest);
                intent.putExtra("authenticationResponse", authenticationResponse);
                intent.putExtra("loadProcessResponse", loadProcessResponse);
                intent.putExtra("paymentResponse", paymentResponseData);
                setResult(RESULT_OK, intent);
            } else {
                // Failure still logs the same event and hands back the unchanged payment objects
                // with RESULT_CANCELED.
                map.put("event_type", 1);
                ElvevioEventService.createEventIntent(activity, "payment_api_verify_ivr_response", map);
                Intent intent = new Intent();
                intent.putExtra("iapInitRequest", iapInitRequest);
                intent.putExtra("iapInitResponse", iapInitResponse);
                intent.putExtra("authenticationRequest", authenticationRequest);
                intent.putExtra("authenticationResponse", authenticationResponse);
                intent.putExtra("loadProcessResponse", loadProcessResponse);
                setResult(RESULT_CANCELED, intent);
            }
            // finish runs after either result is set, so the caller gets that result when this
            // screen closes.
            finish();
        } catch (Exception e) {
            e.getMessage();
            processing = false;
            Intent intent = new Intent();
            intent.putExtra("iapInitRequest", iapInitRequest);
            intent.putExtra("iapInitResponse", iapInitResponse);
            intent.putExtra("authenticationRequest", authenticationRequest);
            intent.putExtra("authenticationResponse", authenticationResponse);
            intent.putExtra("loadProcessResponse", loadProcessResponse);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    /**
     * Reports the transaction as failed with abort status code 1, then closes the screen with
     * RESULT_CANCELED once the update call answers. Merchant and transaction ids come from the
     * init response, else the authentication response, else the debit response. A null or empty
     * message falls back to the user-abort label. Any exception is swallowed, and the screen then
     * stays open.
     */
    public void abortTransaction(String message) {
        try {
            TransactionUpdate transactionUpdate = new TransactionUpdate();
            if (iapInitResponse != null) {
                transactionUpdate.setMerId(iapInitResponse.getData().getMerchantId());
                transactionUpdate.setElvevioTxnId(iapInitResponse.getData().getElvevioTxnId());

            } else if (authenticationResponse != null) {
                transactionUpdate.setMerId(authenticationResponse.getData().getMerchantId());
                transactionUpdate.setElvevioTxnId(authenticationResponse.getData().getElvevioTxnId());

            } else if (loadProcessResponse != null) {
                transactionUpdate.setMerId(String.valueOf(loadProcessResponse.getData().getMerchantId()));
                transactionUpdate.setElvevioTxnId(String.valueOf(loadProcessResponse.getData().getElvevioTxnId()));

            }
            transactionUpdate.setBreadCrumb("");
            transactionUpdate.setUserId(SecurePrefHandler.getFromPref("DEFAULT_MOBILE"));
            message = (message == null || message.isEmpty()) ? getString(R.string.label_usr_abort) : message;
            transactionUpdate.setAbortMessage(message);
            transactionUpdate.setAbortStatusCode("1");
            transactionUpdate.setTxnStatus(getString(R.string.label_failure));
            // The finish happens inside the observer, so the screen waits for the update response,
            // whatever that response contains.
            transactionViewModel.updateTransaction(transactionUpdate).observe(this, transactionUpdateResponse -> {
                activity.setResult(RESULT_CANCELED);
                activity.finish();
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Creates the progress dialog and the payment view model before subscribing, because the
     * subscriptions and later calls use them.
     */
    @Override
    public void init() {
        progressDialog = new com.meltelix.elvevio.wibmouicomponents.ProgressDialogFragment();
        transactionViewModel =
                new ViewModelProvider(this).
                        get(PaymentViewModel.class);
        subscribeForError();
        subscribeModels();
    }

    @Override
    public void subscribeModels() {

    }

    @Override
    public void subscribeForError() {
        // Observes the shared app error LiveData for as long as this activity lives.
        AppStartRepo.SingletonHolder.instance.getError().observe(this, elvevioSecurityError -> {
            elvevioSecurityError.getErrMessage();
        });
    }

    @Override
    public void subscribeForTimeOut() {
    }

    /**
     * Logs a request event, shows the wait dialog and posts the request. A failure while logging
     * the event does not stop the call. The LiveData result is observed with this activity as
     * owner, so handleVerifyResponse runs only while the activity is active.
     */
    public void verifyIvr(VerifyIVRRequest verifyIVRRequest) {
        progressDialog.message = getString(R.string.label_please_wait);
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("merchant_txn_id", verifyIVRRequest.getMerchantTxnId());
            map.put("mpi_txn_id", verifyIVRRequest.getMpiTxnId());
            map.put("service_time", ElvevioEventService.getServiceTime());
            map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            map.put("event_type", 1);
            ElvevioEventService.createEventIntent(activity, "payment_api_verify_ivr_request", map);

        } catch (Exception exception) {
            exception.getMessage();

        }
        showWait(true);
        ApiClient.getRetrofit(PaymentApi.class, null).verifyIvr(verifyIVRRequest).observe(this, response -> {
                    handleVerifyResponse(response);
                }
        );
    }

    /**
     * Reacts to each timeout value from the view model. A value below the timeout period in
     * seconds, 300 for the 5 minute period set in onCreate, shows the warning toast. Any value at
     * or above it aborts the transaction with the IVR time-out label.
     */
    public void observeTimeout() {
        Observer<Long> timeoutObserver = new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                getResources().getString(R.string.sec, aLong);
                if (timeOutData != null) {
                    if (aLong < timeOutData.getTimeout_period() * 60L) {
                        UIUtil.showToast(IVRActivity2.this, timeOutData.getWarn_message());
                    } else {
                        abortTransaction(getString(R.string.label_ivr_time_out));
                    }
                }

            }
        };
        timeoutViewModel.timeout.observe(this, timeoutObserver);
    }

    /**
     * Asks the user to confirm cancelling. Yes aborts the transaction and no only dismisses the
     * dialog; setCancelable(false) stops back presses and outside touches from closing it. If
     * showing the dialog throws, the transaction is aborted straight away.
     */
    public void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.confirm_payment_cancel_payment)).setCancelable(false).setPositiveButton(activity.getString(R.string.label_yes), (dialog, id) -> {
            abortTransaction(null);
        }).setNegativeButton(activity.getString(R.string.label_no), (dialog, id) -> {
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException exception) {
                    exception.toString();
                }
            }
        });
        Dialog alert = builder.create();
        try {
            alert.show();
        } catch (Throwable exception) {
            exception.toString();
            abortTransaction(null);
        }

    }

    /**
     * Builds the verify request from the current form inputs and the typed OTP, then passes it to
     * verifyIvr unless the double-click guard rejects this call. processing is set first so that
     * back presses are held off.
     */
    public void submitOtp(boolean isSkipIvr) {
        processing = true;
        ArrayList<FormInput> formInput1 = null;
        AdditionalUserInputData additionalUserInputData = null;
        if (authenticationResponse != null) {
            additionalUserInputData = authenticationResponse.getData().getAdditionalUserInputData();
            formInput1 = additionalUserInputData.getFormInput();
        } else if (loadProcessResponse != null) {
            additionalUserInputData = loadProcessResponse.getData().getAdditionalUserInputData();
            formInput1 = additionalUserInputData.getFormInput();
        }
        skipIvrValue = null;
        String otpValue;
        String mpiResponseId = null;
        String otpKey = null;
        VerifyIVRRequest verifyIVRRequest = null;
        if (formInput1 != null) {
            for (int i = 0; i < formInput1.size(); i++) {
                formInput1.get(i).getId();
                // The first pass finds the SKIP_IVR value, because the second pass needs it before
                // reading any other field.
                if (formInput1.get(i).getId().equalsIgnoreCase("SKIP_IVR")) {
                    skipIvrValue = formInput1.get(i).getInputValue();

                }
            }

            for (int i = 0; i < formInput1.size(); i++) {
                // MPI_RESPONSE_ID and the OTP field id are read only when SKIP_IVR is false,
                // ignoring case. Otherwise both stay null in the request.
                if (skipIvrValue != null && skipIvrValue.equalsIgnoreCase("false")) {

                    if (formInput1.get(i).getId().equalsIgnoreCase("MPI_RESPONSE_ID")) {
                        mpiResponseId = formInput1.get(i).getInputValue();

                    }
                    if (formInput1.get(i).getId().contains("OTP")) {
                        otpKey = formInput1.get(i).getId();
                    }


                }

            }
            otpValue = otpEditText.getText().toString();
            verifyIVRRequest = new VerifyIVRRequest();

            if (loadProcessResponse != null) {
                verifyIVRRequest.setMerchantTxnId(loadProcessResponse.getData().getMerTxnId());
                verifyIVRRequest.setElvevioTxnId(String.valueOf(loadProcessResponse.getData().getElvevioTxnId()));
            }


            // The authentication response is applied after the debit response, so its merchant and
            // transaction ids win when both are present.
            if (authenticationResponse != null) {
                verifyIVRRequest.setMerchantTxnId(authenticationResponse.getData().getMerTxnId());
                verifyIVRRequest.setElvevioTxnId(authenticationResponse.getData().getElvevioTxnId());
            }


            // A skip request keeps skipIvr true and sends no OTP id, OTP value or MPI id.
            // Otherwise all three are filled in and the flag is cleared.
            verifyIVRRequest.setSkipIvr(true);
            if (!isSkipIvr) {
                verifyIVRRequest.setOtpId(otpKey);
                verifyIVRRequest.setOtpValue(otpValue);
                verifyIVRRequest.setMpiTxnId(mpiResponseId);
                verifyIVRRequest.setSkipIvr(false);
            }
            formInput1.toString();

        }

        // When the guard rejects the call, this method returns here without sending a request.
        if (!preventDoubleClick.check(this)) {
            return;
        }

        verifyIvr(verifyIVRRequest);
    }

    /**
     * Formats timeRemaining as zero-padded minutes and seconds after the page-expiry label, with
     * the time in bold. For example, 125000 ms is 125 seconds, which gives 02:05.
     */
    public void updateTimerText() {
        int minutes = (int) (timeRemaining / 1000) / 60;
        int seconds = (int) (timeRemaining / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        // Set timer text in the TextView
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_COMPACT needs API 24, so older devices use the single-argument
            // fromHtml.
            expiryTextView.setText(Html.fromHtml(getString(R.string.error_page_expires) + "<b>" + timeFormatted + "</b>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            expiryTextView.setText(Html.fromHtml(getString(R.string.error_page_expires) + "<b>" + timeFormatted + "</b>"));
        }

    }

    @Override
    public void onBackPressed() {
        // Back is answered with a wait toast while a verify call is in flight.
        if (processing) {
            UIUtil.showToast(activity, getString(R.string.lable_please_wait));
        } else {
            showCancelDialog();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ivrTimeoutTimer != null) {
            ivrTimeoutTimer.cancel();
        }
        unregisterReceiver(smsReceiver);
// to cancel the sms broadcast receiver. it will cause memory leak if it is not un-registered.
    }

    /**
     * SMS Listener Activity result
     **/
    public ActivityResultLauncher<Intent> smsConsentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Only an accepted consent, RESULT_OK, carries the SMS text. A refused consent leaves
            // the OTP field as it is.
            if (result.getResultCode() == RESULT_OK) {
                assert result.getData() != null;
                Intent consentIntent = result.getData();
                String message = consentIntent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                assert message != null;
                // Two patterns look for a code next to the word is: first the word after it, then
                // the word before it. For Your code is 482913. the first gives 482913. For 482913
                // is your code the first gives your, which is not numeric, so the second gives
                // 482913.
                Pattern verificationCode = Pattern.compile("is" + "\\W+(\\w+)");
                Matcher matcher = verificationCode.matcher(message);
                String verifyCode = "";
                if (matcher.find()) {
                    verifyCode = matcher.group(1);
                }
                assert verifyCode != null;
                String code1 = verifyCode.replace("is", "").trim();
                String finalCode2 = code1.replace(".", "");
                Pattern verificationCode2 = Pattern.compile("\\w+\\s+" + "is");
                Matcher matcher2 = verificationCode2.matcher(message);
                String verifyCode2 = "";
                if (matcher2.find()) {
                    verifyCode2 = matcher2.group(0);
                }
                assert verifyCode2 != null;
                String code2 = verifyCode2.replace("is", "").trim();
                String finalCode1 = code2.replace(".", "");
                // Only an all-digit candidate is written, so a message with no numeric code beside
                // is leaves the field unchanged.
                if (finalCode2.matches("\\d+(?:\\.\\d+)?")) {
                    otpEditText.setText(finalCode2.replace(".", ""));
                } else if (finalCode1.matches("\\d+(?:\\.\\d+)?")) {
                    otpEditText.setText(finalCode1.replace(".", ""));
                }
            }
        }
    });
}
