/*
 * Binds a split beneficiary layout that has no bound expressions. viewIds lists fifteen layout ids
 * in slots 1 to 15 of the 16-slot array from mapBindings. The constructor reads only slot 0, the
 * root LinearLayout, and passes nothing else to the base class. The dirty flag goes from 0x1 at
 * construction to 0 in executeBindings, and no field change is watched.
 */
package app.binding;

public final class SplitBeneficiaryBinding extends PlainBindingBaseTwo {

    public static final android.util.SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    static {
        viewIds = new android.util.SparseIntArray();
        // Each slot number equals the id's position in this list; for example,
        // txt_account_holder_name is last at 15, which is why the array size is 16.
        viewIds.put(com.elvevio.walletsdk.R.id.linearSplit, 1);
        viewIds.put(com.elvevio.walletsdk.R.id.cardViewSelf, 2);
        viewIds.put(com.elvevio.walletsdk.R.id.img_split, 3);
        viewIds.put(com.elvevio.walletsdk.R.id.linearBeneficiary, 4);
        viewIds.put(com.elvevio.walletsdk.R.id.linearList, 5);
        viewIds.put(com.elvevio.walletsdk.R.id.constraintOly, 6);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_logo_oly, 7);
        viewIds.put(com.elvevio.walletsdk.R.id.img_logo_oly, 8);
        viewIds.put(com.elvevio.walletsdk.R.id.cardView, 9);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_logo, 10);
        viewIds.put(com.elvevio.walletsdk.R.id.img_logo, 11);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_account_number, 12);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_account_balance, 13);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_merchant_amt, 14);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_account_holder_name, 15);
    }


    public SplitBeneficiaryBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIds));
    }

    public SplitBeneficiaryBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root

        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves hasPendingBindings true until the first executeBindings.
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
        // Nothing is observed, so every call reports no change.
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
