/*
 * Maps this module's data-binding layout resources to their generated binding classes. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local constant.
 * That constant picks a switch case, which checks the root view's tag and builds the matching
 * binding. LayoutTagIds gives the reverse path from a tag string to a resource id, and BrIdNames
 * turns variable ids into names. collectDependencies returns mappers from four other libraries so
 * that their layouts can be resolved too, and all lookup tables are filled in static initializers
 * when the class loads.
 */
package com.elvevio.walletsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.databinding.AccountsRowBindingImpl;
import com.elvevio.walletsdk.databinding.ActivityTxnHistoryTabBindingImpl;
import com.elvevio.walletsdk.databinding.ActivityWalletBindingImpl;
import com.elvevio.walletsdk.databinding.CategoryFilterBottomsheetBindingImpl;
import com.elvevio.walletsdk.databinding.DatePickerBindingImpl;
import com.elvevio.walletsdk.databinding.FilterBottomsheetBindingImpl;
import com.elvevio.walletsdk.databinding.FragmentComingSoonBindingImpl;
import com.elvevio.walletsdk.databinding.FragmentMyWalletBindingImpl;
import com.elvevio.walletsdk.databinding.FragmentTxnHistoryBindingImpl;
import com.elvevio.walletsdk.databinding.FragmentWalletCardBindingImpl;
import com.elvevio.walletsdk.databinding.LayoutAfterWalletCreateBindingImpl;
import com.elvevio.walletsdk.databinding.LayoutCommonToolBarBindingImpl;
import com.elvevio.walletsdk.databinding.MonthFilterBottomsheetBindingImpl;
import com.elvevio.walletsdk.databinding.PayFilterBottomsheetBindingImpl;
import com.elvevio.walletsdk.databinding.TxnFilterBindingImpl;
import com.elvevio.walletsdk.databinding.TxnFilterRowBindingImpl;
import com.elvevio.walletsdk.databinding.TxnHistoryRowItemBindingImpl;
import com.elvevio.walletsdk.databinding.TypeFilterBottomsheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.theme.MessageFormatter;

/**
 * Extends DataBinderMapper so the data-binding runtime can ask it for bindings, layout ids and
 * variable names through the overridden methods.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * stays free to mean a layout this module does not own; each value is also a case label in
     * getDataBinder.
     */
    private static final int LAYOUT_ACCOUNTSROW = 1;

    private static final int LAYOUT_ACTIVITYTXNHISTORYTAB = 2;

    private static final int LAYOUT_ACTIVITYWALLET = 3;

    private static final int LAYOUT_CATEGORYFILTERBOTTOMSHEET = 4;

    private static final int LAYOUT_DATEPICKER = 5;

    private static final int LAYOUT_FILTERBOTTOMSHEET = 6;

    private static final int LAYOUT_FRAGMENTCOMINGSOON = 7;

    private static final int LAYOUT_FRAGMENTMYWALLET = 8;

    private static final int LAYOUT_FRAGMENTTXNHISTORY = 9;

    private static final int LAYOUT_FRAGMENTWALLETCARD = 10;

    private static final int LAYOUT_LAYOUTAFTERWALLETCREATE = 11;

    private static final int LAYOUT_LAYOUTCOMMONTOOLBAR = 12;

    private static final int LAYOUT_MONTHFILTERBOTTOMSHEET = 13;

    private static final int LAYOUT_PAYFILTERBOTTOMSHEET = 14;

    private static final int LAYOUT_TXNFILTER = 15;

    private static final int LAYOUT_TXNFILTERROW = 16;

    private static final int LAYOUT_TXNHISTORYROWITEM = 17;

    private static final int LAYOUT_TYPEFILTERBOTTOMSHEET = 18;

    /**
     * Sized for the 18 layouts put below; it maps R.layout ids, which are assigned at build time,
     * to the 1-based local constants.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

    static {
        // Each entry needs a matching case in getDataBinder and a tag in LayoutTagIds. An entry
        // without a case falls through the switch to null, and one without a tag is never found by
        // getLayoutId.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accounts_row, LAYOUT_ACCOUNTSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_txn_history_tab, LAYOUT_ACTIVITYTXNHISTORYTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_filter_bottomsheet, LAYOUT_CATEGORYFILTERBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_picker, LAYOUT_DATEPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_bottomsheet, LAYOUT_FILTERBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coming_soon, LAYOUT_FRAGMENTCOMINGSOON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_wallet, LAYOUT_FRAGMENTMYWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_txn_history, LAYOUT_FRAGMENTTXNHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_card, LAYOUT_FRAGMENTWALLETCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_after_wallet_create, LAYOUT_LAYOUTAFTERWALLETCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_tool_bar, LAYOUT_LAYOUTCOMMONTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.month_filter_bottomsheet, LAYOUT_MONTHFILTERBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_filter_bottomsheet, LAYOUT_PAYFILTERBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.txn_filter, LAYOUT_TXNFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.txn_filter_row, LAYOUT_TXNFILTERROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.txn_history_row_item, LAYOUT_TXNHISTORYROWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.type_filter_bottomsheet, LAYOUT_TYPEFILTERBOTTOMSHEET);
    }

    /**
     * Resolves a single-root layout. Unknown layout ids return null; a known id requires the view
     * tag to equal "layout/<name>_0" and returns a new binding around that view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.date_picker gives 5 (LAYOUT_DATEPICKER), while an id from another
        // module gives 0 and goes straight to the final return of null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for layouts this module owns, so an untagged view from another
            // module does not throw here.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root view has no tag is treated as an error rather than
                // returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws, so no case falls through to the next.
            switch(localizedLayoutId) {
                case  LAYOUT_ACCOUNTSROW: {
                    // Calling equals on the literal makes a tag that is not a String compare
                    // false, which leads to the exception below instead of a cast failure.
                    if ("layout/accounts_row_0".equals(tag)) {
                        return new AccountsRowBindingImpl(component, view);
                    }
                    // The received tag is passed to MessageFormatter together with the message
                    // prefix, so the exception carries the value that did not match.
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for accounts_row is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYTXNHISTORYTAB: {
                    if ("layout/activity_txn_history_tab_0".equals(tag)) {
                        return new ActivityTxnHistoryTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_txn_history_tab is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYWALLET: {
                    if ("layout/activity_wallet_0".equals(tag)) {
                        return new ActivityWalletBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_wallet is invalid. Received: ", tag));
                }
                case  LAYOUT_CATEGORYFILTERBOTTOMSHEET: {
                    if ("layout/category_filter_bottomsheet_0".equals(tag)) {
                        return new CategoryFilterBottomsheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for category_filter_bottomsheet is invalid. Received: ", tag));
                }
                case  LAYOUT_DATEPICKER: {
                    if ("layout/date_picker_0".equals(tag)) {
                        return new DatePickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for date_picker is invalid. Received: ", tag));
                }
                case  LAYOUT_FILTERBOTTOMSHEET: {
                    if ("layout/filter_bottomsheet_0".equals(tag)) {
                        return new FilterBottomsheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for filter_bottomsheet is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCOMINGSOON: {
                    if ("layout/fragment_coming_soon_0".equals(tag)) {
                        return new FragmentComingSoonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_coming_soon is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTMYWALLET: {
                    if ("layout/fragment_my_wallet_0".equals(tag)) {
                        return new FragmentMyWalletBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_my_wallet is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTTXNHISTORY: {
                    if ("layout/fragment_txn_history_0".equals(tag)) {
                        return new FragmentTxnHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_txn_history is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTWALLETCARD: {
                    if ("layout/fragment_wallet_card_0".equals(tag)) {
                        return new FragmentWalletCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_wallet_card is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTAFTERWALLETCREATE: {
                    if ("layout/layout_after_wallet_create_0".equals(tag)) {
                        return new LayoutAfterWalletCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_after_wallet_create is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTCOMMONTOOLBAR: {
                    if ("layout/layout_common_tool_bar_0".equals(tag)) {
                        return new LayoutCommonToolBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_common_tool_bar is invalid. Received: ", tag));
                }
                case  LAYOUT_MONTHFILTERBOTTOMSHEET: {
                    if ("layout/month_filter_bottomsheet_0".equals(tag)) {
                        return new MonthFilterBottomsheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for month_filter_bottomsheet is invalid. Received: ", tag));
                }
                case  LAYOUT_PAYFILTERBOTTOMSHEET: {
                    if ("layout/pay_filter_bottomsheet_0".equals(tag)) {
                        return new PayFilterBottomsheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for pay_filter_bottomsheet is invalid. Received: ", tag));
                }
                case  LAYOUT_TXNFILTER: {
                    if ("layout/txn_filter_0".equals(tag)) {
                        return new TxnFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for txn_filter is invalid. Received: ", tag));
                }
                case  LAYOUT_TXNFILTERROW: {
                    if ("layout/txn_filter_row_0".equals(tag)) {
                        return new TxnFilterRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for txn_filter_row is invalid. Received: ", tag));
                }
                case  LAYOUT_TXNHISTORYROWITEM: {
                    if ("layout/txn_history_row_item_0".equals(tag)) {
                        return new TxnHistoryRowItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for txn_history_row_item is invalid. Received: ", tag));
                }
                case  LAYOUT_TYPEFILTERBOTTOMSHEET: {
                    if ("layout/type_filter_bottomsheet_0".equals(tag)) {
                        return new TypeFilterBottomsheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for type_filter_bottomsheet is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known id
        // returns or throws inside the switch.
        return null;
    }

    /**
     * Lists mappers from other libraries, one for each module whose layouts or variables this
     * class does not know; the capacity of 4 matches the four entries added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        // Fully qualified names are needed because all four classes share the simple name
        // DataBinderMapperImpl with this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.meltelix.elvevio.wibmouicomponents.DataBinderMapperImpl());
        result.add(new com.elvevio.iaplibrary.DataBinderMapperImpl());
        result.add(new com.elvevio.elvevio_banking.walletservicesdk.DataBinderMapperImpl());
        return result;
    }

    /**
     * Looks up a variable name in BrIdNames; for example, 1 gives "data", and ids other than 0 and
     * 1 give null because SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpBrId = BrIdNames.namesById.get(localId);
        return tmpBrId;
    }

    /**
     * Multi-root variant. It returns null for a null or empty array and for an unknown layout id.
     * For a known layout it only checks that the first view has a tag, and then it still returns
     * null, because no case here builds a binding from several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view overload, where 0 means the layout belongs to
        // another module.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is checked for a tag; the other roots are not inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a layout tag to its R.layout id, for example "layout/txn_filter_0" gives
     * R.layout.txn_filter. A null tag and an unknown tag both give 0, so callers cannot tell the
     * two apart.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The null check is needed before unboxing, because HashMap.get returns null for an absent
        // key and returning that as int would throw NullPointerException.
        Integer tmpVal = LayoutTagIds.idsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Names for the binding variable ids, which must match the constants in BR: 0 is "_all" and 1
     * is "data".
     */
    public static final class BrIdNames {
        public static final SparseArray<String> namesById = new SparseArray<String>(2);
        static {
            namesById.put(0, "_all");
            namesById.put(1, "data");
        }
    }

    /**
     * Tag strings that getDataBinder expects on root views, each of the form "layout/<layout
     * name>_0", keyed to the resource id. getDataBinder compares against the same literals, so
     * renaming a layout means changing both places.
     */
    public static final class LayoutTagIds {
        public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(18);
        static {
            idsByTag.put("layout/accounts_row_0", R.layout.accounts_row);
            idsByTag.put("layout/activity_txn_history_tab_0", R.layout.activity_txn_history_tab);
            idsByTag.put("layout/activity_wallet_0", R.layout.activity_wallet);
            idsByTag.put("layout/category_filter_bottomsheet_0", R.layout.category_filter_bottomsheet);
            idsByTag.put("layout/date_picker_0", R.layout.date_picker);
            idsByTag.put("layout/filter_bottomsheet_0", R.layout.filter_bottomsheet);
            idsByTag.put("layout/fragment_coming_soon_0", R.layout.fragment_coming_soon);
            idsByTag.put("layout/fragment_my_wallet_0", R.layout.fragment_my_wallet);
            idsByTag.put("layout/fragment_txn_history_0", R.layout.fragment_txn_history);
            idsByTag.put("layout/fragment_wallet_card_0", R.layout.fragment_wallet_card);
            idsByTag.put("layout/layout_after_wallet_create_0", R.layout.layout_after_wallet_create);
            idsByTag.put("layout/layout_common_tool_bar_0", R.layout.layout_common_tool_bar);
            idsByTag.put("layout/month_filter_bottomsheet_0", R.layout.month_filter_bottomsheet);
            idsByTag.put("layout/pay_filter_bottomsheet_0", R.layout.pay_filter_bottomsheet);
            idsByTag.put("layout/txn_filter_0", R.layout.txn_filter);
            idsByTag.put("layout/txn_filter_row_0", R.layout.txn_filter_row);
            idsByTag.put("layout/txn_history_row_item_0", R.layout.txn_history_row_item);
            idsByTag.put("layout/type_filter_bottomsheet_0", R.layout.type_filter_bottomsheet);
        }
    }
}
