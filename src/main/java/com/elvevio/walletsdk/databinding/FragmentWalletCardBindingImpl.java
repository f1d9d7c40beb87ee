/*
 * Binds a ThemeConfig to the wallet card layout by passing it to the nested
 * LayoutAfterWalletCreateBinding, which does the view work. Because the include is declared in
 * sIncludes, mapBindings puts the child binding in slot 1, and setContainedBinding then registers
 * it as local field 0. Invalidation, pending-binding checks and lifecycle owner changes are
 * forwarded to the child. Every executeBindings pass ends by running the child's pending bindings.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvevio.walletsdk.BR;

import app.theme.ThemeConfig;

public class FragmentWalletCardBindingImpl extends FragmentWalletCardBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 0, the root, and its binding lands in slot 1; the
        // IncludedLayouts size of 2 matches the two slots asked of mapBindings.
        sIncludes.setIncludes(0, 
            new String[] {"layout_after_wallet_create"},
            new int[] {1},
            new int[] {com.elvevio.walletsdk.R.layout.layout_after_wallet_create});
        sViewsWithIds = null;
    }

    public FragmentWalletCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentWalletCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.elvevio.walletsdk.databinding.LayoutAfterWalletCreateBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Register the child so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.layoutAfterWallet);
        this.walletItemRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidate the child as well, so both bindings rebind from scratch.
        layoutAfterWallet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone also counts as pending for this binding.
        if (layoutAfterWallet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((ThemeConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ThemeConfig Data) {
        this.mData = Data;
        synchronized(this) {
            // Sets bit 1, which the 0x6 mask in executeBindings picks up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forward the owner so that the child's bindings follow the same lifecycle.
        layoutAfterWallet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAfterWallet((com.elvevio.walletsdk.databinding.LayoutAfterWalletCreateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAfterWallet(com.elvevio.walletsdk.databinding.LayoutAfterWalletCreateBinding LayoutAfterWallet, int fieldId) {
        // Only a whole-object change of the child (BR._all) sets bit 0 and returns true; any other
        // property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeConfig data = mData;

        // The theme reaches the child only when bit 1 or bit 2 is set; a change to the child alone
        // (bit 0) skips this step, and a null theme is passed through as null.
        if ((dirtyFlags & 0x6L) != 0) {
                this.layoutAfterWallet.setData(data);
        }
        // Runs on every pass, so the child's own pending bindings apply in the same pass.
        executeBindingsOn(layoutAfterWallet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAfterWallet
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
