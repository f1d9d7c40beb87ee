package filterstate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.ListOfAccounts;
import filtermodel.TxnFilterItem;

/**
 * The transaction filter choices, shared by the filter sheets and the history list: categories,
 * transaction types, the account, and the period.
 */
public class FilterFlags {
    public static boolean food, clothing, utilities, failed, others, allCategory;

    /** The transaction types; code is the transaction flow or category that a type matches. */
    public static List<TxnFilterItem> items = new ArrayList<>(Arrays.asList(
            new TxnFilterItem("Credit", "I", false),
            new TxnFilterItem("Debit", "O", false),
            new TxnFilterItem("Cashback", "CB", false),
            new TxnFilterItem("Refund", "RF", false)));

    /** Type 4 stands for all payments. */
    public static ListOfAccounts selectedAccount = new ListOfAccounts(4);

    public static boolean oneMonth, threeMonth, sixMonth, oneYear, custom;

    /** Clears the five category flags; allCategory stays as it is. */
    public static void clearAll() {
        food = false;
        clothing = false;
        utilities = false;
        failed = false;
        others = false;
    }

    /** Re-formats a date from one pattern to another; a null or unparsable date comes back as given. */
    public static String convertDate(String fromPattern, String toPattern, String date) {
        try {
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
