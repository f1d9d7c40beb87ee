/*
 * Lets the user pick one account, wallet or linked card to filter transactions by, or an entry of
 * type 4, which counts as all accounts. onCreateDialog builds the view and calls initUI, which
 * creates the view model and adapter and then calls fetchAccounts. That either redraws a cached
 * list or fetches accounts and logs request and response events. onSelect, the adapter callback,
 * stores the entry in the static FilterFlags.selectedAccount; the apply button reads it, passes it
 * to onTxnMode and dismisses the sheet.
 */
package com.elvevio.walletsdk.txn.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.theme.ThemeConfig;
import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.datavault.ElvevioEventService;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.PayFilterBottomsheetBinding;
import com.elvevio.walletsdk.utils.WalletDetails;

import filterstate.FilterFlags;

import walletlink.WalletLinkControllerViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.Account;
import elvevio.core.sdk.appstart.pojo.fetchAccounts.FetchAccountsResponse;
import elvevio.core.sdk.appstart.pojo.fetchAccounts.LinkedCard;
import elvevio.core.sdk.appstart.pojo.fetchAccounts.ListOfAccounts;
import elvevio.core.sdk.appstart.pojo.fetchAccounts.Wallet;

public class PayFilterBottomSheet extends BottomSheetDialogFragment implements PaymentFilterAdapter.FilterClickInterface {
  /**
   * Static, so every instance shares it: newInstance sets it and a successful fetch replaces it,
   * and a later sheet that finds it non-empty skips the fetch.
   */
  private static List<ListOfAccounts>  listOfAccounts;
  private FilterListener  mFilterListener;
  private static final String TAG = "PayFilterBottomSheet";

  /**
   * Public and not set here; whatever value it holds is passed with every account fetch.
   */
  public boolean isGrouping;

  private PayFilterBottomsheetBinding binding;
  private WalletLinkControllerViewModel walletLinkControllerViewModel;

  private PaymentFilterAdapter recyclerViewAdapter;

  /**
   * A cached, non-empty list with a live adapter is redrawn as is. Otherwise accounts are fetched, and
   * request and response events are logged.
   */
  private void fetchAccounts() {

    // initUI creates the adapter before calling this, so a non-empty cached list always takes this
    // branch and is redrawn without a fetch.
    if (listOfAccounts != null && !listOfAccounts.isEmpty() && recyclerViewAdapter != null) {
      listOfAccounts.toString();

      recyclerViewAdapter.refreshData(listOfAccounts);
      recyclerViewAdapter.notifyDataSetChanged();

    } else {

      binding.loader.setVisibility(View.VISIBLE);

      HashMap<String, String> payLaterMap = new HashMap<>();
      // Customer id is the stored account number, or an empty string when that is missing or
      // empty.
      payLaterMap.put("customer_id", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER") != null && !SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER").isEmpty() ?
        SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER") : "");
      payLaterMap.put("fetch_type", "all");
      payLaterMap.put("request_from", "TxnHistory Filter");
      ElvevioEventService.createEventIntent(requireActivity(), "wallet_fetch_accounts_request", payLaterMap);
      WalletDetails.getInstance().getMobileNumber();
      WalletDetails.getInstance().getBankID();
      WalletDetails.getInstance().getCustomerID();
      // Observed with the fragment as lifecycle owner. Every outcome hides the loader and logs a
      // response event with a status code and description, plus the same customer id, fetch type
      // and source as the request.
      walletLinkControllerViewModel.fetchAccounts("all", isGrouping).observe(this, listResource -> {
        String resdesc ="Failed";
        HashMap<String, String> payLaterResponseMap;
        if (listResource != null && listResource.getResource() != null) {
          if (listResource.isSuccess() ) {
            // A fresh list replaces the static one before it is filled, so a successful fetch
            // never appends to stale entries.
            listOfAccounts = new ArrayList<>();
            payLaterResponseMap = ElvevioEventService.createStatusMap(listResource.getResource().getResCode(), listResource.getResource().getResDesc() != null ? listResource.getResource().getResDesc() : "Pass");
            String count = "0";
            if (listResource.getResource().getData() != null) {
              getAccountCardsList(listResource.getResource());
              // The count includes the leading type-4 entry, so two accounts and one wallet log
              // "4".
              count = "" + listOfAccounts.size();
            }
            else
              showToast(listResource.getResource().getResDesc());
            payLaterResponseMap.put("cards_fetch", count);
          }
          else {

            // On a failed result the toast shows the server description, or the stock failure
            // string when that is empty; the event uses "NA" and "Failed" where the code or
            // description is missing.
            showToast((listResource.getResource().getResDesc() != null && !listResource.getResource().getResDesc().isEmpty() ? listResource.getResource().getResDesc() : getString(R.string.card_fetch_failed)));
            String code = "NA";
            if (listResource.getResource().getResCode() != null)
              code = listResource.getResource().getResCode();
            String desc = resdesc;
            if (listResource.getResource().getResDesc() != null)
              desc = listResource.getResource().getResDesc();
            payLaterResponseMap = ElvevioEventService.createStatusMap(code, desc);
          }
        }
        else {

          // With no resource at all, the event uses "NA" and the error message, or "Failed" when
          // there is no message.
          if (listResource != null && listResource.getError() != null && listResource.getError().getMessage() != null)
            resdesc = listResource.getError().getMessage();
          payLaterResponseMap = ElvevioEventService.createStatusMap("NA", resdesc);
        }
        binding.loader.setVisibility(View.GONE);

        payLaterResponseMap.put("customer_id", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER") != null && !SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER").isEmpty() ?
          SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER") : "");

        payLaterResponseMap.put("fetch_type", "all");
        payLaterResponseMap.put("request_from", "TxnHistory Filter");
        ElvevioEventService.createEventIntent(requireActivity(), "wallet_fetch_accounts_response", payLaterResponseMap);
      });
    }
  }


  /**
   * Flattens the response into listOfAccounts in a fixed order: one type-4 entry first, then
   * accounts as type 1, wallets as type 0 and linked cards as type 3. Example: two accounts, one
   * wallet and no cards give types [4, 1, 1, 0]. Any exception is caught, which leaves the entries
   * added so far.
   */
  private void getAccountCardsList (FetchAccountsResponse fetchAccountsResponse) {
    try {
      List<LinkedCard> linkedCards = null;
      List<Wallet> wallet = null;

      List<Account> account = null;

      if (fetchAccountsResponse.getData() != null && fetchAccountsResponse.getData().getLinkedCards() != null)
        linkedCards = fetchAccountsResponse.getData().getLinkedCards();
      if (fetchAccountsResponse.getData() != null && fetchAccountsResponse.getData().getAccounts() != null)
        account = fetchAccountsResponse.getData().getAccounts();
      if (fetchAccountsResponse.getData() != null && fetchAccountsResponse.getData().getWallets() != null)
        wallet = fetchAccountsResponse.getData().getWallets();
      // This is the entry the apply button treats as all accounts, since it reports isAllAccounts
      // for type 4.
      ListOfAccounts view = new ListOfAccounts(4);

      listOfAccounts.add(view);

      if (account != null && !account.isEmpty()) {

        for (Account accounts : account) {
          view = new ListOfAccounts();
          view.setAccount(accounts);
          view.setType(1);
          listOfAccounts.add(view);
        }
      }
      if (wallet != null && !wallet.isEmpty() )
      {

        for (Wallet wallets : wallet) {
          view = new ListOfAccounts();
          view.setWallet(wallets);
          view.setType(0);
          listOfAccounts.add(view);
        }

      }
      if (linkedCards != null && !linkedCards.isEmpty()) {

        for (LinkedCard card : linkedCards) {
          view = new ListOfAccounts();

          view.setLinkedCard(card);
          view.setType(3);
          listOfAccounts.add(view);
        }
      }


      if (listOfAccounts != null && recyclerViewAdapter != null) {

        recyclerViewAdapter.refreshData(listOfAccounts);

      }

    } catch (Exception e) {
      Objects.toString(e);
    }
  }


  /**
   * Returns the index of the first entry equal to FilterFlags.selectedAccount, or the list size
   * when none matches; with three entries and no match the result is 3.
   */
  private int getSelectedAcc()
  {
    int i = 0;
    for (ListOfAccounts acc : listOfAccounts) {
      if (acc.equals(FilterFlags.selectedAccount))
        return i;
      i++;
    }
    return i;
  }

  private void initUI() {
    // The view model must exist before fetchAccounts runs at the end of this method.
    walletLinkControllerViewModel = new ViewModelProvider(this).get(WalletLinkControllerViewModel.class);

    binding.paymentList.setLayoutManager(new LinearLayoutManager(requireActivity()));
    // With no list given to newInstance an empty one is used, so the adapter starts empty and
    // fetchAccounts takes the fetch branch.
    if (listOfAccounts == null)
      listOfAccounts = new ArrayList<>();
    int selectedPosition = getSelectedAcc();
    recyclerViewAdapter = new PaymentFilterAdapter(listOfAccounts, selectedPosition, requireActivity(), this);
    binding.paymentList.setAdapter(recyclerViewAdapter);

    binding.buttonPayMode.setOnClickListener(v -> {
      if (mFilterListener == null && getParentFragment() instanceof FilterListener)
        mFilterListener = (FilterListener) getParentFragment();
      if (mFilterListener == null)
        return;
      // isAllAccounts is true only for a type-4 entry; the chosen entry itself is passed either
      // way.
      mFilterListener.onTxnMode(FilterFlags.selectedAccount.getType() == 4, FilterFlags.selectedAccount);
      dismiss();
    });

    binding.imageCancel.setOnClickListener(v -> dismiss());

    fetchAccounts();
  }

  @Override
  public void onCancel(DialogInterface dialog) {

    super.onCancel(dialog);
  }

  //create a new instance of PayFilterBottomSheet
  public static PayFilterBottomSheet newInstance(FilterListener filterListener, List<ListOfAccounts> cardList) {


    // The list goes into a static field and the listener into the instance, not fragment arguments.
    PayFilterBottomSheet filterBottomSheet = new PayFilterBottomSheet();
    filterBottomSheet.mFilterListener = filterListener;
    // A non-empty list here makes fetchAccounts redraw it instead of fetching.
    listOfAccounts = cardList;

    return filterBottomSheet;
  }

  private void showToast(String msg)
  {
    UiUtil.showToast(requireActivity(), msg);
  }

  /**
   * The binding must be set before initUI, which attaches the adapter to paymentList and may show
   * the loader; the sheet opens fully expanded.
   */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    ThemeConfig configData = UiUtil.getTheme(requireActivity());

    final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

    final View view = View.inflate(getContext(), R.layout.pay_filter_bottomsheet, null);
    binding = DataBindingUtil.bind(view);
    if (binding != null)
      binding.setData(configData);
    dialog.setContentView(view);

    final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    initUI();
    behavior.addBottomSheetCallback(new PayFilterSheetCallback());

    return dialog;
  }

  /**
   * Only records the choice in the shared FilterFlags; nothing is reported until the apply button
   * is pressed.
   */
  @Override
  public void onSelect(ListOfAccounts card) {
    FilterFlags.selectedAccount = card;
  }
}
