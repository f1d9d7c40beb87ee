/*
 * Data binding for a date picker dialog layout that evaluates no expressions. It maps four views
 * by id plus the root and clears the root's tag. The two-argument constructor runs mapBindings and
 * passes the view array to the three-argument one, which marks the binding dirty. executeBindings
 * then only clears that flag, because there is nothing to write into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class DatePickerDialogBinding extends ToolbarBaseBinding {
    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the root and
     * these ids take slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.dp, 3);
        sViewsWithIds.put(R.id.btn_click_primary, 4);
    }

    public DatePickerDialogBinding(final DataBindingComponent bindingComponent, final View root) {
        // The count 5 must stay one above the highest slot in sViewsWithIds, so adding an id means
        // raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, DatePickerDialogBinding.sViewsWithIds));
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending: -1 from construction, or 1 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only zero versus nonzero matters here, so 1 is enough to force the next
            // executeBindings pass.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public boolean setVariable(final int variableId, final Object variable) {
        // Returns true for every id without storing the variable.
        return true;
    }

    public DatePickerDialogBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root);
        this.mDirtyFlags = -1L;
        ((LinearLayout) array[0]).setTag(null);
        this.setRootTag(root);
        // Runs last so the binding starts dirty after setRootTag has attached it to the root.
        this.invalidateAll();
    }
}
