/*
 * Colours the transaction history screen from a ThemeConfig and keeps its included toolbar binding
 * in step. mDirtyFlags tracks three bits: toolbar changed, theme changed and full refresh.
 * setData, invalidateAll and toolbar change reports set them, and executeBindings reads and clears
 * them under lock. It then paints the root layout and tab strip with the theme's text colour and
 * runs the toolbar's own bindings on every pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also reach the toolbar, so callers can treat the pair as one binding.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

public class ActivityTxnHistoryTabBindingImpl extends ActivityTxnHistoryTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; index 0 places the include under the root view, and its binding
        // lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_tool_bar"},
            new int[] {2},
            new int[] {R.layout.layout_common_tool_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0, 1 and 2 are absent here: the root and the tab layout are bound views, and slot
        // 2 is filled by the include.
        sViewsWithIds.put(R.id.tab_constraint_base, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.textViewNoTxn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTxnHistoryTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTxnHistoryTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observed-field count, matching the single toolbar case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.elvevio.walletsdk.databinding.LayoutCommonToolBarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        // Registers the toolbar so its changes reach onFieldChange with local id 0.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh flag; the toolbar is invalidated as well so both
                // redraw on the next pass.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar pass counts as pending here even when this binding's own flags are
        // clear.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the toolbar on the same lifecycle owner as this screen.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.elvevio.walletsdk.databinding.LayoutCommonToolBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.elvevio.walletsdk.databinding.LayoutCommonToolBarBinding ToolBar, int fieldId) {
        // Only a whole-binding change is tracked; it sets bit 0x1, which lies outside the 0x6
        // colour mask, so the pass that follows only runs the toolbar's bindings.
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
            // Snapshot and clear under the lock so a concurrent setData stays recorded for the
            // next pass.
            mDirtyFlags = 0;
        }
        app.theme.ThemeConfig data = mData;
        java.lang.String dataTextColor = null;
        int androidGraphicsColorParseColorDataTextColor = 0;

        // Mask 0x6 covers a theme change (0x2) or a full refresh (0x4) but not a toolbar change
        // (0x1).
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.textColor
                    dataTextColor = data.getTextColor();
                }
                // read android.graphics.Color.parseColor(data.textColor)
                androidGraphicsColorParseColorDataTextColor = android.graphics.Color.parseColor(dataTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The root layout and the tab strip both get the theme's text colour as a plain colour
            // drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(androidGraphicsColorParseColorDataTextColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidGraphicsColorParseColorDataTextColor));
        }
        // Placed outside the mask checks, so the toolbar's bindings run on every execution
        // whichever bits were set.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
