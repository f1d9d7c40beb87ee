/*
 * Applies two ThemeConfig colors to the transaction history layout: the text color becomes the
 * background of the root LinearLayout, and the secondary color becomes the text color of
 * textViewAll. Construction maps the tree into eleven slots, passes the typed views to the parent
 * and keeps the root as mboundView0. setData and invalidateAll set bits in mDirtyFlags under the
 * instance lock and request a rebind. executeBindings takes those bits in one locked snapshot and
 * then writes only the colors that are present.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public class FragmentTxnHistoryBindingImpl extends FragmentTxnHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // binding indexes of the views that have ids
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 2 through 10; slot 0 is the root LinearLayout and slot 1 is
        // textViewAll, neither of which has an entry here, giving the eleven slots asked of
        // mapBindings.
        sViewsWithIds.put(R.id.linearFilterBar, 2);
        sViewsWithIds.put(R.id.imageSearch, 3);
        sViewsWithIds.put(R.id.recyclerFilter, 4);
        sViewsWithIds.put(R.id.shimmer_dashboard_title, 5);
        sViewsWithIds.put(R.id.relative_dashboard_title, 6);
        sViewsWithIds.put(R.id.recent_transaction_title, 7);
        sViewsWithIds.put(R.id.recyclerViewList, 8);
        sViewsWithIds.put(R.id.linearNoTxn, 9);
        sViewsWithIds.put(R.id.textViewNoTxn, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTxnHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTxnHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            );
        // The root is kept here because the parent class has no field for it, and executeBindings
        // paints its background.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Reset the tags of the two views that executeBindings writes to.
        this.mboundView0.setTag(null);
        this.textViewAll.setTag(null);
        setRootTag(root);
        // Schedules a first pass; while mData is still null it writes no colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind. It overwrites the all-ones start value, and
                // executeBindings accepts it through the same 0x3 mask as bit 0.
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
        // Only the data id is accepted; any other id returns false, and a value of the wrong type
        // throws ClassCastException.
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
        // mData is written before bit 0 is raised so that the scheduled pass reads the new theme.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes never dirty
        // this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear the flags under the lock; a setData that arrives afterwards sets
            // bit 0 again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeConfig data = mData;
        // data.secondaryColor
        java.lang.String dataSecondaryColor = null;
        // data.textColor
        java.lang.String dataTextColor = null;
        // parsed data.secondaryColor, used as the text color
        int dataSecondaryColorValue = 0;
        // parsed data.textColor, used as the background color
        int dataTextColorValue = 0;

        // Example: a secondaryColor of "#00FF00" parses to 0xFF00FF00 for textViewAll, while a
        // null textColor leaves dataTextColorValue at 0 and unused; parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.secondaryColor
                dataSecondaryColor = data.getSecondaryColor();
                // read data.textColor
                dataTextColor = data.getTextColor();
            }


                // data.secondaryColor
                if (dataSecondaryColor != null) dataSecondaryColorValue = android.graphics.Color.parseColor(dataSecondaryColor);
                // data.textColor
                if (dataTextColor != null) dataTextColorValue = android.graphics.Color.parseColor(dataTextColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each write has its own guard, so a theme with only one color set changes only that
            // view, and a null theme changes neither.
            if (dataTextColor != null) androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(dataTextColorValue));
            if (dataSecondaryColor != null) this.textViewAll.setTextColor(dataSecondaryColorValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
