/*
 * Shows a bottom sheet that lists the ways to pay for one transaction and hands the chosen way to
 * the host payment activity. When the dialog is created it builds the layout and calls
 * loadPayModes, which either runs the gateway flow (when upiConfig is set) or fetches the
 * customer's pay modes. buildPaymentOptions, addPayModeOptions and onPayModesLoaded turn that
 * response into PaymentCardsResponse rows in paymentOptions, which an adapter from createAdapter
 * displays; a follow-up net-bank list request then fills the bank grid or the adapter's bank list.
 * Row actions return through the handler built in createAdapter: saved rows go straight to
 * onPaymentOptionSelected, a new card first passes a BIN check and an add-card call, and banks
 * pass through a TPV confirmation or the full bank list screen. Transaction inputs are static
 * fields written by newInstance, so that call must come before the sheet is shown, and every
 * instance shares those values.
 */
package com.elvevio.iaplibrary.v2;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelix.elvevio.wibmouicomponents.AlertDialogFragment;
import com.meltelix.elvevio.wibmouicomponents.ProgressDialogFragment;
import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.network.ElvevioResponseCode;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.datavault.ElvevioEventService;
import com.elvevio.iaplibrary.BankListActivity;
import com.elvevio.iaplibrary.TopBankAdapter;
import com.elvevio.iaplibrary.ThemeHelper;
import com.elvevio.iapsdk.api.model.AddCard;
import com.elvevio.iapsdk.api.model.AddCardResponse;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.iapsdk.api.model.IapInitResponse;
import com.elvevio.iapsdk.api.model.LinkedCardInfo;
import com.elvevio.iapsdk.api.model.LoadMoneyProcess;
import com.elvevio.iapsdk.api.model.ModeOfPay;
import com.elvevio.iapsdk.api.model.NetbankingListResponse;
import com.elvevio.iapsdk.api.model.PaymentCardsResponse;
import com.elvevio.iapsdk.api.model.PaymentConstants;
import com.elvevio.iapsdk.api.model.PaymentModes;
import com.elvevio.iapsdk.api.model.QRInitRequest;
import com.elvevio.iapsdk.api.model.VerifyBinResponse;
import com.elvevio.iapsdk.api.model.mode.Accounts;
import com.elvevio.iapsdk.api.model.mode.LinkedCards;
import com.elvevio.iapsdk.api.model.mode.NetBank;
import com.elvevio.iapsdk.api.model.mode.SpecificApps;
import com.elvevio.iapsdk.api.model.mode.Wallets;
import com.elvevio.iapsdk.api.model.wallet.PerformDebitResponse;
import com.elvevio.restring.LanguageUtil;
import com.elvevio.walletsdk.R;
import com.elvevio.elvevio_banking.upisdk.viewmodel.UpiViewModel;

import paymentapi.PaymentApi;
import app.payment.binding.PaymentSheetBinding;
import cache.BankListCache;
import gatewayconfig.GatewayConfig;
import rensanor.PaymentFlow;
import info.AppInfo;
import app.theme.ThemeConfig;
import viewmodel.PaymentViewModel;
import app.wallet.KeyboardLayoutFixer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The onBackPressed and subscribe hooks below have empty bodies. Back-key handling is done instead
 * by the dialog key listener set in onCreateDialog, and init only creates the progress dialog.
 */
public class PaymentModeSheet extends BottomSheetDialogFragment implements MethodBlocks {
    /**
     * This field and the other static fields are filled by newInstance rather than from the
     * argument Bundle. Every instance therefore reads whatever the most recent newInstance call
     * stored, and a sheet created without that call sees the defaults or older values.
     */
    public static IapInitRequest iapInitRequest;
    public static String sessionToken;
    /**
     * Uses the same units as the wallet balance. updateAmountText subtracts the balance from this
     * value and then divides the result by 100 to get walletBalance.
     */
    public static double totalAmount;
    /**
     * Holds either a comma-separated list of modes or "ALL". It is sent to the server as the
     * supported mode, logged with each event, and split into LC/UPI entries in onPayModesResponse.
     */
    public static String payMode;
    /**
     * Preformatted text. It is shown as-is in amountText and forwarded unchanged to the host on
     * selection or cancel.
     */
    public static String amountPayable;
    public PaymentSheetBinding binding;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * The rows for the main list, each a PaymentCardsResponse whose type picks its row kind: 0 is
     * a linked card, 1 is a pay-mode entry, 2 is a wallet, 3 is a UPI account, 5 is net banking, 6
     * is UPI collect by VPA and 8 is UPI intent. loadPayModes replaces the list on every call.
     */
    public ArrayList paymentOptions;
    public static IapInitResponse iapInitResponse;
    public static QRInitRequest qrRequest;
    /**
     * These two listeners declare no methods. Each call goes through a cast to the host payment
     * activity class, so passing any other implementation throws ClassCastException at the first
     * use.
     */
    public static PaymentFlowListener paymentFlowListener;
    public static PaymentNavigator paymentNavigator;
    public static boolean isSelectedFlow;
    public static String payLink;
    public static String masterQrLink;
    /**
     * Compared with a wallet's id, a card's refId and an account's bankAcId to mark the matching
     * row as selected. buildPaymentOptions calls isEmpty on it, so it must be non-null when rows
     * are built.
     */
    public static String selectedWalletId;
    /**
     * Holds the Gson JSON of extraParams, produced in newInstance. Gson writes the text "null"
     * when the map is null.
     */
    public static String extraParamsJson;
    public PaymentViewModel paymentViewModel;
    public static Map<String, String> extraParams;
    /**
     * Despite its name, this is not the wallet balance. updateAmountText stores here the amount
     * still to pay after the wallet, divided by 100, and createAdapter passes it to the adapter as
     * its first argument.
     */
    public double walletBalance;
    public static String txnReference;
    /**
     * When non-null, loadPayModes hands this config to the gateway flow instead of calling the
     * pay-modes API. newInstance does not set it.
     */
    public static GatewayConfig upiConfig;
    public RecyclerView primaryRecyclerView;
    public RecyclerView bankRecyclerView;
    /**
     * Registered in a field initializer so the registration happens while the fragment is being
     * created. The Activity Result API requires registration before the fragment reaches STARTED,
     * and launching later would fail otherwise.
     */
    public ActivityResultLauncher<Intent> bankListLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onBankListResult);
    /**
     * Starts in onPayModesLoaded as up to the first six net banks. populateNetBanks then replaces
     * it with every bank from the net-bank list response, or with null when that response has
     * none.
     */
    public ArrayList topBanks;
    /**
     * isSpecificIntentEnabled and specificApps come from the pay-modes data and are passed into
     * each adapter built by createAdapter.
     */
    public boolean isSpecificIntentEnabled;
    public List<SpecificApps> specificApps;
    public List<NetBank> netBanks;
    public ThemeConfig walletAccount;
    public NetbankingListResponse netbankingResponse;
    public static KeyboardLayoutFixer paymentConfig;
    public PaymentOptionsAdapter paymentModeAdapter;
    public static LoadMoneyProcess loadMoneyProcess;
    public AlertDialogFragment confirmDialog;
    public static boolean isWalletEnabled;
    public static boolean isTpvEnabled;
    /**
     * When true and the wallet is enabled, buildPaymentOptions ticks the wallet checkbox. That
     * fires its listener and rebuilds the adapter.
     */
    public static boolean isPreChecked;
    public static PerformDebitResponse performDebitResponse;
    public ProgressDialogFragment progressDialog;
    public static int columnCount;
    /**
     * Holds the row built for a card entered on the fly. The add-card handler gives it a refId
     * once the add succeeds. It is also passed as-is in the add-UPI and bank selection calls.
     */
    public PaymentCardsResponse pendingCard;
    /**
     * Account number used in the TPV texts. newInstance overwrites the empty default.
     */
    public static String bankAccountNo = "";
    public PaymentFlow upiSession;
    /**
     * selectedPaymentLink and selectedPaymentType are set by setPaymentSelection and forwarded
     * with every selection. cardToken holds the adapter's token for a saved card, or the CVV of a
     * new card.
     */
    public String selectedPaymentLink = null;
    public String selectedPaymentType = null;
    public String cardToken = "";

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void subscribeForError() {

    }

    @Override
    public void subscribeModels() {

    }

    @Override
    public void subscribeForTimeOut() {

    }

    @Override
    public void init() {
        // Must run before loadPayModes, because that method writes progressDialog.message without
        // a null check.
        progressDialog = new ProgressDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomSheetDialogFragment's onCreateDialog returns a BottomSheetDialog, so the cast
        // below holds.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        init();
        final View view = View.inflate(getContext(), R.layout.layout_bottomsheet, null);
        binding = DataBindingUtil.bind(view);
        // The theme object is kept in walletAccount and also feeds the data-binding expressions.
        // Its currency symbol is used later for amount and wallet labels.
        walletAccount = UiUtil.getTheme(requireActivity());
        binding.setTheme(walletAccount);

        bottomSheetDialog.setContentView(view);
        // With both cancel paths turned off, neither an outside tap nor back closes the sheet by
        // itself. Back is caught by the key listener set below.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        // Sets ADJUST_PAN on the host activity's window, so the soft keyboard pans the window
        // instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //behavior
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // Turns off hiding, so dragging down stops at the collapsed state instead of hiding the
        // sheet.
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
        // Keeps the sheet at least half the physical screen height. For example, a 2340-pixel-tall
        // display gives a minimum of 1170 pixels.
        binding.getRoot().setMinimumHeight((int) (Resources.getSystem().getDisplayMetrics().heightPixels / 2));
        binding.amountText.setText(amountPayable);

        primaryRecyclerView = binding.paymentModesRecycler;
        bankRecyclerView = binding.bankRecycler;

        // TPV mode shows only the 3-column bank grid and its info layout. The normal mode shows
        // the pay-mode list and hides the bank grid.
        if (isTpvEnabled) {
            bankRecyclerView.setVisibility(View.VISIBLE);
            binding.paymentModesRecycler.setVisibility(View.GONE);
            binding.paymentOptionsLayout.setVisibility(View.GONE);
            binding.tpvLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText(getString(R.string.label_select_your_bank));
            binding.paymentModesHeader.setVisibility(View.GONE);
            binding.headerText.setText(getString(R.string.label_select_your_bank));
        } else {
            primaryRecyclerView.setVisibility(View.VISIBLE);
            binding.paymentOptionsLayout.setVisibility(View.VISIBLE);
            binding.paymentModesHeader.setVisibility(View.VISIBLE);
            binding.tpvLayout.setVisibility(View.GONE);

            binding.bankRecycler.setVisibility(View.GONE);

        }
        // Because the state was set to collapsed just
        // above, this block runs on every dialog creation.
        if (BottomSheetBehavior.STATE_COLLAPSED == bottomSheetBehavior.getState()) {
            hideView(binding.collapsibleView);
            binding.collapsedLayout.setVisibility(View.VISIBLE);
            // Recurring payments hide the payment-mode label. A null request counts as
            // non-recurring.
            if (iapInitRequest != null && iapInitRequest.isRecurringPayment()) {
                binding.txtPaymentMode.setVisibility(View.GONE);
            } else {
                binding.txtPaymentMode.setVisibility(View.VISIBLE);
            }
            if (!isTpvEnabled) {
                binding.paymentOptionsLayout.setVisibility(View.VISIBLE);
            }
            binding.appBarLayout.setVisibility(View.VISIBLE);
        }
        // The checkbox state is passed into the adapter's constructor, so toggling it builds a new
        // adapter over the same paymentOptions instead of updating the old one.
        binding.walletCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            paymentModeAdapter = createAdapter();
            primaryRecyclerView.setAdapter(paymentModeAdapter);

        });

        // The listener gets a reference to this sheet so it can react to the sheet's state
        // changes.
        bottomSheetBehavior.addBottomSheetCallback(new SheetStateListener(this));


        // Notifies the host with the full transaction state first and dismisses afterwards. The
        // back-key path below does the same two steps in the opposite order.
        binding.closeButton.setOnClickListener(v -> {
            ((ElvevioPaymentV2Activity) paymentNavigator).onPaymentSheetCancelled(
                    payMode,          // payMode
                    amountPayable,                       // amount
                    iapInitRequest,                   // iapInitRequest
                    iapInitResponse,                  // iapInitResponse
                    isSelectedFlow,                      // isSelectedFlow
                    payLink,                          // payLink
                    masterQrLink,                     // masterQrLink
                    pendingCard,      // PaymentCardsResponse
                    txnReference,
                    sessionToken,
                    extraParams
            );
            dismiss();
        });

        // Collapses the expandable area to zero height whatever branch ran above.
        hideView(binding.collapsibleView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        primaryRecyclerView.setLayoutManager(linearLayoutManager);

        // Scoped to the activity, so this returns the same PaymentViewModel instance that the
        // activity and its other fragments get.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());

        paymentViewModel = viewModelProvider.get(PaymentViewModel.class);
        UpiViewModel upiViewModel = new ViewModelProvider(getActivity()).get(UpiViewModel.class);

        // The TPV bank grid shows three banks per row.
        bankRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Called last, after both recyclers have layout managers. Its response handlers set
        // adapters on those recyclers.
        loadPayModes();


        // The listener sees both key down and key up. Only the up event of back dismisses and
        // notifies, returning true to consume it. Every other event, including the back key's
        // down, returns false.
        bottomSheetDialog.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == android.view.KeyEvent.ACTION_UP) {
                    dismiss();

                    ((ElvevioPaymentV2Activity) paymentNavigator).onPaymentSheetCancelled(
                            payMode,          // payMode
                            amountPayable,                       // amount
                            iapInitRequest,                   // iapInitRequest
                            iapInitResponse,                  // iapInitResponse
                            isSelectedFlow,                      // isSelectedFlow
                            payLink,                          // payLink
                            masterQrLink,                     // masterQrLink
                            pendingCard,      // PaymentCardsResponse
                            txnReference,
                            sessionToken,
                            extraParams
                    );
                    return true;
                }
            }
            return false;
        });

        return bottomSheetDialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, including when it returns from another activity, the
        // sheet goes back to collapsed.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Showing is skipped while the progress fragment is already added, so repeated true calls do
     * not stack dialogs. A false call dismisses whenever the field is non-null.
     */
    public void showWait(boolean needToShow) {

        if (needToShow) {

            if (this.progressDialog != null && !this.progressDialog.isAdded()) {
                progressDialog.show(getChildFragmentManager(), "progress_dialog_fragment");
            }

        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The analytics event is built inside its own try, so a failure there is swallowed and the
     * net-bank request is still sent. The response is observed on the activity's lifecycle.
     */
    public void fetchNetBankList() {
        try {
            HashMap<String, Object> netBankListrequestMap = new HashMap<>();
            netBankListrequestMap.put("service_time", ElvevioEventService.getServiceTime());
            netBankListrequestMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            netBankListrequestMap.put("pay_mode", payMode);

            netBankListrequestMap.put("event_type", 1);
            ElvevioEventService.createEventIntent(getActivity(), "payment_api_get_net_bank_list_request", netBankListrequestMap);

        } catch (Exception e) {
            e.toString();
        }
        ApiClient.getRetrofit(PaymentApi.class, null).fetchNetBanks().observe(getActivity(), this::onNetBankListResponse);
    }

    public void verifyCardBin(PaymentOptionsAdapter.CardInput cardInput) {
        // Takes the first six characters, removes spaces and parses the result as an int. An input
        // shorter than six characters, or one with other non-digits, throws from substring or
        // parseInt before any request is made.
        int bin = Integer.parseInt(cardInput.cardNumber.substring(0, 6).replace(" ", ""));
        ApiClient.getRetrofit(PaymentApi.class, null).verifyBin(bin).observe(getActivity(),
                response -> onVerifyBinResponse(cardInput, response));
    }

    private void onVerifyBinResponse(PaymentOptionsAdapter.CardInput cardInput, ApiResponse response) {
        // Only a non-null resource whose result code matches SUCCESS, ignoring case, builds the
        // card. Any other response just hides the wait dialog and shows no message.
        if (response.getResource() != null && ((VerifyBinResponse) response.getResource()).getResCode().equalsIgnoreCase(ElvevioResponseCode.SUCCESS)) {
            VerifyBinResponse verifyBinResponse = (VerifyBinResponse) response.getResource();

            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("service_time", ElvevioEventService.getServiceTime());
                map.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));

                if (cardInput.cardNumber != null && !cardInput.cardNumber.isEmpty()) {
                    map.put("bin_used", cardInput.cardNumber.substring(0, 6).replace(" ", ""));
                }

                if (verifyBinResponse.getData() != null) {
                    map.put("card_association", verifyBinResponse.getData().getCardAssociationId());
                }
                map = ElvevioEventService.fillStatusMap(String.valueOf(verifyBinResponse.getResCode()), verifyBinResponse.getResDesc(), map);
                map.put("event_type", 1);
                ElvevioEventService.createEventIntent(getActivity(), "payment_api_verify_bin_response", map);
            } catch (Exception e) {
                e.getMessage();
            }

            // Unlike the event block above, this reads getData() without a null check.
            String cardAssoc = ((VerifyBinResponse) response.getResource()).getData().getCardAssociationId();
            String cardunion = ((VerifyBinResponse) response.getResource()).getData().getCardUnion();

            AddCard addCard = new AddCard();
            addCard.setCategory("lc");
            addCard.setCustomerId(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));

            LinkedCardInfo linkedCardInfo = new LinkedCardInfo();

            linkedCardInfo.setCardExpiryYYYY(cardInput.expiryYear);
            linkedCardInfo.setNameOnCard(cardInput.nameOnCard);
            FragmentActivity activity = requireActivity();
            // The country code comes from the cached value, then from the theme's countryCode, and
            // otherwise falls back to the literal "91" below.
            String defaultcode = ThemeHelper.cachedTheme;
            if (defaultcode == null) {
                ThemeConfig themeConfig = UiUtil.getTheme(activity);
                defaultcode = !TextUtils.isEmpty(themeConfig.countryCode) ? themeConfig.countryCode : "91";
            }
            linkedCardInfo.setCountryCode(defaultcode);
            // These are fixed values for a card added here: source "onfly", onUs 0, an empty bank
            // name, not primary, and card type "credit".
            linkedCardInfo.setAddedSource("onfly");
            linkedCardInfo.setOnUs(0);
            linkedCardInfo.setCardExpiryMM(cardInput.expiryMonth);
            linkedCardInfo.setCardAssociation(cardAssoc);
            linkedCardInfo.setBankName("");

            linkedCardInfo.setPrimary(false);
            linkedCardInfo.setCardUnion(cardunion);
            linkedCardInfo.setCardNumber(cardInput.cardNumber);
            linkedCardInfo.setCardType("credit");

            addCard.setLinkedCardInfo(linkedCardInfo);
            addCard.setMobile(SecurePrefHandler.getFromPref("DEFAULT_MOBILE"));

            // The CVV is kept in cardToken and later passed as the token once the add-card call
            // succeeds.
            cardToken = cardInput.cvv;
            pendingCard = new PaymentCardsResponse();
            // The regex replaces every word character that has four more word characters after it.
            // For example, "4111111111111111" becomes "************1111".
            pendingCard.setCardMask(cardInput.cardNumber.replaceAll("\\w(?=\\w{4})", "*"));
            pendingCard.setCardAssociation(((VerifyBinResponse) response.getResource()).getData().getCardAssociationId());
            pendingCard.setNameOnCard(cardInput.nameOnCard);
            pendingCard.setAliasName(cardInput.nameOnCard);

            try {
                HashMap<String, Object> reqeustMap = new HashMap<>();
                reqeustMap.put("service_time", ElvevioEventService.getServiceTime());
                reqeustMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
                reqeustMap.put("category", addCard.getCategory());
                if (addCard.getLinkedCardInfo() != null && addCard.getLinkedCardInfo().getCardNumber() != null && !addCard.getLinkedCardInfo().getCardNumber().isEmpty()) {
                    reqeustMap.put("bin_used", addCard.getLinkedCardInfo().getCardNumber().substring(0, 6).replace(" ", ""));
                }
                if (addCard.getLinkedCardInfo() != null) {
                    reqeustMap.put("card_union", addCard.getLinkedCardInfo().getCardUnion());
                    reqeustMap.put("card_association", addCard.getLinkedCardInfo().getCardAssociation());
                    reqeustMap.put("card_type", addCard.getLinkedCardInfo().getCardType());
                    reqeustMap.put("bank_name", addCard.getLinkedCardInfo().getBankName());
                    reqeustMap.put("on_us", addCard.getLinkedCardInfo().getOnUs());
                }

                reqeustMap.put("customer_id", addCard.getCustomerId());
                reqeustMap.put("event_type", 1);
                ElvevioEventService.createEventIntent(getActivity(), "payment_api_add_card_request", reqeustMap);
            } catch (Exception e) {
                e.getMessage();
            }

            // Runs after the add-card request event, whose failure is swallowed.
            requestAddCard(addCard);
        }else{
            showWait(false);
        }
    }

    public void requestAddCard(AddCard addCard) {

        // Sends the add-card call with the fixed first argument shown. The callback keeps the
        // AddCard so the response handler can log its BIN.
        ApiClient.getRetrofit(PaymentApi.class, null).addCard("6022", addCard).observe(getActivity(), (ApiResponse response) -> {
            onAddCardResponse(addCard, response);
        });
    }

    public void loadPayModes() {
        // The message is set before showWait(true), so the progress dialog shows this text.
        progressDialog.message = getString(R.string.label_fetch_pay_mode);
        showWait(true);
        ModeOfPay modeOfPay = new ModeOfPay();
        modeOfPay.setCustomerId(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
        modeOfPay.setMobile(SecurePrefHandler.getFromPref("DEFAULT_MOBILE"));
        modeOfPay.setSupportedPaymentMode(payMode);
        // Starts a new row list on each load, so a reload does not duplicate rows.
        paymentOptions = new ArrayList();
        try {
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("service_time", ElvevioEventService.getServiceTime());
            requestMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            requestMap.put("pay_mode", payMode);

            requestMap.put("event_type", 1);
            ElvevioEventService.createEventIntent(getActivity(), "payment_api_pay_mode_request", requestMap);
        } catch (Exception e) {
            e.getMessage();
        }

        // The gateway path uses the shared PaymentFlow instance and overwrites its requestData and
        // callback on each call. The callback class shown below only handles errors.
        if (upiConfig != null) {
            upiSession = PaymentFlow.getInstance();
            FragmentActivity activity = requireActivity();
            upiSession.requestData = upiConfig;
            upiSession.callback = new PaymentModeSheetCallback(this);
            upiSession.startPayment(activity);
        } else {
            // When upiConfig is null, the pay-modes API call takes its place, with
            // onPayModesResponse handling the reply.
            ApiClient.getRetrofit(PaymentApi.class, null).fetchPayModes(modeOfPay).observe(getActivity(), this::onPayModesResponse);
        }

    }

    private void onPayModesResponse(ApiResponse response) {
        // Hides the wait before branching, so both the success and the failure path start with it
        // dismissed.
        showWait(false);
        Objects.toString(response);
        PaymentModes modes = (PaymentModes) response.getResource();
        // Success needs both a successful API response and a result code of 200 in the body.
        if (response.isSuccess() && modes.getResCode() == 200) {
            logPayModeResponse(response, modes);
            if (paymentOptions != null) {


                // On success, "ALL" gives LC and UPI. Any other value keeps only trimmed parts
                // equal to LC or UPI, ignoring case, in their original case. For example, "lc, NB,
                // UPI" gives ["lc", "UPI"].
                if (!payMode.isEmpty()) {
                    String payModeparts[] = payMode.split(",");
                    List<String> newList = new ArrayList<String>();
                    if (payModeparts == null || payModeparts.length < 1 || payMode.equals("ALL")) {
                        newList.add("LC");
                        newList.add("UPI");
                    } else {
                        for (int i = 0; i < payModeparts.length; i++) {
                            String temp = payModeparts[i].trim();
                            if (temp.equalsIgnoreCase("LC")) {
                                newList.add(temp);
                            }
                            if (temp.equalsIgnoreCase("UPI")) {
                                newList.add(temp);
                            }
                        }
                    }
                    // The filtered list is stored on the data through setEmpty. onPayModesLoaded
                    // reads it back through getEmpty to add the pay-mode rows.
                    if (modes.getData() != null)
                        modes.getData().setEmpty(newList);
                    // The net-bank request starts here, before netBanks is assigned below. Its
                    // handler reads netBanks only when the reply arrives.
                    fetchNetBankList();
                }
                try {
                    // Cards, accounts and wallets stay null when absent, and buildPaymentOptions
                    // skips null lists. netBanks and specificApps fall back to empty lists.
                    List<LinkedCards> linkedCardsList = modes.getData() != null && modes.getData().getLinkedCards() != null ? modes.getData().getLinkedCards() : null;
                    List<Accounts> accountsList = modes.getData() != null && modes.getData().getAccounts() != null ? modes.getData().getAccounts() : null;

                    List<Wallets> walletsList = modes.getData() != null && modes.getData().getWallets() != null ? modes.getData().getWallets() : null;

                    netBanks = modes.getData() != null && modes.getData().getNetBankList() != null ? modes.getData().getNetBankList() : new ArrayList<>();

                    specificApps = modes.getData() != null && modes.getData().getSpecificApps() != null ? modes.getData().getSpecificApps() : new ArrayList<>();
                    if (modes.getData() != null)
                        isSpecificIntentEnabled = modes.getData().isSpecificIntentEnabled();

                    // An exception while building rows, for example a card mask shorter than four
                    // characters, is swallowed here. The rows added so far stay, and
                    // onPayModesLoaded still runs.
                    buildPaymentOptions(modes, linkedCardsList, walletsList, accountsList);
                } catch (Exception e) {
                    e.toString();
                }


                onPayModesLoaded(modes);

            }
        } else {

            // On failure, a mode list with at most one part gives LC and UPI. For example, "UPI"
            // alone yields ["LC", "UPI"], while "LC,NB" yields ["LC"]. These rows go straight into
            // paymentOptions through addPayModeOptions.
            logPayModeResponse(response, modes);
            if (payMode != null && !payMode.isEmpty()) {
                String payModeparts[] = payMode.split(",");
                List<String> newList = new ArrayList<String>();
                if (payModeparts == null || payModeparts.length <= 1) {
                    newList.add("LC");
                    newList.add("UPI");
                } else {
                    for (int i = 0; i < payModeparts.length; i++) {
                        String temp = payModeparts[i].trim();
                        if (temp.equalsIgnoreCase("LC")) {
                            newList.add(temp);
                        }
                        if (temp.equalsIgnoreCase("UPI")) {
                            newList.add(temp);
                        }
                        // Runs inside the loop, so the data's list is set again after each part is
                        // read. After the last pass it holds the full list.
                        if (modes != null && modes.getData() != null)
                            modes.getData().setEmpty(newList);
                    }
                }
                addPayModeOptions(newList);
            }
        }
    }

    /**
     * Builds the success-event map: the account, the pay mode and status fields, plus the size of
     * each list that is present in the data.
     */
    public HashMap buildPayModeEventParams(PaymentModes modes) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
        requestMap.put("pay_mode", payMode);

        HashMap payModeResponseRequestMap = ElvevioEventService.fillStatusMap(String.valueOf(modes.getResCode()), modes.getResDesc(), requestMap);

        if (modes.getData() != null) {
            if (modes.getData().getLinkedCards() != null) {

                payModeResponseRequestMap.put("linked_accounts_size", modes.getData().getLinkedCards().size());
            }
            if (modes.getData().getAccounts() != null) {
                payModeResponseRequestMap.put("upi_accounts_size", modes.getData().getAccounts().size());
            }
            if (modes.getData().getWallets() != null) {
                payModeResponseRequestMap.put("wallet_accounts_size", modes.getData().getWallets().size());
            }
            if (modes.getData().getNetBankList() != null) {
                payModeResponseRequestMap.put("net_bank_accounts_size", modes.getData().getNetBankList().size());
            }
        }
        return payModeResponseRequestMap;
    }

    /**
     * The response event is sent before the result is checked, so a failed add still gets logged.
     * Any exception in this method is swallowed.
     */
    private void onAddCardResponse(AddCard addCard, ApiResponse response) {
        showWait(false);
        try {
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("service_time", ElvevioEventService.getServiceTime());
            requestMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            if (addCard.getLinkedCardInfo() != null && addCard.getLinkedCardInfo().getCardNumber() != null && !addCard.getLinkedCardInfo().getCardNumber().isEmpty()) {
                requestMap.put("bin_used", addCard.getLinkedCardInfo().getCardNumber().substring(0, 6).replace(" ", ""));
            }

            if (((AddCardResponse) response.getResource()).getData() != null) {
                requestMap.put("card_ref_id", ((AddCardResponse) response.getResource()).getData().getCardRefId());
            }

            if (response.getResource() != null) {
                requestMap = ElvevioEventService.fillStatusMap(String.valueOf(((AddCardResponse) response.getResource()).getResCode()), ((AddCardResponse) response.getResource()).getResDesc(), requestMap);
            }
            requestMap.put("event_type", 1);
            ElvevioEventService.createEventIntent(getActivity(), "payment_api_add_card_response", requestMap);

            // A result code of 1 means the card was added. The new refId completes pendingCard,
            // which is then made the current selection and sent to the host with the stored CVV as
            // the token.
            if (response.getResource() != null && ((AddCardResponse) response.getResource()).getResCode() == 1) {
                int refId = ((AddCardResponse) response.getResource()).getData().getCardRefId();
                pendingCard.setRefId(refId);
                ThemeHelper.paymentCards = pendingCard;
                setPaymentSelection(ThemeHelper.paymentCards);

                ((ElvevioPaymentV2Activity) paymentFlowListener).onPaymentOptionSelected(
                        payMode,                 // payMode
                        amountPayable,           // amount
                        iapInitRequest,          // iapInitRequest
                        iapInitResponse,         // iapInitResponse
                        isSelectedFlow,          // isSelectedFlow
                        payLink,                 // payLink
                        masterQrLink,            // masterQrLink
                        pendingCard,             // PaymentCardsResponse
                        cardToken,               // cardToken/token
                        false,
                        selectedPaymentLink,     // selectedPaymentLink
                        selectedPaymentType,     // selectedPaymentType
                        txnReference,            // txnReference
                        extraParamsJson,         // extraParamsJson
                        sessionToken,            // sessionToken
                        extraParams,             // extraParams Map
                        null,                    // bank (no bank selected in this flow)
                        isWalletEnabled,         // isWalletEnabled
                        binding.walletCheckBox.isChecked(),
                        performDebitResponse,    // performDebitResponse
                        null
                );
            } else {
                // A failure shows the server's description only when a result code is present.
                // Otherwise nothing is shown.
                if (response.getResource() != null && ((AddCardResponse) response.getResource()).getResCode() != null) {
                    UIUtil.showMsg(getActivity(), ((AddCardResponse) response.getResource()).getResDesc());
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Does nothing for a null response or resource. Otherwise it logs the bank count and status,
     * then hands the list to populateNetBanks.
     */
    private void onNetBankListResponse(ApiResponse response) {
        if (response != null && response.getResource() != null) {

            try {
                HashMap<String, Object> reqeustMap = new HashMap<>();
                reqeustMap.put("service_time", ElvevioEventService.getServiceTime());
                reqeustMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
                reqeustMap.put("pay_mode", payMode);
                if (response.getResource() != null) {
                    reqeustMap.put("no_of_banks", ((NetbankingListResponse) response.getResource()).getData().size());
                    reqeustMap = ElvevioEventService.fillStatusMap(String.valueOf(((NetbankingListResponse) response.getResource()).getResCode()), ((NetbankingListResponse) response.getResource()).getResDesc(), reqeustMap);
                }
                reqeustMap.put("event_type", 1);
                ElvevioEventService.createEventIntent(getActivity(), "payment_api_get_net_bank_list_response", reqeustMap);
            } catch (Exception e) {
                e.getMessage();
            }


            netbankingResponse = (NetbankingListResponse) response.getResource();
            // Creates the shared bank-list cache the first time a list arrives and keeps any
            // existing instance.
            if (BankListCache.instance == null) {
                BankListCache.instance = new BankListCache();
            }
            populateNetBanks(netbankingResponse, netBanks);

        }
    }

    /**
     * Logs a selection event (event_type 3) and a BIN request event (event_type 1), each in its
     * own try. The BIN check then runs even if either log fails.
     */
    public void onCardSubmitted(PaymentOptionsAdapter.CardInput cardInput) {
        try {
            HashMap<String, Object> reqeustMap = new HashMap<>();
            reqeustMap.put("service_time", ElvevioEventService.getServiceTime());
            reqeustMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));

            reqeustMap.put("selected_pay_type", "NEW_CARD");

            reqeustMap.put("event_type", 3);
            ElvevioEventService.createEventIntent(getActivity(), "ui_payment_selection", reqeustMap);
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            HashMap<String, Object> reqeustMap = new HashMap<>();
            reqeustMap.put("service_time", ElvevioEventService.getServiceTime());
            reqeustMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
            reqeustMap.put("pay_mode", payMode);

            if (cardInput.cardNumber != null && !cardInput.cardNumber.isEmpty()) {
                reqeustMap.put("bin_used", cardInput.cardNumber.substring(0, 6).replace(" ", ""));
            }
            reqeustMap.put("event_type", 1);
            ElvevioEventService.createEventIntent(getActivity(), "payment_api_verify_bin_request", reqeustMap);
        } catch (Exception e) {
            e.getMessage();
        }

        verifyCardBin(cardInput);
    }


    public void onPayModesLoaded(PaymentModes modes) {
        // With no modes, the list gets a single pay-mode row (type 1) labelled with the card
        // string.
        if (modes == null) {
            PaymentCardsResponse emptyCards = new PaymentCardsResponse();
            emptyCards.setPaymentMode(getString(R.string.lc_payment));
            emptyCards.setType(1);
            paymentOptions.add(emptyCards);
            paymentModeAdapter = createAdapter();
            primaryRecyclerView.setAdapter(paymentModeAdapter);
        } else {

            topBanks = new ArrayList<>();
            if (netBanks != null && !netBanks.isEmpty()) {
                // at most the first six banks are shown as top banks
                topBanks.addAll(netBanks.subList(0, Math.min(6, netBanks.size())));
            }

            // The adapter is created before the rows below are added. It learns of them only
            // through the notifyDataSetChanged at the end of this block.
            paymentModeAdapter = createAdapter();

            primaryRecyclerView.setAdapter(paymentModeAdapter);
            if (paymentModeAdapter != null) {

                // Adds one type-1 row for each mode left by the filtering in onPayModesResponse.
                addPayModeOptions(modes.getData().getEmpty());


                List<String> newList = modes.getData().getEmpty();

                try {
                    // A net-banking row (type 5) is added only when there is at least one mode and
                    // the pay modes returned at least one bank.
                    if (!newList.isEmpty() && netBanks != null && !netBanks.isEmpty()) {
                        PaymentCardsResponse cardsResponse = new PaymentCardsResponse();
                        cardsResponse.setPaymentMode("NB");
                        cardsResponse.setType(5);
                        paymentOptions.add(cardsResponse);
                    }
                    ((ElvevioPaymentV2Activity) paymentFlowListener).showWait(false);
                } catch (Exception e) {
                    e.toString();
                }

                List<String> upi = modes.getData().getEmpty();
                try {
                    // With at least one mode and no QR request, the VPA collect row (type 6) is
                    // added before the UPI intent row (type 8).
                    if (!upi.isEmpty() && qrRequest==null) {
                        // the pay-by-VPA (UPI collect) row goes before the UPI apps row
                        PaymentCardsResponse vpaRow = new PaymentCardsResponse();
                        vpaRow.setPaymentMode(getString(R.string.upi_payment_collect));
                        vpaRow.setType(6);
                        paymentOptions.add(vpaRow);
                        PaymentCardsResponse cardsResponse = new PaymentCardsResponse();
                        cardsResponse.setPaymentMode("UPI INTENT");
                        cardsResponse.setType(8);
                        paymentOptions.add(cardsResponse);
                    }
                    ((ElvevioPaymentV2Activity) paymentFlowListener).showWait(false);
                } catch (Exception e) {
                    e.toString();
                }

                paymentModeAdapter.notifyDataSetChanged();
            }
        }
        ((ElvevioPaymentV2Activity) paymentFlowListener).showWait(false);

    }

    private void onBankListResult(ActivityResult activityResult) {
        activityResult.toString();
        // Coming back from the bank list by back scrolls to the last row and expands the sheet. A
        // bank result is passed to onBankSelected only when it carries the selectedBank extra. Any
        // other result code is set on the host activity, which then finishes.
        if (activityResult.getResultCode() == ElvevioResponseCode.BACK_PRESS_FROM_NETBANK) {
            primaryRecyclerView.scrollToPosition(paymentModeAdapter.paymentCards.size() - 1);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        } else if (activityResult.getResultCode() == PaymentConstants.SDK_NETBANK_RESULT_CODE) {
            if (activityResult.getData() != null && activityResult.getData().hasExtra("selectedBank")) {
                onBankSelected((NetBank) activityResult.getData().getSerializableExtra("selectedBank"));
            }
        } else {
            getActivity().setResult(activityResult.getResultCode(), activityResult.getData());
            getActivity().finish();
        }
    }

    public void onBankSelected(NetBank bank) {
        // Only in TPV mode, and only with a bank that has a code, is a confirmation dialog shown
        // first. Every other case goes straight to proceedWithBank.
        if (isTpvEnabled && bank != null && bank.getBankCode() != null) {
            String bankDialogMsg = getString(R.string.label_bank_acc) + ThemeHelper.maskAccountNumber(bankAccountNo).replace("*", "") + "?";
            String updateSplit = getString(R.string.label_waning_selected_bank) + " " + bankDialogMsg;
            SpannableString dialogSplit = new SpannableString(updateSplit);
            // The bold span runs from where the account text starts to the end of the message. For
            // example, "Warning Account 1234?" bolds "Account 1234?".
            dialogSplit.setSpan(new StyleSpan(Typeface.BOLD), updateSplit.indexOf(bankDialogMsg), updateSplit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The dialog is not cancelable. Its listener receives this sheet and the chosen bank.
            confirmDialog = AlertDialogFragment.newInstanceWithSecondary(getString(R.string.label_select_correct_bank), updateSplit, getActivity().getString(R.string.label_proceed), getActivity().getString(R.string.label_cancel), new NetBankDialogListener(this, bank));
            confirmDialog.setCancelable(false);
            confirmDialog.show(getActivity().getSupportFragmentManager(), "");
        } else {
            proceedWithBank(bank);
        }
    }

    public void proceedWithBank(NetBank bank) {
        // A bank with a code goes to the host as the selection. A null bank, or one without a
        // code, opens the full bank list screen instead.
        if (bank != null && bank.getBankCode() != null) {

            ((ElvevioPaymentV2Activity) paymentFlowListener).onPaymentOptionSelected(
                    payMode,
                    amountPayable,
                    iapInitRequest,
                    iapInitResponse,
                    isSelectedFlow,
                    payLink,
                    masterQrLink,
                    pendingCard,     // PaymentCardsResponse
                    cardToken,
                    false,
                    selectedPaymentLink,
                    selectedPaymentType,
                    txnReference,
                    extraParamsJson,
                    sessionToken,
                    extraParams,
                    bank,            // <-- NetBank parameter
                    isWalletEnabled,
                    binding.walletCheckBox.isChecked(),
                    performDebitResponse,
                    null
            );

        } else {
            Intent intn = new Intent(getActivity(), BankListActivity.class);
            // Passes the full net-bank list, the top banks, the transaction objects, the amount
            // text, the account number and the TPV flag to the bank list screen. Its result comes
            // back in onBankListResult.
            intn.putExtra("bankList", (Serializable) netBanks);
            intn.putExtra("topBanklist", topBanks);
            intn.putExtra("iapInitResponse", iapInitResponse);
            intn.putExtra("iapInitRequest", iapInitRequest);
            intn.putExtra("amountPayable", amountPayable);
            intn.putExtra("bankAccNo", bankAccountNo);
            intn.putExtra("isTPV", isTpvEnabled);
            bankListLauncher.launch(intn);
        }
    }

    /**
     * Sends nothing when either the response or the modes is null. Both branches log the same
     * event name: success adds list sizes, and failure adds the service time and status.
     */
    public void logPayModeResponse(ApiResponse<PaymentModes> response, PaymentModes modes) {
        if (response != null && modes != null) {
            try {
                if (response.isSuccess() && modes.getResCode() == 200) {
                    HashMap requestMap = buildPayModeEventParams(modes);
                    requestMap.put("event_type", 1);
                    ElvevioEventService.createEventIntent(getActivity(), "payment_api_pay_mode_response", requestMap);
                } else {

                    try {
                        HashMap<String, Object> payModeResponseRequestMap = new HashMap<>();
                        payModeResponseRequestMap.put("service_time", ElvevioEventService.getServiceTime());
                        payModeResponseRequestMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
                        payModeResponseRequestMap.put("pay_mode", payMode);

                        payModeResponseRequestMap = ElvevioEventService.fillStatusMap(String.valueOf(modes.getResCode()), modes.getResDesc(), payModeResponseRequestMap);
                        payModeResponseRequestMap.put("event_type", 1);
                        ElvevioEventService.createEventIntent(getActivity(), "payment_api_pay_mode_response", payModeResponseRequestMap);
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    public PaymentOptionsAdapter createAdapter() {
        // Creates a fresh adapter over the shared paymentOptions list. The checkbox state, the
        // rounded wallet balance and the top banks are read at this moment, so later changes need
        // another call to this method.
        paymentModeAdapter = new PaymentOptionsAdapter((double) walletBalance, paymentOptions, getContext(), topBanks, isSpecificIntentEnabled, specificApps, iapInitRequest, paymentConfig, LanguageUtil.isLayoutRtl(requireActivity()), getActivity().getSupportFragmentManager(), new PaymentActionHandler() {
            @Override
            public void onPayAction(PaymentCardsResponse cards, String token) {
                try {
                    HashMap<String, Object> payModeResponseRequestMap = new HashMap<>();
                    payModeResponseRequestMap.put("service_time", ElvevioEventService.getServiceTime());
                    payModeResponseRequestMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
                    // Logs the row's numeric type as the selected type. The txn_type value is a
                    // fixed text.
                    payModeResponseRequestMap.put("selected_pay_type", cards.getType());

                    payModeResponseRequestMap.put("txn_type", "0-LINKED, 2-WALLET, 3-UPI");
                    payModeResponseRequestMap.put("event_type", 3);
                    ElvevioEventService.createEventIntent(getActivity(), "ui_payment_selection", payModeResponseRequestMap);
                } catch (Exception e) {
                    e.getMessage();
                }
                // UPI account rows (type 3) send no token. Every other row sends the adapter's
                // token, which is also kept in cardToken.
                if (cards.getType() == 3) {
                    ThemeHelper.paymentCards = cards;
                    setPaymentSelection(cards);
                    ((ElvevioPaymentV2Activity) paymentFlowListener).onPaymentOptionSelected(
                            payMode,
                            amountPayable,
                            iapInitRequest,
                            iapInitResponse,
                            isSelectedFlow,
                            payLink,
                            masterQrLink,
                            cards,          // PaymentCardsResponse
                            null,           // token
                            false,
                            selectedPaymentLink,
                            selectedPaymentType,
                            txnReference,
                            extraParamsJson,
                            sessionToken,
                            extraParams,
                            null,           // bank (no bank selected here)
                            isWalletEnabled,
                            binding.walletCheckBox.isChecked(),
                            performDebitResponse,
                            null
                    );                } else {
                    ThemeHelper.paymentCards = cards;
                    setPaymentSelection(cards);
                    cardToken = token;
                    ((ElvevioPaymentV2Activity) paymentFlowListener).onPaymentOptionSelected(
                            payMode,
                            amountPayable,
                            iapInitRequest,
                            iapInitResponse,
                            isSelectedFlow,
                            payLink,
                            masterQrLink,
                            cards,            // PaymentCardsResponse
                            token,            // token
                            false,
                            selectedPaymentLink,
                            selectedPaymentType,
                            txnReference,
                            extraParamsJson,
                            sessionToken,
                            extraParams,
                            null,             // bank (no bank selected here)
                            isWalletEnabled,
                            binding.walletCheckBox.isChecked(),
                            performDebitResponse,
                            null
                    );
                }
            }

            @Override
            public void onAddClick() {
                // Sends the host a selection with the flag argument set to true and no token.
                // pendingCard is passed as it currently stands.
                try {
                    HashMap<String, Object> payModeResponseRequestMap = new HashMap<>();
                    payModeResponseRequestMap.put("service_time", ElvevioEventService.getServiceTime());
                    payModeResponseRequestMap.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));

                    payModeResponseRequestMap.put("selected_pay_type", "NEW_UPI");
                    payModeResponseRequestMap.put("event_type", 3);
                    ElvevioEventService.createEventIntent(getActivity(), "ui_payment_selection", payModeResponseRequestMap);
                } catch (Exception e) {
                    e.getMessage();
                }
                ((ElvevioPaymentV2Activity) paymentFlowListener).onPaymentOptionSelected(
                        payMode,                 // payMode
                        amountPayable,           // amount
                        iapInitRequest,          // iapInitRequest
                        iapInitResponse,         // iapInitResponse
                        isSelectedFlow,          // isSelectedFlow
                        payLink,                 // payLink
                        masterQrLink,            // masterQrLink
                        pendingCard,             // PaymentCardsResponse
                        null,                    // token
                        true,
                        selectedPaymentLink,     // selectedPaymentLink
                        selectedPaymentType,     // selectedPaymentType
                        txnReference,            // txnReference
                        extraParamsJson,         // extraParamsJson
                        sessionToken,            // sessionToken
                        extraParams,             // extraParams Map
                        null,                    // bank
                        isWalletEnabled,
                        binding.walletCheckBox.isChecked(),
                        performDebitResponse,
                        null
                );
            }


            @Override
            public void onNewCardPay(PaymentOptionsAdapter.CardInput cardInput) {
                onCardSubmitted(cardInput);
            }

            @Override
            public void onNetBankSelected(NetBank bank) {
                onBankSelected(bank);
            }

            // Sends a selection with no card and no token, passing the entered VPA as the last
            // argument.
            @Override
            public void onPayActionWithVpa(String vpa) {
                ((ElvevioPaymentV2Activity) paymentFlowListener).onPaymentOptionSelected(payMode, amountPayable,
                        iapInitRequest, iapInitResponse, isSelectedFlow, payLink, masterQrLink, null, null, false,
                        selectedPaymentLink, selectedPaymentType, txnReference, extraParamsJson, sessionToken,
                        extraParams, null, isWalletEnabled, binding.walletCheckBox.isChecked(), performDebitResponse,
                        vpa);
            }

            @Override
            public void onPayActionV2(boolean isFromCollect, SpecificApps specificapp) {
                // Starts the UPI intent through the host only when a listener is set. Otherwise
                // the tap does nothing.
                if (paymentFlowListener != null) {
                    ((ElvevioPaymentV2Activity) paymentFlowListener).startUpiIntent(isFromCollect, specificapp);
                }
            }

        }, isWalletEnabled, binding.walletCheckBox.isChecked(), columnCount
);
        return paymentModeAdapter;
    }


    /**
     * Hides the view by setting its height to 0, so it stays in the layout and keeps its
     * visibility flag. The view must already have LayoutParams.
     */
    public void hideView(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = 0;
        v.setLayoutParams(params);
    }

    public void setPaymentSelection(PaymentCardsResponse cardsResponse) {
        // Card association "V" selects payLink with MVISA, and "mastercard" selects masterQrLink
        // with MASTER_QR, both ignoring case. Any other association leaves the previous choice
        // unchanged. Without an association, wallet (type 2) and UPI account (type 3) rows select
        // payLink with MVISA.
        if (cardsResponse.getCardAssociation() != null) {
            if (cardsResponse.getCardAssociation().equalsIgnoreCase("V")) {
                selectedPaymentLink = payLink;
                selectedPaymentType = "MVISA";
            } else if (cardsResponse.getCardAssociation().equalsIgnoreCase("mastercard")) {
                selectedPaymentLink = masterQrLink;
                selectedPaymentType = "MASTER_QR";
            }
        } else if (cardsResponse.getType() == 2) {
            selectedPaymentLink = payLink;
            selectedPaymentType = "MVISA";
        } else if (cardsResponse.getType() == 3) {
            selectedPaymentLink = payLink;
            selectedPaymentType = "MVISA";
        }
    }

    public void updateAmountText(PaymentCardsResponse walletCard, IapInitRequest iapInitRequest, QRInitRequest qrInitRequest) {
        // Computes the amount left after the wallet. A balance of 0, or one above totalAmount,
        // leaves totalAmount. Otherwise the result is the difference: for example, a total of
        // 50000 and a balance of 20000 give 30000, so walletBalance becomes 300.0.
        double amountToPay = walletCard.getBalance();

        try {
            if (amountToPay == 0) {
                amountToPay = totalAmount;
            } else if (amountToPay > totalAmount) {
                amountToPay = totalAmount;
            } else {
                amountToPay = totalAmount - amountToPay;
            }
        } catch (Exception e) {
            e.toString();
            amountToPay = totalAmount;
        }
        walletBalance = amountToPay / 100;
        // A non-null iapInitRequest is used ahead of the QR request. When both are null, no text
        // is set.
        if (iapInitRequest != null) {
            if (walletCard.getBalance() == 0) {// Balance is zero Load Money flow

                // Amounts are shown divided by 100.0, so a transaction amount of 50000 shows as
                // 500.0 after the currency symbol.
                binding.walletAmountText.setText(Html.fromHtml("Load <b>" + walletAccount.getCurrencySymbol() + iapInitRequest.getTxnAmt() / 100.0 + "</b> " + getString(R.string.label_to_bankezy_wallet)));

                return;

            } else if (walletCard.getBalance() > iapInitRequest.getTxnAmt()) { // Balance greater than amount payable so deduct full amount

                binding.walletAmountText.setText(Html.fromHtml("Pay <b>" + walletAccount.getCurrencySymbol() + iapInitRequest.getTxnAmt() / 100.0 + "</b> " + getString(R.string.label_from_bankezy_wallet)));

                return;
            } else {
                // A balance equal to the amount also reaches this branch, because the check above
                // uses a strict greater-than. That shows the same figure.
                binding.walletAmountText.setText(Html.fromHtml("Pay <b>" + walletAccount.getCurrencySymbol() + walletCard.getBalance() / 100.0 + "</b> " + getString(R.string.label_from_bankezy_wallet)));

                return;// Balance should opt balance amount
            }
        } else {
            if (qrInitRequest != null) {

                if (walletCard.getBalance() == 0) {// Balance is zero Load Money flow

                    binding.walletAmountText.setText(Html.fromHtml("Load <b>" + walletAccount.getCurrencySymbol() + qrInitRequest.getTransactionAmount() / 100.0 + "</b> " + getString(R.string.label_to_bankezy_wallet)));

                    return;

                } else if (walletCard.getBalance() > qrInitRequest.getTransactionAmount()) { // Balance greater than amount payable so deduct full amount

                    binding.walletAmountText.setText(Html.fromHtml("Pay <b>" + walletAccount.getCurrencySymbol() + qrInitRequest.getTransactionAmount() / 100.0 + "</b> " + getString(R.string.label_from_bankezy_wallet)));

                    return;
                } else {
                    binding.walletAmountText.setText(Html.fromHtml("Pay <b>" + walletAccount.getCurrencySymbol() + walletCard.getBalance() / 100.0 + "</b> " + getString(R.string.label_from_bankezy_wallet)));

                    return;// Balance should opt balance amount
                }
            } else
                return;
        }


    }

    /**
     * to add options in List
     */
    public void addPayModeOptions(List<String> emptyList) {
        // Any exception is swallowed, so the rows added before it stay in paymentOptions.
        try {

            if (!emptyList.isEmpty()) {
                for (int i = 0; i < emptyList.size(); i++) {
                    PaymentCardsResponse cardsResponse;
                    // A UPI entry is skipped while UPI is disabled. Both branches otherwise build
                    // the same type-1 row.
                    if (emptyList.get(i).equalsIgnoreCase("UPI")) {
                        if (AppInfo.isUpiDisabled())
                            continue;

                        cardsResponse = new PaymentCardsResponse();
                        cardsResponse.setPaymentMode(emptyList.get(i));
                        cardsResponse.setType(1);

                    } else {
                        cardsResponse = new PaymentCardsResponse();
                        cardsResponse.setPaymentMode(emptyList.get(i));
                        cardsResponse.setType(1);
                    }
                    paymentOptions.add(cardsResponse);

                }
            }

            ((ElvevioPaymentV2Activity) paymentFlowListener).showWait(false);
        } catch (Exception e) {
            e.toString();
        }
    }

    public void populateNetBanks(NetbankingListResponse netbankingListResponse, List<NetBank> netBanks) {
        // Does nothing unless the pay-modes bank list is non-empty, even when this response has
        // banks.
        if (netBanks != null && !netBanks.isEmpty()) {

            if (netbankingListResponse != null && netbankingListResponse.getData() != null && netbankingListResponse.getData().size() != 0) {
                List<com.elvevio.iapsdk.api.model.netbank.list.Data> data = netbankingListResponse.getData();
                // Each bank is rebuilt with only its code and name. The whole list becomes
                // topBanks, not just six entries.
                ArrayList<NetBank> banks = new ArrayList<>(data.size());
                for (int i = 0; i < data.size(); i++) {
                    NetBank newpanks = new NetBank();
                    newpanks.setBankCode(data.get(i).bankCode);
                    newpanks.setBankName(data.get(i).bankName);
                    banks.add(newpanks);
                }
                topBanks = banks;
            } else {
                topBanks = null;
            }

            try {
                HashMap<String, Object> requestMap = new HashMap<>();
                requestMap.put("service_time", ElvevioEventService.getServiceTime());
                requestMap.put("is_tpv_enabled", isTpvEnabled);
                // In TPV mode a new grid adapter is built over topBanks, its taps are routed to
                // onBankSelected, and the list is swapped for the grid.
                if (isTpvEnabled) {
                    TopBankAdapter topBanksAdapter = new TopBankAdapter(topBanks, getActivity(), this::onBankSelected);
                    bankRecyclerView.setAdapter(topBanksAdapter);
                    topBanksAdapter.banks = topBanks;
                    topBanksAdapter.notifyDataSetChanged();

                    primaryRecyclerView.setVisibility(View.GONE);
                    bankRecyclerView.setVisibility(View.VISIBLE);
                    // The info text ends with "XX" plus the masked account number with its '*'
                    // characters removed. That tail is bolded.
                    String bankDialogMsg = "XX" + ThemeHelper.maskAccountNumber(bankAccountNo).replace("*", "");
                    String updateSplit = getResources().getString(R.string.label_tpv_info) + " " + bankDialogMsg;

                    SpannableString dialogSplit = new SpannableString(updateSplit);
                    dialogSplit.setSpan(new StyleSpan(Typeface.BOLD), updateSplit.indexOf(bankDialogMsg), updateSplit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tpvInfoText.setText(dialogSplit);
                } else {
                    // Outside TPV mode the adapter's bank list is replaced only when topBanks is
                    // non-null, but it is redrawn in either case.
                    if (topBanks != null) {
                        paymentModeAdapter.netBanks = topBanks;
                    }
                    paymentModeAdapter.notifyDataSetChanged();
                }
                requestMap.put("event_type", 3);
                ElvevioEventService.createEventIntent(getActivity(), "payment_ui_load_net_bank", requestMap);
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    public void buildPaymentOptions(PaymentModes modes, List<LinkedCards> linkedCards, List<Wallets> wallets, List<Accounts> accounts) {

        if (wallets != null && !wallets.isEmpty()) {

            for (int i = 0; i < wallets.size(); i++) {
                PaymentCardsResponse paymentCardsResponse1 = null;

                // Only wallets whose product type is "RW", ignoring case, become rows. Other
                // wallets leave the row null and are skipped.
                if ("RW".equalsIgnoreCase(wallets.get(i).getProductType())) {

                    paymentCardsResponse1 = new PaymentCardsResponse();
                    paymentCardsResponse1.setCustomerId(wallets.get(i).getCustomerId());
                    paymentCardsResponse1.setName(wallets.get(i).getName());
                    paymentCardsResponse1.setWalletId(wallets.get(i).getWalletId());
                    paymentCardsResponse1.setMobile(wallets.get(i).getMobile());
                    paymentCardsResponse1.setCardMask(wallets.get(i).getCardMask());
                    paymentCardsResponse1.setBalance(wallets.get(i).getBalance());
                    paymentCardsResponse1.setWalletStatus(wallets.get(i).getWalletStatus());
                    paymentCardsResponse1.setProductType(wallets.get(i).getProductType());
                    paymentCardsResponse1.setTxnProfile(wallets.get(i).getTxnProfile());

                    paymentCardsResponse1.setType(2);
                    if (!selectedWalletId.isEmpty() && selectedWalletId.equalsIgnoreCase(String.valueOf(paymentCardsResponse1.getWalletId()))) {
                        paymentCardsResponse1.setSelcted(true);
                    }

                    // The label shows the balance divided by 100 with two decimals. For example,
                    // 12345 gives " 123.45".
                    paymentCardsResponse1.setBankNameToShow("Paylane Wallet " + walletAccount.getCurrencySymbol() + "" + String.format(" %.2f", paymentCardsResponse1.getBalance() / 100d));
                }

                if (paymentCardsResponse1 != null) {
                    // When the wallet feature is on, the wallet appears in its own layout with an
                    // amount text and a checkbox, not as a list row. When it is off, the wallet
                    // becomes a type-2 row and the list gets a 26-pixel top margin.
                    if (isWalletEnabled) {
                        binding.walletLayout.setVisibility(View.VISIBLE);
                        if (iapInitRequest != null) {
                            updateAmountText(paymentCardsResponse1, iapInitRequest, null);
                        } else if (qrRequest != null) {
                            updateAmountText(paymentCardsResponse1, null, qrRequest);
                        }
                        if (isPreChecked) {
                            binding.walletCheckBox.setChecked(true);
                        }
                    }
                    if (!isWalletEnabled) {
                        paymentOptions.add(paymentCardsResponse1);
                        // A new LinearLayout.LayoutParams is built from the recycler's current
                        // width and height so a top margin can be set on it.
                        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(binding.paymentModesRecycler.getLayoutParams());
                        layoutParams.setMargins(0, 26, 0, 0);
                        binding.paymentModesRecycler.setLayoutParams(layoutParams);
                        binding.walletLayout.setVisibility(View.GONE);
                    }

                }
            }
        }
        if (linkedCards != null && !linkedCards.isEmpty()) {
            for (int i = 0; i < linkedCards.size(); i++) {
                PaymentCardsResponse paymentCardsResponse1 = new PaymentCardsResponse();

                paymentCardsResponse1.setAliasName(linkedCards.get(i).getAliasName());
                paymentCardsResponse1.setRefId(linkedCards.get(i).getRefId());
                paymentCardsResponse1.setNameOnCard(linkedCards.get(i).getNameOnCard());
                paymentCardsResponse1.setStatus(linkedCards.get(i).getStatus());
                paymentCardsResponse1.setCardType(linkedCards.get(i).getCardType());
                paymentCardsResponse1.setCardUnion(linkedCards.get(i).getCardUnion());
                paymentCardsResponse1.setBankName(linkedCards.get(i).getBankName());
                paymentCardsResponse1.setCardAssociation(linkedCards.get(i).getCardAssociation());
                paymentCardsResponse1.setOnUs(linkedCards.get(i).getOnUs());
                paymentCardsResponse1.setCardMask(linkedCards.get(i).getCardMask());
                paymentCardsResponse1.setCardBinAllowed(linkedCards.get(i).isCardBinAllowed());

                paymentCardsResponse1.setType(0);
                if (!selectedWalletId.isEmpty() && selectedWalletId.equalsIgnoreCase(String.valueOf(linkedCards.get(i).getRefId()))) {
                    paymentCardsResponse1.setSelcted(true);
                }
                // The label ends with the last four characters of the card mask. For example, a
                // mask of "XXXXXXXXXXXX1234" gives "Card XX 1234".
                paymentCardsResponse1.setBankNameToShow(linkedCards.get(i).getBankName() + " " + linkedCards.get(i).getCardType() + " Card XX " + linkedCards.get(i).getCardMask().substring(linkedCards.get(i).getCardMask().length() - 4));

                paymentOptions.add(paymentCardsResponse1);

            }
        }
        if (accounts != null && !accounts.isEmpty()) {
            for (int i = 0; i < accounts.size(); i++) {
                PaymentCardsResponse paymentCardsResponse1 = new PaymentCardsResponse();
                paymentCardsResponse1.setBranch(accounts.get(i).getBranch());
                paymentCardsResponse1.setCustomerName(accounts.get(i).getCustomerName());
                paymentCardsResponse1.setIfscCode(accounts.get(i).getIfscCode());
                paymentCardsResponse1.setNickName(accounts.get(i).getNickName());
                paymentCardsResponse1.setPinset(accounts.get(i).getPinset());
                paymentCardsResponse1.setPrimaryAct(accounts.get(i).getPrimaryAct());
                paymentCardsResponse1.setVpa(accounts.get(i).getVpa());
                paymentCardsResponse1.setAccountName(accounts.get(i).getAccountName());
                paymentCardsResponse1.setAccountNo(accounts.get(i).getAccountNo());
                paymentCardsResponse1.setAccountType(accounts.get(i).getAccountType());
                paymentCardsResponse1.setBankAcId(accounts.get(i).getBankAcId());
                paymentCardsResponse1.setBankName(accounts.get(i).getBankName());
                paymentCardsResponse1.setType(3);
                if (!selectedWalletId.isEmpty() && selectedWalletId.equalsIgnoreCase(accounts.get(i).getBankAcId())) {
                    paymentCardsResponse1.setSelcted(true);
                }
                // UPI account rows are type 3. Their label ends with the last four characters of
                // the account number.
                paymentCardsResponse1.setBankNameToShow(accounts.get(i).getBankName() + " UPI XX " + accounts.get(i).getAccountNo().substring(accounts.get(i).getAccountNo().length() - 4));
                paymentOptions.add(paymentCardsResponse1);
            }
        }
    }

    /**
     * Writes every argument to the static fields and returns a fragment whose Bundle is empty.
     * Because the fields are static, a later call changes the values read by any sheet already
     * shown.
     */
    public static PaymentModeSheet newInstance(double totalAmount1, String paymentMode, String amountPayable1, IapInitRequest iapInitRequest1, IapInitResponse iapInitResponse1, PaymentFlowListener paymentFlowListener1, PaymentNavigator paymentNavigator1, boolean isSelectedFlow1, String payLink1, String masterQrLink1, String txnReference1, Map<String, String> extraParams1, String sessionToken1, KeyboardLayoutFixer keyboardConfig, String walletId, boolean isTPVEnabled, String accountNo, boolean isWalletPRO, QRInitRequest qrRequest1, boolean isWalletPreChecked, PerformDebitResponse performWalletResponse) {
        Bundle args = new Bundle();
        PaymentModeSheet fragment = new PaymentModeSheet();
        iapInitRequest = iapInitRequest1;
        selectedWalletId = walletId;
        iapInitResponse = iapInitResponse1;
        qrRequest = qrRequest1;
        payMode = paymentMode;
        amountPayable = amountPayable1;
        paymentFlowListener = paymentFlowListener1;
        isSelectedFlow = isSelectedFlow1;
        payLink = payLink1;
        masterQrLink = masterQrLink1;
        txnReference = txnReference1;
        extraParams = extraParams1;
        paymentConfig = keyboardConfig;
        Gson gson = new Gson();
        // The JSON text is fixed here, so changes made to the map afterwards are not reflected in
        // extraParamsJson.
        extraParamsJson = gson.toJson(extraParams1);
        sessionToken = sessionToken1;
        paymentNavigator = paymentNavigator1;
        bankAccountNo = accountNo;
        isTpvEnabled = isTPVEnabled;
        isWalletEnabled = isWalletPRO;
        loadMoneyProcess = loadMoneyProcess;
        isPreChecked = isWalletPreChecked;
        performDebitResponse = performWalletResponse;
        totalAmount = totalAmount1;
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Marker interfaces. The sheet reaches the host only by casting these to the host payment
     * activity class.
     */
    public interface PaymentFlowListener {
    }

    public interface PaymentNavigator {
    }

    /**
     * The payment actions of the adapter's rows, handled by the sheet.
     */
    public interface PaymentActionHandler extends PaymentOptionsAdapter.PaymentActionListener {
        /**
         * The token is ignored for UPI account rows (type 3) and otherwise forwarded to the host.
         */
        void onPayAction(PaymentCardsResponse cards, String token);

        void onNewCardPay(PaymentOptionsAdapter.CardInput cardInput);

        void onNetBankSelected(NetBank bank);

        void onAddClick();

        /**
         * isFromCollect is passed unchanged to the host's startUpiIntent together with the chosen
         * app.
         */
        void onPayActionV2(boolean isFromCollect, SpecificApps specificApp);

        void onPayActionWithVpa(String vpa);
    }

    /**
     * Hands the gateway flow's errors to the sheet. The flow may answer after the sheet is
     * detached; the message is then dropped.
     */
    public static class PaymentModeSheetCallback implements PaymentFlow.ResultCallback {
        /**
         * The callback holds the sheet directly. showFailure checks isAdded before touching it.
         */
        public final PaymentModeSheet sheet;

        public PaymentModeSheetCallback(PaymentModeSheet sheet) {
            this.sheet = sheet;
        }

        public void showError(String error) {
            // Errors and failures are handled the same way.
            showFailure(error);
        }

        public void showFailure(String error) {
            // The early return keeps requireActivity from throwing once the sheet is detached.
            if (!sheet.isAdded()) return;
            sheet.showWait(false);
            UiUtil.showToast(sheet.requireActivity(), error);
        }
    }
}
