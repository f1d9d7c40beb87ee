/*
 * Binds a ThemeConfig to the wallet screen layout. Construction maps the view tree into a
 * seven-slot array, passes the typed views to the parent and schedules a first bind. setData and
 * invalidateAll set change bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits, reads the theme's text color and paints it as
 * the background of backLayout and rootLayout.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public class FragmentMyWalletBindingImpl extends FragmentMyWalletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // binding indexes of the views that have ids
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 2 through 6, and slots 0 and 1 hold the two RelativeLayouts
        // that have no entry here, which is why mapBindings is asked for seven slots.
        sViewsWithIds.put(R.id.img_action_back, 2);
        sViewsWithIds.put(R.id.txt_tool_bar, 3);
        sViewsWithIds.put(R.id.cardFragmentContainer, 4);
        sViewsWithIds.put(R.id.recentTxnsFragmentContainer, 5);
        sViewsWithIds.put(R.id.loader, 6);
    }

    public FragmentMyWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMyWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Reset the tags of the two layouts that executeBindings colors.
        this.backLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass even if setData is never called; while mData is still null that
        // pass changes no backgrounds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit, including the all-ones start value, with bit 1 alone;
                // executeBindings treats bit 0 and bit 1 the same through its 0x3 mask.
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
        // Only the data id is accepted, and any other id returns false without touching state; a
        // value of the wrong type throws ClassCastException at the cast.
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
        // Store the value before raising bit 0 so that the pass this triggers reads the new theme.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (local field count 0), so no field change
        // can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the flags in one locked step; a setData that lands after this sets
            // bit 0 again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeConfig data = mData;
        // data.textColor
        java.lang.String dataTextColor = null;
        // parsed data.textColor, used as the background color
        int dataTextColorValue = 0;
        // data != null
        boolean dataJavaLangObjectNull = false;

        // Example: a textColor of "#FF0000" parses to 0xFFFF0000; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if ((dirtyFlags & 0x3L) != 0) {

                dataJavaLangObjectNull = (data) != (null);

            if (dataJavaLangObjectNull) {
                // data.textColor
                dataTextColor = data.getTextColor();
            }


                if (dataTextColor != null) dataTextColorValue = (android.graphics.Color.parseColor(dataTextColor));
        }
        // With null data or a null textColor both backgrounds keep their previous value, because
        // the write is skipped rather than cleared.
        if ((dirtyFlags & 0x3L) != 0 && dataTextColor != null) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(dataTextColorValue));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(dataTextColorValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
