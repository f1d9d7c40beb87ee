/*
 * Applies ThemeConfig colours to the type filter sheet. The constructor maps the layout's twelve
 * view slots into an array and passes them to the base class. executeBindings later reads the
 * primary and text colours and tints the views with them. Pending work is a dirty-flag bitmask
 * guarded by synchronized(this): setData sets 0x1, invalidateAll sets 0x2, and executeBindings
 * takes and clears the mask before doing any work. Both setters only request a rebind, so the
 * colours appear on the next scheduled pass.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public class TypeFilterBottomsheetBindingImpl extends TypeFilterBottomsheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Views that have ids but no binding expressions are placed in slots 7 to 11; mapBindings
        // finds slots 0 to 6 from the tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheetExpanded, 7);
        sViewsWithIds.put(R.id.imageCancel, 8);
        sViewsWithIds.put(R.id.txt_title, 9);
        sViewsWithIds.put(R.id.recyclerViewList, 10);
        sViewsWithIds.put(R.id.buttonPayType, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * The array holds 12 entries because the slot indices run from 0 to 11.
     */
    public TypeFilterBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TypeFilterBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 0 bottomSheet, 2 checkCredit, 3 checkDebit, 4 checkCashback, 5
        // checkRefund, 6 checkSuspecious, then the id-only views. A local field count of 0 means
        // no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.meltelix.elvevio.wibmouicomponents.CustomButtonV2) bindings[11]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[4]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[5]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags found in the layout so these views are not mapped again;
        // setRootTag then ties the root view to this binding.
        this.bottomSheet.setTag(null);
        this.checkCashback.setTag(null);
        this.checkCredit.setTag(null);
        this.checkDebit.setTag(null);
        this.checkRefund.setTag(null);
        this.checkSuspecious.setTag(null);
        // Slot 1 is an inner LinearLayout with no public field; executeBindings gives it the same
        // tint as bottomSheet.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces the first bind by setting flag 0x2 and scheduling executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here, not ORed, which drops 0x1. Nothing is lost, because
                // executeBindings handles either bit with the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. mDirtyFlags starts as all ones, so a new instance reports
            // pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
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

    /**
     * The field is written before the flag is set, so the pass that the flag triggers reads the
     * new theme; notifyPropertyChanged then tells BR.data listeners.
     */
    public void setData(@Nullable ThemeConfig Data) {
        this.mData = Data;
        synchronized(this) {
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
        // Copying and clearing the flags under the lock means a setData that arrives during this
        // pass sets a new bit and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPrimaryColor = null;
        ThemeConfig data = mData;
        java.lang.String dataTextColor = null;
        int colorFilterRed = 0;
        int toIntcolorFilterTextColorcolorFilterTextColor = 0;

        // 0x3 covers both flags. For example, after invalidateAll the mask is 0x2, and 0x2 & 0x3 =
        // 0x2 is non-zero, so the colours are read again. Color.parseColor turns a string like
        // "#FF0000" into the ARGB int 0xFFFF0000.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.primaryColor
                    dataPrimaryColor = data.getPrimaryColor();
                    // read data.textColor
                    dataTextColor = data.getTextColor();
                }


                // read Color.parseColor(data.primaryColor)
                colorFilterRed = android.graphics.Color.parseColor(dataPrimaryColor);

                // read Color.parseColor(data.textColor)
                toIntcolorFilterTextColorcolorFilterTextColor = android.graphics.Color.parseColor(dataTextColor);
        }
        // The tint setters used below need API 21; on older versions the views keep the colours
        // set in the layout.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                // Converters wraps one colour in a ColorStateList used for every state. The sheet
                // and the inner layout take the text colour as background tint, and the five
                // checkbox buttons take the primary colour.
                this.bottomSheet.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(toIntcolorFilterTextColorcolorFilterTextColor));
                this.checkCashback.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorFilterRed));
                this.checkCredit.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorFilterRed));
                this.checkDebit.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorFilterRed));
                this.checkRefund.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorFilterRed));
                this.checkSuspecious.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorFilterRed));
                this.mboundView1.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(toIntcolorFilterTextColorcolorFilterTextColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
