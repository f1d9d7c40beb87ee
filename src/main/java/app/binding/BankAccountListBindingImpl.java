/*
 * Binds a bank account list row that contains an included bank item layout, passing its
 * ThemeConfig down to that included binding. Dirty bit 1 marks a change reported by the included
 * binding, bit 2 a new config and bit 4 invalidateAll. executeBindings hands the config down only
 * on bits 2 or 4 and then always runs the included binding's own pending pass. Lifecycle owner,
 * invalidation and the pending check are all forwarded to the included binding so the two stay in
 * step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ThemeConfig;
import com.elvevio.walletsdk.R;

public final class BankAccountListBindingImpl extends BankAccountListBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root layout, slot 0, includes item_upi_bank_account, whose binding goes into slot 1;
        // slots 2 to 4 are views found by id.
        sIncludes.setIncludes(0, new String[]{"item_upi_bank_account"}, new int[]{1}, new int[]{R.layout.item_upi_bank_account});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_upi_primary_account, 2);
        sViewsWithIds.put(R.id.txt_pin_status, 3);
        sViewsWithIds.put(R.id.radio_btn_select_bank, 4);
    }

    public long mDirtyFlags = -1L;

    public BankAccountListBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public BankAccountListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0],
                (UpiBankAccountBaseBinding) bindings[1]);
        final AppCompatRadioButton radioBtnSelectBank = (AppCompatRadioButton) bindings[4];
        final AppCompatTextView txtPinStatus = (AppCompatTextView) bindings[3];
        final AppCompatTextView txtUpiPrimaryAccount = (AppCompatTextView) bindings[2];
        final RelativeLayout root_1 = (RelativeLayout) bindings[0];

        this.root.setTag(null);
        // Links the included binding to this one so its rebind requests run through this binding's
        // pass.
        setContainedBinding(this.includedBankItem);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBankItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.viewModel = (ThemeConfig) variable;
            synchronized (this) {
                // Bit 2 marks a new config; it is one of the bits executeBindings checks with mask
                // 6.
                mDirtyFlags |= 2;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedBankItem((UpiBankAccountBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedBankItem(final UpiBankAccountBaseBinding viewModel, final int fieldId) {
        // Local field 0 is the included binding; fieldId 0 sets bit 1 and returns true, and other
        // field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ThemeConfig viewModel = this.viewModel;

        // Mask 6 is bits 2 and 4: e.g. a change inside the included item alone gives flags 1, 1 &
        // 6 = 0, so the config is not pushed again, but the included pass below still runs.
        if ((dirtyFlags & ((long) 6)) != 0) {

            this.includedBankItem.setViewModel(viewModel);
        }
        // Runs the included binding's pass after the config was handed down, so it applies the new
        // colours in this same pass.
        executeBindingsOn(includedBankItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (includedBankItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 4 so the next pass pushes the config again; the included
            // binding is invalidated too.
            mDirtyFlags = 4;
        }
        includedBankItem.invalidateAll();
        super.requestRebind();
    }
}
