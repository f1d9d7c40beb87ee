/*
 * Colours six of the seven text views of an amount layout with the secondary colour from a
 * ThemeConfig. setViewModel or setVariable stores the config and sets dirty bit 1, invalidateAll
 * sets bit 2, and each then asks for a rebind. executeBindings takes and clears the bits under the
 * lock and, if either bit is set, parses the colour string once and applies it. hasPendingBindings
 * reports whether any bit is still waiting.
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

public final class AmountColorBinding extends AmountBaseBinding {
    /**
     * Maps the ids of views that carry no binding tag to their slots in the bindings array: slots
     * 7 and 8, after the tagged views in slots 0 to 6.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.seperator1, 8);
    }

    /**
     * All bits start set; the constructor's invalidateAll then replaces the value with 2.
     */
    public long mDirtyFlags = -1L;

    public AmountColorBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nine slots: the root, six tagged text views, the guideline and the separator; no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public AmountColorBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[6],
                (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[1],
                (TextView) bindings[4], (TextView) bindings[2]);
        final Guideline guideline = (Guideline) bindings[7];
        final ConstraintLayout layoutRoot = (ConstraintLayout) bindings[0];

        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later;
        // invalidateAll then schedules the first pass with bit 2 set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable final ThemeConfig viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies observers under id 1, the same id setVariable accepts, before the colours are
        // reapplied.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setViewModel call during the pass sets its bit
        // again and gets its own pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ThemeConfig viewModel = this.viewModel;
        int viewModelColorSecondary = 0;

        // Mask 3 covers bit 1 (config set) and bit 2 (invalidateAll); e.g. after setViewModel the
        // flags are 1, 1 & 3 = 1, so the colour is parsed. Color.parseColor needs a string such as
        // "#RRGGBB" and throws IllegalArgumentException for one it cannot read.
        if ((dirtyFlags & ((long) 3)) != 0) {
            String viewModelSecondaryColor = null;
            if (viewModel != null) {
                viewModelSecondaryColor = viewModel.getSecondaryColor();
            }
            viewModelColorSecondary = Color.parseColor(viewModelSecondaryColor);
        }
        if ((dirtyFlags & ((long) 3)) != 0) {

            // textView1 keeps the colour from its layout; only the other six get the secondary
            // colour.
            this.textView2.setTextColor(viewModelColorSecondary);
            this.textView3.setTextColor(viewModelColorSecondary);
            this.textView4.setTextColor(viewModelColorSecondary);
            this.textView5.setTextColor(viewModelColorSecondary);
            this.textView6.setTextColor(viewModelColorSecondary);
            this.textView7.setTextColor(viewModelColorSecondary);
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
        // Only variable id 1 is known; any other id leaves the binding unchanged and returns
        // false.
        if (1 == variableId) {
            setViewModel((ThemeConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }
}
