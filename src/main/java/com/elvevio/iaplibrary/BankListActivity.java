/*
 * Lets the user pick a bank for a net banking payment from a list of popular banks and a full
 * list, with an A to Z index that scrolls the full list and a search box that filters it. The bank
 * lists, the payment init request and response, the TPV flag and the account number all arrive as
 * intent extras in onCreate. When the init response names the SDK implementation, picking a bank
 * just returns that bank to the caller. Otherwise a NetBankingAuthentication is built, confirmed
 * first in TPV mode, and sent through PaymentViewModel. A successful authentication opens
 * InAppWebDataActivity through activityResultLauncher, whose callback either reopens that screen
 * or passes its result back and finishes.
 */
package com.elvevio.iaplibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelix.elvevio.wibmouicomponents.AlertDialogFragment;
import com.meltelix.elvevio.wibmouicomponents.ProgressDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.api.model.DeviceInfo;
import com.elvevio.basesdklib.network.ElvevioResponseCode;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.iapsdk.api.model.AuthenticationRequest;
import com.elvevio.iapsdk.api.model.AuthenticationResponse;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.iapsdk.api.model.IapInitResponse;
import com.elvevio.iapsdk.api.model.NetBankingAuthentication;
import com.elvevio.iapsdk.api.model.PaymentConstants;
import com.elvevio.iapsdk.api.model.mode.NetBank;
import com.elvevio.walletsdk.R;

import app.device.PhoneInfo;
import app.theme.DialogCallback;
import viewmodel.PaymentViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the click listener for all the letter views and implements MethodBlocks, whose init,
 * showWait and subscribe hooks are overridden below; only init and showWait do any work.
 */
public class BankListActivity extends AppCompatActivity implements View.OnClickListener, MethodBlocks {

    public LinearLayout alphabetsLayout;
    /**
     * Set to this in onCreate only after init has run, so showWait falls back to this while the
     * field is still null.
     */
    public BankListActivity activity;
    public IapInitRequest iapInitRequest;
    public IapInitResponse iapInitResponse;
    public PaymentViewModel viewModel;
    public ProgressDialogFragment progressDialog;

    /**
     * bankList is the full list from the extras and is never narrowed by search; topBankList backs
     * the popular banks section.
     */
    public List<NetBank> bankList,topBankList;
    /**
     * One view per index letter, each wired to onClick, which maps its id back to the letter.
     */
    public TextView titleText, popularText, letterA, letterB, letterC, letterD, letterE, letterF, letterG
            , letterH, letterI, letterJ, letterK, letterL, letterM, letterN, letterO;
    public TextView letterP, letterQ, letterR, letterS, letterT, letterU, letterV, letterW, letterX
            , letterY, letterZ;

    /**
     * The full list is the one the letter index scrolls and the search filters; the popular list
     * below it is only hidden during a search.
     */
    public RecyclerView recyclerView;
    public NetBankAdapter adapter;
    public RecyclerView topBanksRecyclerView;
    public NetBankAdapter2 topBankAdapter;
    public TextInputEditText searchView;
    public TextInputLayout searchTextField;
    /**
     * True only when the init response data names the SDK pg implementation; then bank picks, back
     * and home all return SDK_NETBANK_RESULT_CODE instead of authenticating here.
     */
    public boolean sdkPaymentFlow;

    public TextView tpvInfoText;
    /**
     * TPV mode shows the account banner, asks for confirmation before authenticating and sends
     * bankAccountNumber as the beneficiary account.
     */
    public boolean tpvMode;
    public String bankAccountNumber = " ";
    public AlertDialogFragment confirmDialog;
    public LinearLayout tpvInfoLayout;
    public TextView selectBankText;

    public AuthenticationRequest authenticationRequest;
    public AuthenticationResponse authenticationResponse;
    /**
     * Set to 30004 just before the web screen is launched; the launcher callback checks it to
     * decide whether to read ActionCode.
     */
    public int requestCode;
    /**
     * Handles the web screen's result. With requestCode 30004 and RESULT_OK, the four request and
     * response objects are read back from the extras; ActionCode 1 reopens the web screen with
     * them, and any other code passes RESULT_OK and the data to the caller. Any other result code,
     * or any other requestCode, is forwarded unchanged and the activity finishes.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (requestCode == 30004) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // On RESULT_OK the result is expected to carry data with extras, since both are
                // dereferenced without checks.
                int mResultCode = result.getData().getExtras().getInt("ActionCode");
                Objects.toString(result.getData());
                iapInitRequest = (IapInitRequest) result.getData().getExtras().getSerializable("iapInitRequest");
                iapInitResponse = (IapInitResponse) result.getData().getExtras().getSerializable("iapInitResponse");
                authenticationRequest = (AuthenticationRequest) result.getData().getExtras().getSerializable("authenticationRequest");
                authenticationResponse = (AuthenticationResponse) result.getData().getExtras().getSerializable("authenticationResponse");
                if (mResultCode == 1) {
                    Intent iapWebViewActivity = new Intent(activity, InAppWebDataActivity.class);
                    iapWebViewActivity.putExtra("iapInitRequest", iapInitRequest);
                    iapWebViewActivity.putExtra("iapInitResponse", iapInitResponse);
                    iapWebViewActivity.putExtra("authenticationRequest", authenticationRequest);
                    iapWebViewActivity.putExtra("authenticationResponse", authenticationResponse);
                    // This relaunches through the same launcher with requestCode 30004, so its
                    // result arrives through this launcher callback.
                    this.activityResultLauncher.launch(iapWebViewActivity);
                    return;
                }
                activity.setResult(Activity.RESULT_OK, result.getData());
                finish();
                return;
            }
            activity.setResult(result.getResultCode(), result.getData());
            finish();
            return;
        }
        activity.setResult(result.getResultCode(), result.getData());
        finish();
    });


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows a plain white bar with a custom back arrow and no title; this is skipped when the
        // theme gives no action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_bankzy_payment_back_actionbar);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.layout_net_banklistv2);
        searchTextField = findViewById(R.id.search_textField);
        titleText = findViewById(R.id.txt_title);
        popularText = findViewById(R.id.poplartxt);
        tpvInfoLayout = findViewById(R.id.lay_info_tpv);
        tpvInfoText = findViewById(R.id.txt_tpv_info);
        selectBankText = findViewById(R.id.txt_select_bank);

        // init must run first so the progress dialog and view model exist before anything calls
        // showWait or startNetBankingAuthentication.
        init();
        bankList = new ArrayList<>();
        if (getIntent() != null) {
            // These extras replace the empty list created above, so bankList becomes null if the
            // intent carries no bankList extra.
            bankList = (List<NetBank>) getIntent().getSerializableExtra("bankList");
            topBankList = (List<NetBank>) getIntent().getSerializableExtra("topBanklist");
            iapInitRequest = (IapInitRequest) getIntent().getSerializableExtra("iapInitRequest");
            iapInitResponse = (IapInitResponse) getIntent().getSerializableExtra("iapInitResponse");
            // Compared without case against the SDK constant's name; a missing response, data or
            // implementation value leaves the flag false.
            sdkPaymentFlow = iapInitResponse != null && iapInitResponse.getData() != null
                    && iapInitResponse.getData().getPgImplementation() != null
                    && iapInitResponse.getData().getPgImplementation().equalsIgnoreCase(PaymentConstants.PgImpl.SDK.name());
            tpvMode = getIntent().getBooleanExtra("isTPV", false);
            // Replaces the " " default; without a bankAccNo extra this becomes null.
            bankAccountNumber = getIntent().getStringExtra("bankAccNo");

        }

        if(tpvMode) {
            selectBankText.setText(getString(R.string.label_select_your_bank));
            tpvInfoLayout.setVisibility(View.VISIBLE);
            // The masked number has its asterisks removed and XX put in front, so a masked value
            // of ****1234 would become XX1234. The bold span then runs from where that text starts
            // in the label to the end of the string.
            String mask="XX"+ThemeHelper.maskAccountNumber(bankAccountNumber).replace("*","");
            String boldString= getResources().getString(R.string.label_tpv_info)+" "+mask;
            SpannableString ss = new SpannableString(boldString);
            int startIndex= boldString.indexOf(mask);
            int endIndex=boldString.length();
            ss.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tpvInfoText.setText(ss);
        } else {
            tpvInfoLayout.setVisibility(View.GONE);
        }

        topBanksRecyclerView = findViewById(R.id.recycler_top_banks);
        recyclerView = findViewById(R.id.recycler_bankList);

        searchView = findViewById(R.id.searchView);
        alphabetsLayout = findViewById(R.id.ll_alphabets);
        letterA = findViewById(R.id.txt_a);
        letterB = findViewById(R.id.txt_b);
        letterC = findViewById(R.id.txt_c);
        letterD = findViewById(R.id.txt_d);
        letterE = findViewById(R.id.txt_e);
        letterF = findViewById(R.id.txt_f);
        letterG = findViewById(R.id.txt_g);
        letterH = findViewById(R.id.txt_h);
        letterI = findViewById(R.id.txt_i);
        letterJ = findViewById(R.id.txt_j);
        letterK = findViewById(R.id.txt_k);
        letterL = findViewById(R.id.txt_l);
        letterM = findViewById(R.id.txt_m);
        letterN = findViewById(R.id.txt_n);
        letterO = findViewById(R.id.txt_o);
        letterP = findViewById(R.id.txt_p);
        letterQ = findViewById(R.id.txt_q);
        letterR = findViewById(R.id.txt_r);
        letterS = findViewById(R.id.txt_s);
        letterT = findViewById(R.id.txt_t);
        letterU = findViewById(R.id.txt_u);
        letterV = findViewById(R.id.txt_v);
        letterW = findViewById(R.id.txt_w);
        letterX = findViewById(R.id.txt_x);
        letterY = findViewById(R.id.txt_y);
        letterZ = findViewById(R.id.txt_z);

        letterA.setOnClickListener(this);
        letterB.setOnClickListener(this);
        letterC.setOnClickListener(this);
        letterD.setOnClickListener(this);
        letterE.setOnClickListener(this);
        letterF.setOnClickListener(this);
        letterG.setOnClickListener(this);
        letterH.setOnClickListener(this);
        letterI.setOnClickListener(this);
        letterJ.setOnClickListener(this);
        letterK.setOnClickListener(this);
        letterL.setOnClickListener(this);
        letterM.setOnClickListener(this);
        letterN.setOnClickListener(this);
        letterO.setOnClickListener(this);
        letterP.setOnClickListener(this);
        letterQ.setOnClickListener(this);
        letterR.setOnClickListener(this);
        letterS.setOnClickListener(this);
        letterT.setOnClickListener(this);
        letterU.setOnClickListener(this);
        letterV.setOnClickListener(this);
        letterW.setOnClickListener(this);
        letterX.setOnClickListener(this);
        letterY.setOnClickListener(this);
        letterZ.setOnClickListener(this);

        NestedScrollView scrollView = findViewById(R.id.scrollView);
        activity = this;

        // setMargins takes pixel values, so these margins are not scaled by screen density.
        setViewMargins(searchTextField, 40, 30, 40, 30);
        setViewMargins(recyclerView, 0, 12, 10, 0);

        // The popular list sends picks to processBankSelection and the full list sends them to
        // handleBankSelection; both run the same steps.
        topBankAdapter = new NetBankAdapter2(topBankList, this, this::processBankSelection);
        adapter = new NetBankAdapter(bankList, this, this::handleBankSelection);
        topBanksRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        topBanksRecyclerView.setAdapter(topBankAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        alphabetsLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filter shortly after typing; hide the top banks while a query is entered
                Handler handler = new Handler(Looper.getMainLooper());
                // Every text change queues its own filter 500 ms later, and none is removed when
                // the next change comes, so fast typing runs several filters in a row. Each filter
                // reads the editable when it runs.
                handler.postDelayed(() -> filterBanks(editable), 500);
                // An empty box shows the title, the popular heading and the popular list again;
                // any text hides them so that only the filtered list shows.
                int visibility = editable.length() > 0 ? View.GONE : View.VISIBLE;

                topBanksRecyclerView.setVisibility(visibility);
                popularText.setVisibility(visibility);
                titleText.setVisibility(visibility);
            }
        });

    }

    /**
     * Handles a pick from the full list. In the SDK flow the chosen bank goes back in the
     * selectedBank extra and the activity finishes. Otherwise the merchant id and both transaction
     * ids come from iapInitResponse data, which must then be present, and the user id is read from
     * secure preferences.
     */
    private void handleBankSelection(NetBank selectedBank) {
        if (sdkPaymentFlow) {
            Intent intent = new Intent();
            intent.putExtra("selectedBank", selectedBank);
            setResult(PaymentConstants.SDK_NETBANK_RESULT_CODE, intent);
            finish();
        } else {
            NetBankingAuthentication oNetBankingAuthentication = new NetBankingAuthentication();
            oNetBankingAuthentication.setBankCode(selectedBank.getBankCode());
            oNetBankingAuthentication.setCardData(null);
            oNetBankingAuthentication.setCategoryId(null);
            oNetBankingAuthentication.setDeviceInfo(buildDeviceInfo());
            oNetBankingAuthentication.setPaymentMode("NB");
            oNetBankingAuthentication.setUserId(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            oNetBankingAuthentication.setMerchantTxnId(iapInitResponse.getData().getMerchantTxnId());
            oNetBankingAuthentication.setElvevioTxnId(iapInitResponse.getData().getElvevioTxnId());
            oNetBankingAuthentication.setMerchantId(iapInitResponse.getData().getMerchantId());
            // In TPV mode the request waits for the confirmation dialog; otherwise authentication
            // starts at once.
            if (tpvMode) {
                oNetBankingAuthentication.setBeneficiaryAccountNumber(bankAccountNumber);
                confirmAndAuthenticate(oNetBankingAuthentication);
            } else {
                startNetBankingAuthentication(oNetBankingAuthentication);
            }
        }
    }

    /**
     * Builds the confirmation text from the masked account number with its asterisks removed. It
     * then shows a dialog whose dismiss-request callback is the path that starts authentication
     * with the prepared request.
     */
    public final void confirmAndAuthenticate(NetBankingAuthentication authentication) {

        String mask = ThemeHelper.maskAccountNumber(bankAccountNumber).replace("*", "");
        String bankAccount = getString(R.string.label_bank_account) + mask + "?";
        String dialogMessage = getString(R.string.label_are_you_sure) + " " + bankAccount;
        SpannableString ss = new SpannableString(dialogMessage);
        int startIndex = dialogMessage.indexOf(bankAccount);
        int endIndex = dialogMessage.length();
        ss.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        confirmDialog = AlertDialogFragment.newInstanceWithSecondary(getString(R.string.label_select_correct_bank), dialogMessage
                , activity.getString(R.string.label_proceed), activity.getString(R.string.label_cancel), new DialogCallback() {
                    @Override
                    public void onAccept() {

                    }

                    @Override
                    public void onShown(DialogFragment dialogFragment) {
                        try {
                            dialogFragment.dismiss();
                        } catch (IllegalArgumentException ignored) {
                            ignored.toString();
                        }
                    }

                    // Authentication starts before the dialog is dismissed; the request already
                    // carries the beneficiary account set by the caller.
                    @Override
                    public void onDismissRequest(DialogFragment dialogFragment) {
                        startNetBankingAuthentication(authentication);
                        dialogFragment.dismiss();
                    }
                });

        // A non-cancelable dialog fragment is not closed by the back key or by a tap outside it.
        confirmDialog.setCancelable(false);
        confirmDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public final void init() {
        progressDialog = new ProgressDialogFragment();
        // ViewModelProvider scopes the view model to this activity, so every call here gets the
        // same instance.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
    }

    @Override
    public final void showWait(boolean show) {
        // Rotation is locked while the progress dialog shows and unlocked again when it is hidden.
        if (show) {
            if (activity != null)
                UIUtil.disableRotation(activity);
            else
                UIUtil.disableRotation(this);
            // The isAdded check keeps a second show call from adding the same dialog fragment
            // again.
            if (progressDialog != null && !progressDialog.isAdded()) {
                progressDialog.show(getSupportFragmentManager(), "progress_dialog_fragment");
            }
        } else {
            if (progressDialog != null)
                progressDialog.dismiss();
            if (activity != null)
                UIUtil.enableRotation(activity);
            else
                UIUtil.enableRotation(this);
        }
    }

    @Override
    public final void subscribeModels() {
    }

    @Override
    public final void subscribeForError() {
    }

    @Override
    public final void subscribeForTimeOut() {
    }

    /**
     * Shows the wait dialog, sends the request through the view model and observes the result for
     * this activity's lifecycle. A response counts as success only when its resource has a result
     * code equal to ElvevioResponseCode.SUCCESS, ignoring case. On success the request and the
     * resource go to InAppWebDataActivity; otherwise a toast asks the user to try another payment
     * option.
     */
    public final void startNetBankingAuthentication(NetBankingAuthentication authentication) {
        progressDialog.message = getString(R.string.lable_please_wait);
        showWait(true);
        viewModel.authenticateNetBanking(authentication).observe(this, oAppResponse -> {
            showWait(false);
            oAppResponse.isSuccess();
            if (oAppResponse.getResource() != null && oAppResponse.getResource().getResCode() != null
                    && ElvevioResponseCode.SUCCESS.equalsIgnoreCase(oAppResponse.getResource().getResCode())) {

                Intent iapWebViewActivity = new Intent(activity, InAppWebDataActivity.class);
                iapWebViewActivity.putExtra("netBankingAuthenticationReq", authentication);
                iapWebViewActivity.putExtra("netBankingAuthenticationRes", oAppResponse.getResource());
                iapWebViewActivity.putExtra("iapInitRequest", iapInitRequest);
                iapWebViewActivity.putExtra("iapInitResponse", iapInitResponse);
                // Must be set before the launch so that the launcher callback takes the 30004
                // branch and can reopen the web screen on ActionCode 1.
                requestCode = 30004;
                activityResultLauncher.launch(iapWebViewActivity);
            } else {
                UIUtil.showToastShort(activity, getString(R.string.label_try_other_payment));
            }
        });
    }

    /**
     * Fills a DeviceInfo from PhoneInfo's device id, manufacturer, model and OS version plus the
     * app_id resource, and uses the fixed values shown for every other field. The app is marked as
     * not installed and the app version is left null.
     */
    public final DeviceInfo buildDeviceInfo() {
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
        return deviceInfo;
    }

    /**
     * Handles a pick from the popular banks with the same steps as handleBankSelection, so any
     * change to the request fields has to be made in both methods.
     */
    private void processBankSelection(NetBank selectedBank) {
        if (sdkPaymentFlow) {
            Intent intent = new Intent();
            intent.putExtra("selectedBank", selectedBank);
            setResult(PaymentConstants.SDK_NETBANK_RESULT_CODE, intent);
            finish();
        } else {
            NetBankingAuthentication oNetBankingAuthentication = new NetBankingAuthentication();
            oNetBankingAuthentication.setBankCode(selectedBank.getBankCode());
            oNetBankingAuthentication.setCardData(null);
            oNetBankingAuthentication.setCategoryId(null);
            oNetBankingAuthentication.setDeviceInfo(buildDeviceInfo());
            oNetBankingAuthentication.setPaymentMode("NB");
            oNetBankingAuthentication.setUserId(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            oNetBankingAuthentication.setMerchantTxnId(iapInitResponse.getData().getMerchantTxnId());
            oNetBankingAuthentication.setElvevioTxnId(iapInitResponse.getData().getElvevioTxnId());
            oNetBankingAuthentication.setMerchantId(iapInitResponse.getData().getMerchantId());
            if (tpvMode) {
                oNetBankingAuthentication.setBeneficiaryAccountNumber(bankAccountNumber);
                confirmAndAuthenticate(oNetBankingAuthentication);
            } else {
                startNetBankingAuthentication(oNetBankingAuthentication);
            }

        }
    }

    /**
     * Keeps the banks whose name contains the query, ignoring case. For example "nat" keeps
     * "National Bank", and an empty query keeps every bank, which restores the full list. When
     * nothing matches, the adapter keeps the list it showed before. The tighter margins set on a
     * match are not restored here.
     */
    private void filterBanks(Editable editable) {
        String filterBankName = editable.toString();
        List<NetBank> filterBanks = new ArrayList<>();

        for (NetBank bank : bankList) {
            if (bank.getBankName().toLowerCase().contains(filterBankName.toLowerCase())) {
                filterBanks.add(bank);
            }
        }

        if (!filterBanks.isEmpty()) {

            setViewMargins(searchTextField, 40, 30, 40, 0);
            setViewMargins(recyclerView, 0, 0, 10, 0);

            // Only the adapter's list is replaced, and bankList stays complete. findBankPosition
            // indexes the adapter's list, which is this filtered list.
            adapter.banks = filterBanks;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps the tapped letter view to its letter and scrolls the bank list to the first matching
     * entry; a tap from any other view leaves letter null and does nothing.
     */
    @Override
    public void onClick(View v) {

        int position = 0;
        String letter = null;

        if (v.getId() == R.id.txt_a) {
            letter = "A";
        } else if (v.getId() == R.id.txt_b) {
            letter = "B";
        } else if (v.getId() == R.id.txt_c) {
            letter = "C";
        } else if (v.getId() == R.id.txt_d) {
            letter = "D";
        } else if (v.getId() == R.id.txt_e) {
            letter = "E";
        } else if (v.getId() == R.id.txt_f) {
            letter = "F";
        } else if (v.getId() == R.id.txt_g) {
            letter = "G";
        } else if (v.getId() == R.id.txt_h) {
            letter = "H";
        } else if (v.getId() == R.id.txt_i) {
            letter = "I";
        } else if (v.getId() == R.id.txt_j) {
            letter = "J";
        } else if (v.getId() == R.id.txt_k) {
            letter = "K";
        } else if (v.getId() == R.id.txt_l) {
            letter = "L";
        } else if (v.getId() == R.id.txt_m) {
            letter = "M";
        } else if (v.getId() == R.id.txt_n) {
            letter = "N";
        } else if (v.getId() == R.id.txt_o) {
            letter = "O";
        } else if (v.getId() == R.id.txt_p) {
            letter = "P";
        } else if (v.getId() == R.id.txt_q) {
            letter = "Q";
        } else if (v.getId() == R.id.txt_r) {
            letter = "R";
        } else if (v.getId() == R.id.txt_s) {
            letter = "S";
        } else if (v.getId() == R.id.txt_t) {
            letter = "T";
        } else if (v.getId() == R.id.txt_u) {
            letter = "U";
        } else if (v.getId() == R.id.txt_v) {
            letter = "V";
        } else if (v.getId() == R.id.txt_w) {
            letter = "W";
        } else if (v.getId() == R.id.txt_x) {
            letter = "X";
        } else if (v.getId() == R.id.txt_y) {
            letter = "Y";
        } else if (v.getId() == R.id.txt_z) {
            letter = "Z";
        }
        if (letter != null) {
            position = findBankPosition(letter);
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Changes the margins only when the view's layout params support them and does nothing
     * otherwise; requestLayout makes the new margins take effect.
     */
    public final void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Scans the adapter's current list, which may be the filtered one, for the first name that
     * starts with the upper-case letter. The match is case-sensitive, so "axis" does not match A,
     * and no match returns 0, which scrolls to the top. For example, with Alder, Cedar and Cove, C
     * gives 1.
     */
    public final int findBankPosition(String letter) {
        int position = 0;
        for (int i = 0; i < adapter.banks.size(); i++) {
            if (adapter.banks.get(i).getBankName().startsWith(letter.toUpperCase())) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes with a result code and no data: SDK_NETBANK_RESULT_CODE in the
        // SDK flow, and BACK_PRESS_FROM_NETBANK otherwise.
        if (item.getItemId() == android.R.id.home) {
            activity.setResult(sdkPaymentFlow ? PaymentConstants.SDK_NETBANK_RESULT_CODE : ElvevioResponseCode.BACK_PRESS_FROM_NETBANK);
            activity.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // In the SDK flow the result is set to SDK_NETBANK_RESULT_CODE with an empty intent before
        // the default back handling runs; otherwise only the default handling runs.
        if (sdkPaymentFlow) {
            setResult(PaymentConstants.SDK_NETBANK_RESULT_CODE, new Intent());
            finish();
        }
        super.onBackPressed();
    }
}
