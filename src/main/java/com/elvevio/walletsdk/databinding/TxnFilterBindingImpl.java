/*
 * Tints the txn_filter check box with the ThemeConfig primary colour. The constructor maps three
 * views: the root ConstraintLayout in slot 0, the check box in tagged slot 1 and the button by id
 * in slot 2. It clears the tags and then invalidates. setData, or setVariable with BR.data, sets
 * bit 0x1 and schedules a rebind. executeBindings clears the flags under the lock and tints the
 * check box on API 21 and above, but only when a colour string is present.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public class TxnFilterBindingImpl extends TxnFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button is located by id; the root and the check box are found through binding
        // tags.
        sViewsWithIds.put(R.id.button, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TxnFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the check box and 2 the button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TxnFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
            );
        // The check box and root were found by binding tags, so both tags are cleared once the
        // views are held.
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings reads the config even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.data returns false without changing state.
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
            // Set under the lock that executeBindings uses to read and clear the flags, so no
            // request is lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        java.lang.String dataPrimaryColor = null;
        int colorAccentLocal = 0;

        // The mask 0x3 runs this block both after invalidateAll and after setData.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    dataPrimaryColor = data.getPrimaryColor();
                }

                // A null config or a null primary colour skips parsing, and colorAccentLocal stays
                // 0.
                if (dataPrimaryColor != null) {
                    colorAccentLocal = android.graphics.Color.parseColor(dataPrimaryColor);
                }
        }
        // Repeating the null test means a missing colour keeps the current tint instead of
        // applying 0, which is fully transparent. For example, "#00AA00" becomes the tint
        // 0xFF00AA00.
        if ((dirtyFlags & 0x3L) != 0 && dataPrimaryColor != null) {
            // api target 21

                if (getBuildSdkInt() >= 21) {
                    this.checkBox.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorAccentLocal));
                }
        }
    }
    // dirty flag (0x1: data, 0x2: invalidate all)
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
