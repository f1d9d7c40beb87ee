/*
 * Binds the update-app layout, which has no variables. The constructor picks the button and title
 * out of the views found by id, clears the root's tag and schedules one pass. executeBindings only
 * clears the dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;
import com.elvevio.walletsdk.R;

public final class UpdateAppBinding extends UpdateAppBaseBinding {
    /**
     * All four views are found by id into slots 1 to 4; slot 0 is the tagged root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewFailed, 1);
        sViewsWithIds.put(R.id.textViewTitle, 2);
        sViewsWithIds.put(R.id.textViewSubTitle, 3);
        sViewsWithIds.put(R.id.btnUpdateNow, 4);
    }

    public long mDirtyFlags = -1L;

    public UpdateAppBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public UpdateAppBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The button comes from slot 4 (btnUpdateNow) and the title from slot 2 (textViewTitle).
        super(bindingComponent, root, (CustomButtonV2) bindings[4],
                (TextView) bindings[2]);
        final CustomButtonV2 btnUpdateNow = (CustomButtonV2) bindings[4];
        final ImageView imageViewFailed = (ImageView) bindings[1];
        final TextView textViewSubTitle = (TextView) bindings[3];

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Keeps this binding on the root view and schedules the first pass with bit 1.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to data, so the pass only clears the bit and hasPendingBindings turns
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // No variables are declared; nothing is stored and true comes back for every id.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
