package filtermodel;

/**
 * One choice of a transaction filter: its label, an optional code it matches (such as "F" for
 * failed transactions), and whether it is chosen.
 */
public class TxnFilterItem {
    public String label;
    public String code;
    public boolean checked;

    public TxnFilterItem(String label, boolean checked) {
        this(label, null, checked);
    }

    public TxnFilterItem(String label, String code, boolean checked) {
        this.label = label;
        this.code = code;
        this.checked = checked;
    }
}
