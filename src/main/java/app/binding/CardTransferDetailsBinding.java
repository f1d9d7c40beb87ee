/*
 * Maps the views of a card transfer summary layout into a binding that has no bound expressions.
 * The static viewIds table gives each layout id a slot from 1 to 12, mapBindings fills a 13-slot
 * array with the root at slot 0, and the constructor hands six text views and the root to the base
 * class. The dirty flag is raised by invalidateAll in the constructor and cleared by
 * executeBindings, which changes no view.
 */
package app.binding;

public final class CardTransferDetailsBinding extends CardTransferDetailsBindingBase {

    public static final android.util.SparseIntArray viewIds;

    static {
        // The slot numbers here are the indexes the constructor reads: txt_bank sits in slot 12,
        // so bindings[12] is that text view.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.elvevio.walletsdk.R.id.guideline, 1);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_label_transferred_to, 2);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_transferred_to, 3);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_label_card_no, 4);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_card_no, 5);
        viewIds.put(com.elvevio.walletsdk.R.id.seperator1, 6);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_label_top_up_via, 7);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_top_up_via, 8);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_label_bank_ac_number, 9);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_bank_ac_number, 10);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_label_bank, 11);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_bank, 12);
    }
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x1, the only bit this
     * class sets.
     */
    public long dirtyFlags = -1L;

    public CardTransferDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 13 is the array size: the root plus the twelve ids above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    public CardTransferDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // no bound expressions; only clear the pending state
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
