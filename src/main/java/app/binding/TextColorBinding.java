/*
 * Colours seven of the eight text views of a layout with the secondary colour of a ThemeConfig.
 * Setting the config sets dirty bit 1 and invalidateAll sets bit 2, each followed by a rebind
 * request. executeBindings takes and clears the bits under the lock and, if either is set, parses
 * the colour once and applies it to textView2 through textView8.
 */
package app.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.theme.ThemeConfig;
import com.elvevio.walletsdk.R;

public final class TextColorBinding extends RequestMoneyBlockBinding {
    /**
     * Only the guideline is found by id, in slot 8; slots 1 to 7 are the tagged text views and
     * slot 0 the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 8);
    }

    /**
     * All bits start set; the constructor's invalidateAll replaces them with 2.
     */
    public long mDirtyFlags = -1L;

    public TextColorBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public TextColorBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are not passed in order: the root first, then slots 3, 5, 4, 1, 6, 2 and 7 in the
        // order the base constructor takes its text views.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[6],
                (TextView) bindings[2], (TextView) bindings[7]);
        final Guideline guideline = (Guideline) bindings[8];

        // Clears the binding tags that mapBindings used to find these views, once they are held in
        // fields.
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable final ThemeConfig viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies observers under id 1, the id setVariable matches.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means a config set during the pass
        // re-marks the binding and is applied in a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ThemeConfig viewModel = this.viewModel;
        int viewModelColorSecondary = 0;

        // Mask 3 is bit 1 or bit 2; e.g. invalidateAll leaves flags 2, 2 & 3 = 2, so the colour is
        // parsed. parseColor needs a string like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on one it cannot read.
        if ((dirtyFlags & ((long) 3)) != 0) {

            String viewModelSecondaryColor = null;
            if (viewModel != null) {
                viewModelSecondaryColor = viewModel.getSecondaryColor();
            }
            viewModelColorSecondary = Color.parseColor(viewModelSecondaryColor);
        }
        if ((dirtyFlags & ((long) 3)) != 0) {

            // textView1 keeps its layout colour.
            this.textView2.setTextColor(viewModelColorSecondary);
            this.textView3.setTextColor(viewModelColorSecondary);
            this.textView4.setTextColor(viewModelColorSecondary);
            this.textView5.setTextColor(viewModelColorSecondary);
            this.textView6.setTextColor(viewModelColorSecondary);
            this.textView7.setTextColor(viewModelColorSecondary);
            this.textView8.setTextColor(viewModelColorSecondary);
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
            mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; other ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((ThemeConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
