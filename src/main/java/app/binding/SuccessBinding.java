/*
 * Binds a layout with a root, an image, a title and a done button, handing those four views to the
 * ActionCardBinding base class. The constructor clears the root's tag and schedules a rebind. That
 * rebind and every later one only reset the dirty flag, since nothing is bound and setVariable
 * stores nothing.
 */
package app.binding;

import android.view.View;

import com.elvevio.walletsdk.R;

public final class SuccessBinding extends ActionCardBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Five ids get slots 1 to 5, and the two subtitle views in slots 3 and 4 are not passed
        // on.
        sViewsWithIds.put(R.id.success_image, 1);
        sViewsWithIds.put(R.id.success_title, 2);
        sViewsWithIds.put(R.id.success_sub_title_label, 3);
        sViewsWithIds.put(R.id.success_sub_title, 4);
        sViewsWithIds.put(R.id.done_btn, 5);
    }

    public SuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public SuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the button from slot 5, the root from slot 0, the image from
        // slot 1 and the title from slot 2.
        super(bindingComponent, root
            , (com.meltelix.elvevio.wibmouicomponents.CustomButtonV2) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root's mapping tag is cleared here.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every id reports success, yet nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flag ends the pending state that hasPendingBindings
        // reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
