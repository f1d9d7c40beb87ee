/*
 * Binds the auto top-up info layout, which has no variables. The constructor finds the views,
 * clears the root's tag and schedules one pass. executeBindings only clears the dirty bit because
 * nothing is bound to data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elvevio.walletsdk.R;

public final class AutoTopUpInfoBinding extends AutoTopUpInfoBaseBinding {
    /**
     * Views found by id rather than by binding tag, placed in slots 1 to 3; slot 0 is the tagged
     * root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bg, 1);
        sViewsWithIds.put(R.id.txt_auto_top_up_info, 2);
        sViewsWithIds.put(R.id.txt_dismiss, 3);
    }

    public long mDirtyFlags = -1L;

    public AutoTopUpInfoBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public AutoTopUpInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The root, slot 0, becomes container; the LinearLayout in slot 1 and the text in slot 2
        // are passed as the other two views.
        super(bindingComponent, root, (LinearLayout) bindings[1],
                (LinearLayout) bindings[0], (TextView) bindings[2]);
        final LinearLayout layoutBg = (LinearLayout) bindings[1];
        final LinearLayout container = (LinearLayout) bindings[0];
        final TextView txtAutoTopUpInfo = (TextView) bindings[2];

        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing to bind, so the pass just clears the bit that invalidateAll set, after which
        // hasPendingBindings returns false.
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
        // The layout declares no variables; nothing is stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
