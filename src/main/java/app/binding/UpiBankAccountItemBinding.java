/*
 * Colours the account type text of a UPI bank account item with the secondary colour of a
 * ThemeConfig. setViewModel, which a containing list row also calls, stores the config and sets
 * dirty bit 1; invalidateAll sets bit 2, and each requests a rebind. executeBindings takes and
 * clears the bits under the lock and applies the colour when either bit is set.
 */
package app.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.theme.ThemeConfig;
import com.elvevio.walletsdk.R;

public final class UpiBankAccountItemBinding extends UpiBankAccountBaseBinding {
    /**
     * Views found by id, in slots 2 to 5; slot 0 is the root and slot 1 the tagged account type
     * text.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_upi_bank_logo, 2);
        sViewsWithIds.put(R.id.txt_upi_bank_name, 3);
        sViewsWithIds.put(R.id.txt_upi_bank_accnt_type, 4);
        sViewsWithIds.put(R.id.txt_upi_bank_accnt_number, 5);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1L;

    public UpiBankAccountItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six slots: the root, one tagged text view and four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public UpiBankAccountItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0],
                (AppCompatTextView) bindings[1]);
        final AppCompatImageView imgUpiBankLogo = (AppCompatImageView) bindings[2];
        final RelativeLayout root_1 = (RelativeLayout) bindings[0];
        final AppCompatTextView txtUpiBankAccntNumber = (AppCompatTextView) bindings[5];
        final AppCompatTextView txtUpiBankAccntType = (AppCompatTextView) bindings[4];
        final AppCompatTextView txtUpiBankName = (AppCompatTextView) bindings[3];

        // Clears the binding tags of the two views that mapBindings found by tag, now held in
        // fields.
        this.root.setTag(null);
        this.accountTypeText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable final ThemeConfig viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Observers of id 1, which setVariable also matches, are told of the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock keeps a config set during the pass from
        // being lost; it marks the binding dirty again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ThemeConfig viewModel = this.viewModel;
        int viewModelColorSecondary = 0;

        // Mask 3 is bit 1 after setViewModel or bit 2 after invalidateAll; e.g. flags 1 give 1 & 3
        // = 1 and the colour is parsed. The colour string must be in a form parseColor reads, such
        // as "#RRGGBB", or it throws IllegalArgumentException.
        if ((dirtyFlags & ((long) 3)) != 0) {

            String viewModelSecondaryColor = null;
            if (viewModel != null) {
                viewModelSecondaryColor = viewModel.getSecondaryColor();
            }
            viewModelColorSecondary = Color.parseColor(viewModelSecondaryColor);
        }
        if ((dirtyFlags & ((long) 3)) != 0) {
            this.accountTypeText.setTextColor(viewModelColorSecondary);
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
            // Replaces the bits rather than adding to them; 2 alone is enough to make the next
            // pass reapply the colour.
            mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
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
