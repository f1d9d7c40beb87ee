/*
 * Maps the views of a dispute reasons layout into a binding that has no bound expressions. viewIds
 * assigns slots 1 to 11, and mapBindings fills a 12-slot array with the root at slot 0. The
 * constructor passes the root, four ImageViews and four TextViews to the base class. The views
 * named view1 to view3 are mapped but not passed on, and only the dirty flag changes after
 * construction.
 */
package app.binding;

public final class DisputeReasonsBinding extends PaymentStatusBindingBase {

    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.elvevio.walletsdk.R.id.iv_dispute_pi, 1);
        viewIds.put(com.elvevio.walletsdk.R.id.view1, 2);
        viewIds.put(com.elvevio.walletsdk.R.id.iv_dispute_md, 3);
        viewIds.put(com.elvevio.walletsdk.R.id.view2, 4);
        viewIds.put(com.elvevio.walletsdk.R.id.iv_dispute_mrb, 5);
        viewIds.put(com.elvevio.walletsdk.R.id.view3, 6);
        viewIds.put(com.elvevio.walletsdk.R.id.iv_dispute_pc, 7);
        viewIds.put(com.elvevio.walletsdk.R.id.tv_pi, 8);
        viewIds.put(com.elvevio.walletsdk.R.id.tv_md, 9);
        viewIds.put(com.elvevio.walletsdk.R.id.tv_mrb, 10);
        viewIds.put(com.elvevio.walletsdk.R.id.tv_pc, 11);
    }
    public long dirtyFlags = -1L;

    public DisputeReasonsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    public DisputeReasonsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Images are passed in slot order 3, 5, 7, 1 (md, mrb, pc, pi) and texts in slot order 9,
        // 10, 11, 8, the same md, mrb, pc, pi order, so matching positions share a suffix.
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[8]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 makes hasPendingBindings return true until executeBindings clears it.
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
