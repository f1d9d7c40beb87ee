/*
 * Maps a transaction details layout of label and value pairs into a binding that has no bound
 * expressions. viewIds assigns sixteen ids to slots 1 to 16, and mapBindings fills a 17-slot array
 * with the root ConstraintLayout at slot 0. The constructor passes the root and nine text views to
 * the base class. The dirty flag is set by invalidateAll and cleared by executeBindings without
 * touching any view.
 */
package app.binding;

public final class TransactionDetailsBinding extends RechargeSummaryBlockBinding {

    public static final android.util.SparseIntArray viewIds;

    static {
        // The slot numbers are what the constructor indexes; text_transaction_status_value is slot
        // 16, the highest, so 17 slots are needed.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.elvevio.walletsdk.R.id.guideline_left1, 1);
        viewIds.put(com.elvevio.walletsdk.R.id.text_biller_name_label, 2);
        viewIds.put(com.elvevio.walletsdk.R.id.text_biller_value, 3);
        viewIds.put(com.elvevio.walletsdk.R.id.text_billerId_label, 4);
        viewIds.put(com.elvevio.walletsdk.R.id.text_billerId_value, 5);
        viewIds.put(com.elvevio.walletsdk.R.id.text_customerId_label, 6);
        viewIds.put(com.elvevio.walletsdk.R.id.text_customerId_value, 7);
        viewIds.put(com.elvevio.walletsdk.R.id.text_customerName_label, 8);
        viewIds.put(com.elvevio.walletsdk.R.id.text_customerName_value, 9);
        viewIds.put(com.elvevio.walletsdk.R.id.text_mobileNum_label, 10);
        viewIds.put(com.elvevio.walletsdk.R.id.text_mobileNum_value, 11);
        viewIds.put(com.elvevio.walletsdk.R.id.text_approval_ref_label, 12);
        viewIds.put(com.elvevio.walletsdk.R.id.text_approval_ref_value, 13);
        viewIds.put(com.elvevio.walletsdk.R.id.view1, 14);
        viewIds.put(com.elvevio.walletsdk.R.id.text_transaction_status_label, 15);
        viewIds.put(com.elvevio.walletsdk.R.id.text_transaction_status_value, 16);
    }
    public long dirtyFlags = -1L;

    public TransactionDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIds));
    }

    public TransactionDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passed in order: approval ref label and value (12, 13), billerId value (5), biller value
        // (3), customerId value (7), customerName value (9), mobileNum label and value (10, 11)
        // and status value (16); the other labels, the guideline and view1 are mapped only.
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[16]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x1, so hasPendingBindings returns true until the next executeBindings.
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
