/*
 * Each resume fetches the customer's transactions into allTxns, sorted in reverse natural order.
 * applyFilters then refills shownTxns, the list the adapter draws, with the rows that pass the
 * period, category, account and type tests. The filter sheets report back through the listener
 * methods. Each of these stores its choice in this fragment's fields, marks its chip, and filters
 * again. A date choice fetches again instead, because fromDate goes into the request. Sheet
 * choices also live in the static FilterFlags, which outlive this screen, so a new full-list
 * screen clears them first.
 */
package com.elvevio.walletsdk.txn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.TxnHistoryRequest;
import com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.newUI.TxnHistoryResponse.ResponseData;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.FragmentTxnHistoryBinding;
import com.elvevio.walletsdk.txn.filter.CategoryFilterBottomSheet;
import com.elvevio.walletsdk.txn.filter.FilterAdapter;
import com.elvevio.walletsdk.txn.filter.FilterListener;
import com.elvevio.walletsdk.txn.filter.MonthFilterBottomSheet;
import com.elvevio.walletsdk.txn.filter.PayFilterBottomSheet;
import com.elvevio.walletsdk.txn.filter.TypeFilterBottomSheet;
import com.elvevio.walletsdk.utils.WalletDetails;
import com.meltelix.elvevio.wibmouicomponents.UiUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.ListOfAccounts;
import filtermodel.TxnFilterItem;
import filterstate.FilterFlags;
import service.WalletService;

/**
 * The transaction history list. In TxnTabsActivity it shows every transaction with the filter bar,
 * whose chips open the date, category, payment and type sheets, and the statement icon; hosted
 * elsewhere (the wallet dashboard) it shows the latest few and "View all" opens TxnTabsActivity.
 * The list shows the rows that match every chosen filter. It is fetched again on each resume.
 */
public class TxnHistoryFragment extends Fragment implements MethodBlocks, FilterListener,
        FilterAdapter.FilterFragmentListener, TxnHistoryAdapter.TxnClickListener {

    /**
     * In dashboard mode, applyFilters stops after this many matches.
     */
    private static final int RECENT_COUNT = 5;
    /**
     * These codes name the four chips and are the tags the sheets are shown under;
     * onDropDownClicked switches on them.
     */
    private static final String DATE = "DATE", CATEGORY = "CATEGORY", PAY = "PAY", TYPE = "TYPE";

    /**
     * Days in yyyy-MM-dd form sort as text in date order, which lets inPeriod compare plain
     * strings. Locale.US keeps the digits Latin so the comparison holds.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Holds the last successful fetch. A failed fetch leaves it as it was, so filters keep working
     * on the old rows.
     */
    private final List<ResponseData> allTxns = new ArrayList<>();
    /**
     * This list object is handed to TxnHistoryAdapter. applyFilters refills it in place and never
     * replaces it, so the adapter keeps seeing it.
     */
    private final List<ResponseData> shownTxns = new ArrayList<>();
    /**
     * The isEmpty check in init fills this once per fragment. A recreated view therefore neither
     * duplicates the chips nor resets the choices.
     */
    private final List<TxnFilterItem> filterChips = new ArrayList<>();
    private FragmentTxnHistoryBinding binding;
    private TxnHistoryAdapter txnAdapter;
    private FilterAdapter filterAdapter;
    private boolean isFullList;
    /**
     * Stays false until the first successful fetch, and is sent as the request's last argument.
     */
    private boolean loaded;

    /** The period: -1 none, 0 a custom range, else months back from today; days as yyyy-MM-dd. */
    private int months = -1;
    /**
     * A null fromDate sets no lower bound. A null toDate sets no upper bound, as with every
     * months-back period.
     */
    private String fromDate;
    private String toDate;
    /**
     * Holds the checked category items; an empty list lets every category pass.
     */
    private final List<TxnFilterItem> categories = new ArrayList<>();
    /**
     * A null account lets every account pass.
     */
    private ListOfAccounts account;
    /**
     * Holds the labels of the chosen types, which ofTypes looks up among FilterFlags.items.
     */
    private final List<String> types = new ArrayList<>();

    /**
     * The binding must exist before init runs, because init configures its views.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTxnHistoryBinding.inflate(inflater, container, false);
        binding.setData(UiUtil.getTheme(requireActivity()));
        init();
        return binding.getRoot();
    }

    /**
     * The fetch runs here, not in init, so the first load and every return to the screen both
     * reload. By this point the view lifecycle owner used by the observer exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchTxns();
    }

    @Override
    public void init() {
        // The host activity decides the mode: TxnTabsActivity gives the full list, any other host
        // gives the recent rows.
        isFullList = requireActivity() instanceof TxnTabsActivity;
        binding.linearFilterBar.setVisibility(isFullList ? View.VISIBLE : View.GONE);
        binding.relativeDashboardTitle.setVisibility(isFullList ? View.GONE : View.VISIBLE);
        binding.textViewAll.setVisibility(isFullList ? View.GONE : View.VISIBLE);
        binding.textViewAll.setOnClickListener(v -> startActivity(new Intent(requireActivity(), TxnTabsActivity.class)));
        if (isFullList && filterChips.isEmpty()) {
            resetFilters();
            filterChips.add(new TxnFilterItem(getString(R.string.filter_date), DATE, false));
            filterChips.add(new TxnFilterItem(getString(R.string.filter_category), CATEGORY, false));
            filterChips.add(new TxnFilterItem(getString(R.string.filter_pay_mode), PAY, false));
            filterChips.add(new TxnFilterItem(getString(R.string.filter_type), TYPE, false));
        }
        // init creates this adapter again on each call, always over the same chip list.
        filterAdapter = new FilterAdapter(requireActivity(), filterChips, this);
        binding.recyclerFilter.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        binding.recyclerFilter.setAdapter(filterAdapter);
        // The e-mailed statement: the period sheet embedded over the screen, asking for the address.
        binding.imageSearch.setOnClickListener(v -> {
            // The flag is static on the sheet class, so it must be set before every use; the date
            // chip sets it back to true.
            MonthFilterBottomSheet.setIsForDialog(false);
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MonthFilterBottomSheet()).addToBackStack(null).commit();
        });
        // The adapter shares shownTxns rather than holding its own copy.
        txnAdapter = new TxnHistoryAdapter(requireActivity(), shownTxns, this);
        binding.recyclerViewList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerViewList.setAdapter(txnAdapter);
    }

    /** A new history screen starts with no filter chosen in the sheets. */
    private static void resetFilters() {
        // clearAll leaves allCategory alone, so the next line clears it separately.
        FilterFlags.clearAll();
        FilterFlags.allCategory = false;
        // These type items are shared static objects that the type sheet marks, so they are
        // unchecked here.
        for (TxnFilterItem item : FilterFlags.items) {
            item.checked = false;
        }
        // Type 4 means all payments, matching the value FilterFlags starts with.
        FilterFlags.selectedAccount = new ListOfAccounts(4);
        FilterFlags.oneMonth = FilterFlags.threeMonth = FilterFlags.sixMonth = FilterFlags.oneYear = FilterFlags.custom = false;
    }

    /**
     * The request carries the customer id, the current fromDate (null when no period is chosen)
     * and the loaded flag. The observer is tied to the view lifecycle, so a reply that comes after
     * the view is destroyed is not delivered.
     */
    private void fetchTxns() {
        showWait(true);
        TxnHistoryRequest request = new TxnHistoryRequest(WalletDetails.getInstance().getCustomerID(), null, fromDate, loaded);
        ApiClient.getRetrofit(WalletService.class, null).getTxnHistory(request).observe(getViewLifecycleOwner(), response -> {
            showWait(false);
            // A reply counts as success only with non-null data. An empty list is a success and
            // empties the screen.
            if (response != null && response.isSuccess() && response.getResource().getData() != null) {
                allTxns.clear();
                allTxns.addAll(response.getResource().getData());
                // Dashboard mode keeps the first matches in this order, so the order decides which
                // five rows the dashboard shows.
                Collections.sort(allTxns, Collections.reverseOrder());
                loaded = true;
            } else {
                // The server's description is shown when present; otherwise the generic error
                // string is used.
                UiUtil.showToast(requireActivity(), response != null && response.getResource() != null && response.getResource().getResDesc() != null
                        ? response.getResource().getResDesc() : getString(R.string.generic_payment_error));
            }
            // This runs after a failure too, so the screen shows the current filters over the last
            // good data.
            applyFilters();
        });
    }

    /**
     * Every test must pass for a row to show, and rows keep the order of allTxns. For example, if
     * 12 rows are fetched and 7 match, the full list shows all 7 and the dashboard shows the first
     * 5.
     */
    private void applyFilters() {
        shownTxns.clear();
        for (ResponseData txn : allTxns) {
            // The size is checked before each row is added, so the list never grows past
            // RECENT_COUNT.
            if (!isFullList && shownTxns.size() == RECENT_COUNT) {
                break;
            }
            if (inPeriod(txn) && inCategories(txn) && onAccount(txn) && ofTypes(txn)) {
                shownTxns.add(txn);
            }
        }
        // The adapter is refreshed first, then exactly one of the list and the empty message is
        // made visible.
        txnAdapter.refresh();
        binding.linearNoTxn.setVisibility(shownTxns.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerViewList.setVisibility(shownTxns.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The transaction's date is turned into a yyyy-MM-dd day and compared as text. Both bounds are
     * inclusive, so a day equal to fromDate or toDate passes.
     */
    private boolean inPeriod(ResponseData txn) {
        if (fromDate == null) {
            return true;
        }
        String day = dayFormat.format(new Date(txn.getTxnDate()));
        return day.compareTo(fromDate) >= 0 && (toDate == null || day.compareTo(toDate) <= 0);
    }

    /** "F" stands for failed transactions; other categories match the merchant category. */
    private boolean inCategories(ResponseData txn) {
        // Any one matching item is enough. Both comparisons ignore case.
        for (TxnFilterItem item : categories) {
            if ("F".equals(item.code) ? "F".equalsIgnoreCase(txn.getTxnStatus()) : item.label.equalsIgnoreCase(txn.getMerCategory())) {
                return true;
            }
        }
        // Reached only when nothing matched. An empty list passes every row; a non-empty list
        // rejects this one.
        return categories.isEmpty();
    }

    /**
     * The number to match depends on the selection's type: type 1 uses the bank account number,
     * type 0 the wallet card number, and any other type the linked card number. A transaction
     * passes when that number is its source or its destination.
     */
    private boolean onAccount(ResponseData txn) {
        if (account == null) {
            return true;
        }
        String number = account.getType() == 1 ? account.getAccount().getAccountNumber()
                : account.getType() == 0 ? account.getWallet().getCardNumber() : account.getLinkedCard().getCardNumber();
        return number != null && (number.equals(txn.getSourceAccount()) || number.equals(txn.getDestAccount()));
    }

    /** A type matches the transaction's flow (in or out) or its category. */
    private boolean ofTypes(ResponseData txn) {
        // types holds labels, so each label is mapped to its item's code through the shared items.
        // A label found among no item never matches. For example, choosing "Debit" maps to code
        // "O", which matches a transaction whose flow is "O".
        for (TxnFilterItem item : FilterFlags.items) {
            if (types.contains(item.label) && (item.code.equalsIgnoreCase(txn.getTxnFlow()) || item.code.equalsIgnoreCase(txn.getTxnCategory()))) {
                return true;
            }
        }
        // Reached only with no match: an empty selection passes every row, anything else rejects
        // it.
        return types.isEmpty();
    }

    /**
     * Every chip with this code is marked. A null label keeps the chip's current text. The adapter
     * then receives the whole chip list again.
     */
    private void setChip(String code, boolean checked, String label) {
        for (TxnFilterItem chip : filterChips) {
            if (chip.code.equals(code)) {
                chip.checked = checked;
                if (label != null) {
                    chip.label = label;
                }
            }
        }
        filterAdapter.setItemClicked(filterChips);
    }

    /**
     * The default branch opens the type sheet, both for TYPE and for any code not listed.
     */
    @Override
    public void onDropDownClicked(TxnFilterItem item) {
        switch (item.code) {
            case DATE:
                MonthFilterBottomSheet.setIsForDialog(true);
                MonthFilterBottomSheet monthSheet = MonthFilterBottomSheet.newInstance(this);
                // A months value of -1 means no period has been chosen yet, so the sheet opens
                // with no arguments. Otherwise it gets the earlier choice and its days.
                if (months >= 0) {
                    Bundle args = new Bundle();
                    args.putInt("EXTRA_SELECTED", months);
                    args.putString("EXTRA_START", fromDate);
                    args.putString("EXTRA_END", toDate);
                    monthSheet.setArguments(args);
                }
                monthSheet.show(getChildFragmentManager(), DATE);
                break;
            case CATEGORY:
                CategoryFilterBottomSheet.newInstance(this).show(getChildFragmentManager(), CATEGORY);
                break;
            case PAY:
                PayFilterBottomSheet.newInstance(this, null).show(getChildFragmentManager(), PAY);
                break;
            default:
                TypeFilterBottomSheet.newInstance(this).show(getChildFragmentManager(), TYPE);
                break;
        }
    }

    /**
     * When allCategory is set, the list stays empty, so every category passes and the chip is
     * shown unchecked.
     */
    @Override
    public void onCategoryMode(List<TxnFilterItem> category) {
        categories.clear();
        if (!FilterFlags.allCategory) {
            for (TxnFilterItem item : category) {
                if (item.checked) {
                    categories.add(item);
                }
            }
        }
        setChip(CATEGORY, !categories.isEmpty(), null);
        applyFilters();
    }

    /**
     * Choosing all accounts clears the selection, which lets every account pass.
     */
    @Override
    public void onTxnMode(boolean isAllAccounts, ListOfAccounts mCardDetails) {
        account = isAllAccounts ? null : mCardDetails;
        setChip(PAY, account != null, null);
        applyFilters();
    }

    @Override
    public void onTransactionType(List<String> txnList) {
        // The caller's list is copied, not kept.
        types.clear();
        types.addAll(txnList);
        setChip(TYPE, !types.isEmpty(), null);
        applyFilters();
    }

    /** Months back from today, or (0) the custom range; the list is fetched again from its first day. */
    @Override
    public void onDateRange(int dateRangeType, String startDate, String endDate, String label) {
        // With a positive value, fromDate becomes today minus that many months: 3 gives the day
        // three months back, with an open end. With 0, the sheet's start and end days are used as
        // given, and they must be in yyyy-MM-dd form for inPeriod's text comparison.
        months = dateRangeType;
        if (dateRangeType > 0) {
            Calendar from = Calendar.getInstance();
            from.add(Calendar.MONTH, -dateRangeType);
            fromDate = dayFormat.format(from.getTime());
            toDate = null;
        } else {
            fromDate = startDate;
            toDate = endDate;
        }
        // Any period choice checks the chip and shows the sheet's label on it.
        setChip(DATE, true, label);
        // The date filter fetches again instead of only filtering, because fromDate is part of the
        // request.
        fetchTxns();
    }

    @Override
    public void onTxnSelected(ResponseData data) {
    }

    @Override
    public void onRetryClicked(ResponseData data, String description) {
    }

    /**
     * The shimmer doubles as the loading indicator. Stopping it along with hiding it means no
     * animation runs while it is gone.
     */
    @Override
    public void showWait(boolean show) {
        binding.shimmerDashboardTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            binding.shimmerDashboardTitle.startShimmer();
        } else {
            binding.shimmerDashboardTitle.stopShimmer();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void subscribeModels() {
    }

    @Override
    public void subscribeForError() {
    }

    @Override
    public void subscribeForTimeOut() {
    }
}
