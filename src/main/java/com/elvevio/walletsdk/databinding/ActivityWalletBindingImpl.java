/*
 * Paints the wallet screen's root background from the theme's text colour. setData sets bit 0x1
 * and invalidateAll sets bit 0x2 in mDirtyFlags, and executeBindings acts when either is present.
 * It parses the colour string once and applies it as a colour drawable. The setter and the binding
 * pass touch the flags only under the object's lock.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

public class ActivityWalletBindingImpl extends ActivityWalletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the fragment host needs an id lookup; slot 0, the root, is the bound view.
        sViewsWithIds.put(R.id.nav_host_fragment, 1);
    }

    public ActivityWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the fragment host at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the root's tag after mapping, since it is the bound view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial all-ones value; either one satisfies the 0x3
                // mask.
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
        // Any other variable id returns false and changes nothing.
        if (BR.data == variableId) {
            setData((app.theme.ThemeConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable app.theme.ThemeConfig Data) {
        this.mData = Data;
        synchronized(this) {
            // Or-ing keeps a full refresh that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        app.theme.ThemeConfig data = mData;
        java.lang.String dataTextColor = null;
        int androidGraphicsColorParseColorDataTextColor = 0;

        // Runs for a theme change or a full refresh; data is the only variable, so each pass that
        // gets here recomputes the colour.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.textColor
                    dataTextColor = data.getTextColor();
                }
                // read android.graphics.Color.parseColor(data.textColor)
                androidGraphicsColorParseColorDataTextColor = android.graphics.Color.parseColor(dataTextColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The parsed ARGB int becomes a ColorDrawable; for example #FFFFFF parses to
            // 0xFFFFFFFF, opaque white.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidGraphicsColorParseColorDataTextColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
