/*
 * Binding for a "more apps" sheet layout. mapBindings fills a four-slot array with the root, a
 * label, the close image and the recycler. The array constructor passes the close image and the
 * RecyclerView to MoreAppsBindingBase and clears the root ConstraintLayout's tag. With no
 * variables, the dirty flag only tracks pending rebinds: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevio.walletsdk.R;

public final class MoreAppsBinding extends MoreAppsBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The label in slot 1 is mapped but not kept in any field.
        sViewsWithIds.put(R.id.txt_label, 1);
        sViewsWithIds.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.recycler_more_apps, 3);
    }

    public MoreAppsBinding(final DataBindingComponent bindingComponent, final View root) {
        // 4 is the root slot plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, MoreAppsBinding.sViewsWithIds));
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Requested after the lock is released, so the rebind runs with the flag already set.
        requestRebind();
    }

    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts every id without storing anything, because the layout declares no variables.
        return true;
    }

    public MoreAppsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slots 2 and 3 match img_close and recycler_more_apps in the static map.
        super(bindingComponent, root, (ImageView) array[2], (RecyclerView) array[3]);
        this.mDirtyFlags = -1L;
        // Slot 0 holds the root, which the layout expects to be a ConstraintLayout.
        final ConstraintLayout constraintLayout = (ConstraintLayout)array[0];
        constraintLayout.setTag(null);
        // Clearing the root's tag before setRootTag leaves this binding as the view's attached
        // binding.
        this.setRootTag(root);
        // Starts dirty so the first executeBindings pass runs.
        this.invalidateAll();
    }
}
