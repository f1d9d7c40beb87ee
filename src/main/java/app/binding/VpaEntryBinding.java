/*
 * Binds a VPA entry layout that has no bound expressions. viewIds puts card_vpa, layout_et_vpa,
 * et_vpa, btn_continue and loader in slots 1 to 5 of a 6-slot array. The constructor uses only
 * slot 0, the root ConstraintLayout, to clear its tag, and passes no views to the base class. The
 * dirty flag moves from 0x1 at construction to 0 in executeBindings.
 */
package app.binding;

public final class VpaEntryBinding extends PlainBindingBaseThree {

    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.elvevio.walletsdk.R.id.card_vpa, 1);
        viewIds.put(com.elvevio.walletsdk.R.id.layout_et_vpa, 2);
        viewIds.put(com.elvevio.walletsdk.R.id.et_vpa, 3);
        viewIds.put(com.elvevio.walletsdk.R.id.btn_continue, 4);
        viewIds.put(com.elvevio.walletsdk.R.id.loader, 5);
    }
    public long dirtyFlags = -1L;

    public VpaEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    public VpaEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // After this, hasPendingBindings returns true until executeBindings runs.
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
        // Nothing is observed, so no field change is reported.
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
