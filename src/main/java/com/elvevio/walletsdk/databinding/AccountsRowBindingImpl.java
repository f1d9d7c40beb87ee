/*
 * Applies theme colours to an accounts row: setData records a ThemeConfig and sets a dirty bit,
 * and the next executeBindings pass parses its colour strings and paints the row background and
 * the radio button tint. The state shared between the setter and the binding pass is mDirtyFlags,
 * always read and written under the object's lock. A theme set during a pass is either picked up
 * by that pass or left dirty for the next one. The constructor maps the views first and then
 * invalidates, so a first pass is queued even before any theme is set.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

public class AccountsRowBindingImpl extends AccountsRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1, the root LinearLayout and
        // the radio button, are left out because those are the two bound views and are resolved
        // separately.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.paylist_self, 2);
        sViewsWithIds.put(R.id.imageViewBank, 3);
        sViewsWithIds.put(R.id.textViewBankName, 4);
        sViewsWithIds.put(R.id.textViewAcc, 5);
        sViewsWithIds.put(R.id.imageViewNext, 6);
        sViewsWithIds.put(R.id.paylist_row, 7);
        sViewsWithIds.put(R.id.payment_name, 8);
        sViewsWithIds.put(R.id.textViewBal, 9);
        sViewsWithIds.put(R.id.iconCardAssciation, 10);
        sViewsWithIds.put(R.id.paybuttonlayout, 11);
        sViewsWithIds.put(R.id.cvvEdit, 12);
        sViewsWithIds.put(R.id.payBtn, 13);
    }

    public AccountsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size, one slot for each mapped view from 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AccountsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing inside this binding is observed, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.meltelix.elvevio.wibmouicomponents.CustomButtonV2) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the two bound views, the ones absent from the id map, once mapping
        // has used them.
        this.paylistMain.setTag(null);
        this.paymentSelect.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs even if setData is never called;
        // without data the row keeps its layout colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag; assigning instead of or-ing drops other bits,
                // which loses nothing because 0x2 alone already satisfies the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable exists here; any other id returns false and changes nothing, and
        // a value of the wrong type fails the cast with ClassCastException.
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
            // Bit 0x1 marks the theme as changed; or-ing keeps a full refresh that is still
            // pending.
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
            // Taking and clearing the flags in one locked step means a setData arriving mid-pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.theme.ThemeConfig data = mData;
        java.lang.String dataPrimaryColor = null;
        int androidGraphicsColorParseColorDataPrimaryColor = 0;
        java.lang.String dataTextColor = null;
        int androidGraphicsColorParseColorDataTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known colour name; for example
                // #1A73E8 gives 0xFF1A73E8 with full alpha, and an unrecognised string throws
                // IllegalArgumentException.
                if (data != null) {
                    // read data.primaryColor
                    dataPrimaryColor = data.getPrimaryColor();
                    // read data.textColor
                    dataTextColor = data.getTextColor();
                    // read android.graphics.Color.parseColor(data.primaryColor)
                    androidGraphicsColorParseColorDataPrimaryColor = android.graphics.Color.parseColor(dataPrimaryColor);
                    // read android.graphics.Color.parseColor(data.textColor)
                    androidGraphicsColorParseColorDataTextColor = android.graphics.Color.parseColor(dataTextColor);
                }
        }
        // Painting is skipped while no theme is set. The row background takes the text colour,
        // while the radio button tint takes the primary colour.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.paylistMain, androidx.databinding.adapters.Converters.convertColorToDrawable(androidGraphicsColorParseColorDataTextColor));
            // setButtonTintList exists only from API 21, so on older devices the radio button
            // keeps its default tint.
            if (getBuildSdkInt() >= 21) {
                this.paymentSelect.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidGraphicsColorParseColorDataPrimaryColor));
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
