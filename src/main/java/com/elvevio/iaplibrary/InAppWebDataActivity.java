/*
 * Hosts the WebView step of an in-app payment. It reads server responses from the launching
 * Intent, then either posts merchant and transaction identifiers to the gateway URL or renders
 * bank-supplied HTML and posts form fields to a redirect action. While the page runs it listens
 * for the bank's OTP SMS through the SMS User Consent API. A timeout view model counts elapsed
 * seconds and aborts once the limit passes. An abort sends a TransactionUpdate through
 * PaymentViewModel, logs an event, stops the timer and finishes with RESULT_CANCELED.
 */
package com.elvevio.iaplibrary;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import app.wallet.SdkDataMapper;
import app.startup.AppStartRepo;

import com.meltelix.elvevio.wibmouicomponents.AlertDialogFragment;
import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.Base64;
import com.elvevio.basesdklib.security.PreventDoubleClick;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.datavault.ElvevioEventService;
import com.elvevio.iapsdk.api.model.AdditionalUserInputData;
import com.elvevio.iapsdk.api.model.AuthenticationResponse;
import com.elvevio.iapsdk.api.model.FormInput;
import com.elvevio.iapsdk.api.model.IapInitResponse;
import com.elvevio.iapsdk.api.model.KeyValue;
import com.elvevio.iapsdk.api.model.NetBankingAuthResponse;
import com.elvevio.iapsdk.api.model.TimeOutData;
import com.elvevio.iapsdk.api.model.TransactionUpdate;
import com.elvevio.iapsdk.api.model.netbank.Data;
import com.elvevio.iapsdk.api.model.wallet.PerformDebitResponse;
import com.elvevio.walletsdk.R;

import viewmodel.PaymentViewModel;
import viewmodel.TimeoutViewModel;
import viewmodel.TimeoutViewModelFactory;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class InAppWebDataActivity extends AppCompatActivity implements MethodBlocks {
    public SmoothProgressBar progressBar;
    public View webView;
    /**
     * Extras of the launching Intent; when null, onCreate skips all WebView and view model setup.
     */
    public Bundle intentExtras = null;
    public Context appContext = null;
    /**
     * Read from the retryOnWebviewPost extra, defaulting to true when absent.
     */
    public boolean retryOnPost = true;
    public IapInitResponse initResponse;
    public AuthenticationResponse authResponse;
    public PerformDebitResponse debitResponse;
    public NetBankingAuthResponse netBankResponse;
    /**
     * Typed like netBankResponse but filled from the collectVpaAuthenticationRes extra; its HTML
     * becomes the whole page and gets percent-escaped.
     */
    public NetBankingAuthResponse vpaAuthResponse;
    public ArrayList<KeyValue> keyValues = null;
    /**
     * Set in loadWebView when the auth or debit response carries action code 1; counts as action
     * data even without form input.
     */
    public boolean needsAction = false;
    public AlertDialogFragment confirmDialog;
    /**
     * When true, loadWebView posts identifiers straight to the gateway URL and ignores the auth,
     * debit and netbanking responses.
     */
    public boolean isRedirection = false;
    public PaymentViewModel transactionModel;
    public TimeoutViewModel timeoutModel;
    public TimeOutData timeOutData;
    public final PreventDoubleClick clickGuard = new PreventDoubleClick();
    /**
     * Points at this instance; sendTransactionUpdate finishes through it from inside a LiveData
     * callback.
     */
    public InAppWebDataActivity activityRef;

    /**
     * Assigned in the constructor because activity-result launchers must be registered before the
     * activity reaches the started state.
     */
    public final ActivityResultLauncher<Intent> smsConsentLauncher;

    /** Asks the person's consent for the bank's OTP SMS when one arrives. */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Only a successful SMS_RETRIEVED broadcast that carries extras launches the consent
            // screen; timeouts and other status codes are ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) && extras != null
                    && ((Status) extras.get(SmsRetriever.EXTRA_STATUS)).getStatusCode() == CommonStatusCodes.SUCCESS) {
                smsConsentLauncher.launch(extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT));
            }
        }
    };

    public InAppWebDataActivity() {
        // SmsConsentCallback receives the consent screen's result, including the chosen message.
        smsConsentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new SmsConsentCallback());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        activityRef = this;
        setContentView(R.layout.activity_in_app_web_data);
        // A null sender lets the consent prompt match an SMS from any number; smsReceiver gets the
        // resulting broadcast.
        SmsRetriever.getClient(this).startSmsUserConsent(null);
        IntentFilter smsFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Android 13 and later take an explicit export flag; the receiver is exported so Play
        // services can deliver to it, and SEND_PERMISSION limits senders to holders of that
        // permission.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null);
        }
        intentExtras = getIntent().getExtras();
        ThemeHelper.setupActionBar(this, getString(R.string.title_inapp_iap_browser));

        // Without extras nothing else is set up and init never runs, though the SMS receiver stays
        // registered until onDestroy.
        if (intentExtras != null) {
            initResponse = (IapInitResponse) intentExtras.getSerializable("iapInitResponse");
            authResponse = (AuthenticationResponse) intentExtras.getSerializable("authenticationResponse");
            debitResponse = (PerformDebitResponse) intentExtras.getSerializable(("loadProcessResponse"));
            netBankResponse = (NetBankingAuthResponse) intentExtras.getSerializable(("netBankingAuthenticationRes"));
            vpaAuthResponse = (NetBankingAuthResponse) intentExtras.getSerializable(("collectVpaAuthenticationRes"));
            retryOnPost = intentExtras.getBoolean("retryOnWebviewPost", true);
            isRedirection = intentExtras.getBoolean("isRedirection", false);

            progressBar = findViewById(R.id.smoothprogressbar);
            WebView wv = findViewById(R.id.web_view);
            Objects.toString(wv);
            // DOM storage is enabled here, before loadWebView turns on JavaScript and zoom on the
            // same settings object.
            wv.getSettings().setDomStorageEnabled(true);
            webView = findViewById(R.id.web_view);
            //Re enable rotation once parsing/debit data is done
            showWait(true);
            // loadWebView only starts loads, so the wait state covers WebView configuration, not
            // page download.
            loadWebView();
            showWait(false);

            if (timeoutModel == null) {
                // timeout_period counts minutes, since observeTimeout multiplies it by 60 before
                // comparing it with elapsed seconds.
                timeOutData = SdkDataMapper.gson.fromJson("{ \t\"timeout_period\": 5, \t\"warn_period\": 4, \t\"warn_message\": \"This screen will timeout in 1m\" }", TimeOutData.class);
                TimeoutViewModelFactory timeoutViewModelFactory = new TimeoutViewModelFactory(getApplication(), timeOutData);
                // The factory hands timeOutData to the view model, which owns the timer and the
                // elapsedSeconds LiveData observed next.
                timeoutModel = new ViewModelProvider(this, timeoutViewModelFactory).get(TimeoutViewModel.class);
                observeTimeout();
            }

            // init comes last and creates the PaymentViewModel that abortTransaction depends on.
            init();
        }
    }

    /**
     * Configures the WebView once, guarded by its tag, and chooses what to load: a form POST of
     * identifiers for redirection, or HTML built from whichever response carries action data.
     */
    @SuppressWarnings("all")
    private void loadWebView() {
        WebView wv = findViewById(R.id.web_view);
        ProgressBar pb = findViewById(R.id.web_view_progress_bar);
        wv.setVisibility(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);

        WebSettings wSettings = wv.getSettings();
        wSettings.setJavaScriptEnabled(true);
        wSettings.setSupportZoom(true);
        wSettings.setBuiltInZoomControls(true);

        // A null tag means this WebView has no clients or content yet; the branches below set it,
        // ending with "Done".
        if (wv.getTag() == null) {
            wv.toString();
            ProgressDialog pd = UIUtil.getProgressDialog(this, "", getString(R.string.label_processing_wait));
            wv.setWebChromeClient(new ProgressChromeClient(pb, this));
            // Page scripts reach WebJsBridge as the global object HTMLOUT.
            wv.addJavascriptInterface(new WebJsBridge(this), "HTMLOUT");

            String mpiDomain = getString(R.string.mpi_domain);
            // The client treats the build as production only when product_mode equals "Prod"
            // exactly.
            boolean prodBuild = "Prod".equals(getString(R.string.product_mode));
            InAppWebViewClient waveClient =
                new InAppWebViewClient(this, prodBuild, this, wv, mpiDomain, pd);
            wv.setWebViewClient(waveClient);
            AdditionalUserInputData inputData = null;
            StringBuilder browserData = new StringBuilder();

            // The body is form-encoded with each name and value passed through URLEncoder, e.g.
            // merchant id "M 1" and txn id "T9" give merchantId=M+1&txnId=T9& followed by the API
            // key pair.
            if (isRedirection) {
                try {
                    browserData.append(URLEncoder.encode("merchantId", "utf-8"));
                    browserData.append("=");
                    browserData.append(URLEncoder.encode(initResponse.getData().getMerchantId(), "utf-8"));
                    browserData.append("&");
                    browserData.append(URLEncoder.encode("txnId", "utf-8"));
                    browserData.append("=");
                    browserData.append(URLEncoder.encode(initResponse.getData().getElvevioTxnId(), "utf-8"));
                    browserData.append("&");
                    browserData.append(URLEncoder.encode("X-API-KEY", "utf-8"));
                    browserData.append("=");
                    browserData.append(URLEncoder.encode(ApiClient.getApiKey(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.getLocalizedMessage();
                }
                // postUrl sends these bytes as the POST body; getBytes uses the default charset,
                // but the URL-encoded text is plain ASCII.
                wv.postUrl(initResponse.getData().getPgUrl(), browserData.toString().getBytes());
                wv.setTag("Done");
            } else {
                needsAction = false;

                // If both auth and debit responses exist, the debit response's input data wins
                // because it is read second; either one with action code 1 sets needsAction.
                if (authResponse != null) {
                    inputData = authResponse.getData().getAdditionalUserInputData();
                    if (authResponse.getData().getActionCode() == 1) {
                        needsAction = true;
                    }
                }

                if (debitResponse != null) {
                    inputData = debitResponse.getData().getAdditionalUserInputData();
                    if (debitResponse.getData().getActionCode() == 1) {
                        needsAction = true;
                    }
                }

                Data netbankData = null;
                if (netBankResponse != null) {
                    netbankData = netBankResponse.getData();
                }

                Data vpaNetBankData = null;
                if (vpaAuthResponse != null) {
                    vpaNetBankData = vpaAuthResponse.getData();
                }

                ArrayList<FormInput> formInputs = null;
                if (inputData != null) {
                    formInputs = inputData.getFormInput();
                }

                Objects.toString(formInputs);
                String htmlData = null;
                // Any one of these four causes a page load; with none of them the WebView stays
                // blank and its tag stays null.
                boolean hasActionData = (formInputs != null) || needsAction || (netbankData != null) || (vpaNetBankData != null);
                if (hasActionData) {
                    // Content priority is input data, then netbanking HTML, then VPA HTML; the
                    // chosen object becomes the tag until "Done" replaces it.
                    if (inputData != null) {
                        wv.setTag(inputData);

                        htmlData = "<html><body><center>" +
                            "<h4>" + inputData.getRedirectPageText() + "</h4>" +
                            "<center></body></html>";
                    } else if (netbankData != null) {
                        wv.setTag(netbankData);

                        // Netbanking HTML arrives Base64-encoded and is shown inside an h4
                        // heading, whereas the VPA HTML below is used as the whole page.
                        String decodedData = new String(Base64.decode(netbankData.getHtmlEncData().toCharArray()));
                        htmlData = "<html><body><center>" +
                            "<h4>" + decodedData + "</h4>" +
                            "<center></body></html>";
                    } else if (vpaNetBankData != null) {
                        wv.setTag(vpaNetBankData);

                        String decodedData = new String(Base64.decode(vpaNetBankData.getHtmlEncData().toCharArray()));
                        htmlData = decodedData;
                    }

                    // loadData reads its string like a URL, so '%', '#', '?' and the single quote
                    // are percent-escaped first, e.g. "50% #1" becomes "50%25 %231". This runs
                    // whenever VPA data exists, whichever branch filled htmlData.
                    if (vpaNetBankData != null) {
                        StringBuffer stringBuffer = new StringBuffer(htmlData.length());

                        for (char ch : htmlData.toCharArray()) {
                            switch (ch) {
                                case '%':
                                    stringBuffer.append("%25");
                                    break;
                                case '\'':
                                    stringBuffer.append("%27");
                                    break;
                                case '#':
                                    stringBuffer.append("%23");
                                    break;
                                case '?':
                                    stringBuffer.append("%3f");
                                    break;
                                default:
                                    stringBuffer.append(ch);
                            }
                        }

                        htmlData = stringBuffer.toString();
                    }

                    // This page shows until the redirect POST below, if any, replaces it.
                    wv.loadData(htmlData, "text/html", "utf-8");

                    if (inputData != null) {
                        // Pairs with a null id or value are skipped and each kept pair ends in
                        // '&', so ids a, b with values 1, 2 give a=1&b=2&.
                        ArrayList<KeyValue> keyValues = inputData.getBrowserKeyValue();
                        if (keyValues != null) {
                            try {
                                for (int i = 0; i < keyValues.size(); i++) {
                                    if (keyValues.get(i).getId() != null && keyValues.get(i).getValue() != null) {
                                        browserData.append(URLEncoder.encode(keyValues.get(i).getId(), "utf-8"));
                                        browserData.append("=");
                                        browserData.append(URLEncoder.encode(keyValues.get(i).getValue(), "utf-8"));
                                        browserData.append("&");
                                    }
                                }
                            } catch (final Exception ex) {
                                ex.toString();
                                UIUtil.showToast(this, getString(R.string.error_generic_try_after_st));
                                finish();
                            }
                        }
                    }

                    // The POST goes out only with a non-empty form action; its body holds just the
                    // browser key-value pairs, since browserData starts empty in this branch.
                    if ((null != inputData) && !TextUtils.isEmpty(inputData.getRedirectFormAction())) {
                        wv.postUrl(inputData.getRedirectFormAction(), browserData.toString().getBytes());
                    }

                    wv.setTag("Done");
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration at the start of onCreate, which happens whether or not
        // extras exist.
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    /**
     * Called at the end of onCreate when extras exist.
     */
    @Override
    public final void init() {
        transactionModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        subscribeForError();
        subscribeModels();
    }

    @Override
    public final void subscribeModels() {
    }

    /**
     * Each error posted to the shared AppStartRepo LiveData shows as a toast while this activity
     * is at least started.
     */
    @Override
    public final void subscribeForError() {
        AppStartRepo.SingletonHolder.instance.getError()
            .observe(this, errorMessage -> UIUtil.showToast(this, errorMessage.getErrMessage()));
    }

    /**
     * Reacts to each elapsed-seconds value: with the fixed five-minute period, values below 300
     * show the warning toast and 300 or more abort with reason "time out".
     */
    public final void observeTimeout() {
        timeoutModel.elapsedSeconds.observe(this, time -> {
            getResources().getString(R.string.sec, time);
            if (timeOutData != null) {
                if (time < timeOutData.getTimeout_period() * 60L) {
                    UIUtil.showToast(this, timeOutData.getWarn_message());
                } else {
                    abortTransaction("time out");
                }
            }
         });

    }

    /**
     * Identifiers come from the first non-null of the init, auth and debit responses, else stay
     * empty; a null or empty reason becomes the user-abort label. The update goes through
     * PaymentViewModel and its response reaches sendTransactionUpdate, so init must have run
     * first.
     */
    public final void abortTransaction(String reason) {
        String merId = "";
        String txnId = "";

        if (initResponse != null) {
            merId = initResponse.getData().getMerchantId();
            txnId = initResponse.getData().getElvevioTxnId();
        } else if (authResponse != null) {
            merId = authResponse.getData().getMerchantId();
            txnId = authResponse.getData().getElvevioTxnId();
        } else if (debitResponse != null) {
            merId = String.valueOf(debitResponse.getData().getMerchantId());
            txnId = String.valueOf(debitResponse.getData().getElvevioTxnId());
        }

        TransactionUpdate txnUpdate = new TransactionUpdate();
        txnUpdate.setMerId(merId);
        txnUpdate.setElvevioTxnId(txnId);
        // User id comes from secure preferences under KEY_USER_ACCOUNT_NUMBER.
        txnUpdate.setUserId(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
        txnUpdate.setAbortMessage((reason == null || reason.isEmpty())
            ? getString(R.string.label_usr_abort) : reason);
        txnUpdate.setAbortStatusCode("1");
        txnUpdate.setTxnStatus(getString(R.string.label_failure));
        transactionModel.updateTransaction(txnUpdate).observe(this,
                apiResponse -> sendTransactionUpdate(txnUpdate, apiResponse));

    }

    /**
     * Builds the analytics event, adding result code and description only when the response has a
     * resource, then stops the timeout timer so it cannot fire another abort, and finishes with
     * RESULT_CANCELED.
     */
    private void sendTransactionUpdate(TransactionUpdate txnUpdate, ApiResponse apiResponse) {
        HashMap<String, Object> eventMap = new HashMap<>();

        if (apiResponse != null && apiResponse.getResource() != null) {
            eventMap = ElvevioEventService.fillStatusMap(((ElvevioResponse) apiResponse.getResource()).getResCode(),
                    ((ElvevioResponse) apiResponse.getResource()).getResDesc(), eventMap);
        }
        eventMap.put("elvevio_txn_id", txnUpdate.getElvevioTxnId());
        // Stored as a boolean, true here because abortTransaction sets the code to "1".
        eventMap.put("abort_status_code", txnUpdate.getAbortStatusCode().equals("1"));
        eventMap.put("abort_reason", txnUpdate.getAbortMessage());
        eventMap.put("event_type", 2);

        ElvevioEventService.createEventIntent(this, "IAP_txn_update", eventMap);

        // stopped is set before cancelling, and a null timer is tolerated.
        if (timeoutModel != null) {
            timeoutModel.stopped = true;

            if (timeoutModel.timer != null) {
                timeoutModel.timer.cancel();
            }
        }

        activityRef.setResult(RESULT_CANCELED);
        activityRef.finish();
    }

    @Override
    public final void subscribeForTimeOut() {
    }

    /**
     * While waiting, rotation is locked and the content view is hidden behind the progress bar;
     * wait false restores both. progressBar and webView must already be set.
     */
    @Override
    public final void showWait(boolean wait) {
        if (wait) {
            UIUtil.disableRotation(this);
            //Start smooth progress bar
            progressBar.progressiveStart();
            webView.setVisibility(View.GONE);
        } else {
            //Stop smooth progress bar
            progressBar.progressiveStop();
            webView.setVisibility(View.VISIBLE);
            UIUtil.enableRotation(this);
        }
    }

    /**
     * Back does not leave directly: a non-cancelable confirmation dialog appears and
     * AbortDialogListener receives the choice.
     */
    @Override
    public final void onBackPressed() {
        confirmDialog = AlertDialogFragment.newInstanceWithSecondary(getString(R.string.label_warn_cancel_txn),
            null, appContext.getString(R.string.label_yes), appContext.getString(R.string.label_no),
            new AbortDialogListener(this));
        confirmDialog.setCancelable(false);
        confirmDialog.show(getSupportFragmentManager(), "");
    }
}
