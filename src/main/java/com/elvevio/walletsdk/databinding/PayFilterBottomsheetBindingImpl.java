/*
 * Binds the pay-filter bottom sheet to a ThemeConfig and tints the sheet background, an inner
 * LinearLayout and the progress bar from its colours. The constructor maps the inflated views into
 * an 11-slot array and hands the typed views to the base class. It then calls invalidateAll, so
 * the first executeBindings runs even before any data is set. setData, reached directly or through
 * setVariable, stores the config, sets the data dirty bit and schedules a rebind. executeBindings
 * then takes and clears the flags under the lock, parses both colour strings and applies the tints
 * on API 21 and above.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public class PayFilterBottomsheetBindingImpl extends PayFilterBottomsheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheetExpanded, 3);
        sViewsWithIds.put(R.id.imageClose, 4);
        sViewsWithIds.put(R.id.imageCancel, 5);
        sViewsWithIds.put(R.id.txt_title, 6);
        sViewsWithIds.put(R.id.txt_sub_title, 7);
        sViewsWithIds.put(R.id.paymentList, 8);
        sViewsWithIds.put(R.id.linearApply, 9);
        sViewsWithIds.put(R.id.buttonPayMode, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public PayFilterBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, one slot for each view index 0 to 10. The casts in the private
        // constructor must use the same indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PayFilterBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange always returns
        // false. Each cast index must name the view type held in that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.meltelix.elvevio.wibmouicomponents.CustomButtonV2) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these three views, so the views'
        // tags are free for other use.
        this.bottomSheet.setTag(null);
        this.loader.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit set, so the first pass applies tints even if setData
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is harmless because executeBindings tests both bits
                // with the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false, telling the caller that this
        // layout does not use that variable.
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
            // Uses the same lock as executeBindings' read-and-clear, so a concurrent setData
            // either lands before the snapshot or stays pending for the next pass.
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
            // Taking a copy and then zeroing the field means bits set while this pass runs trigger
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeConfig data = mData;
        java.lang.String dataSecondaryColor = null;
        int colorAccent = 0;
        java.lang.String dataPrimaryColor = null;
        int colorPrimary = 0;

        // 0x3 covers both bits, so either case passes: after construction the flags are 0x2, and
        // after setData alone they are 0x1.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    dataPrimaryColor = data.getPrimaryColor();
                    dataSecondaryColor = data.getSecondaryColor();
                }

                // Both colours are parsed before any view is touched. For example, a primary of
                // "#FF0000" gives 0xFFFF0000, but if the secondary then fails, neither tint is
                // applied. The flags are already cleared, so a failed pass runs again only after
                // setData or invalidateAll.
                try {
                    colorPrimary = android.graphics.Color.parseColor(dataPrimaryColor);
                    colorAccent = android.graphics.Color.parseColor(dataSecondaryColor);
                } catch (IllegalArgumentException | NullPointerException e) {
                    // Missing or unparseable colours leave the current tints in place.
                    return;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 21

                if (getBuildSdkInt() >= 21) {
                    // The secondary colour tints both the sheet and the inner layout; the primary
                    // colour tints only the loader spinner.
                    this.bottomSheet.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorAccent));
                    this.loader.setIndeterminateTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorPrimary));
                    this.mboundView1.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorAccent));
                }
        }
    }
    // dirty flag (0x1: data, 0x2: invalidate all)
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
