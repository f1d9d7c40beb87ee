/*
 * Applies a ThemeConfig to the month-filter bottom sheet. On SDK 21 and later, the colour from
 * getTextColor becomes the background tint of the outer sheet and the main linear layout. The
 * primary colour goes to both date input layouts through ThemeConfig.applyInputColors. setData and
 * setVariable store the config, set a dirty bit and request a rebind. executeBindings reads and
 * clears the bits under the lock and pushes the colours to the views.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public class MonthFilterBottomsheetBindingImpl extends MonthFilterBottomsheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 16 are found by id. Slots 0 to 3 (the sheet, the main layout and the two date
        // layouts) are the bound views, which mapBindings finds by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheetExpanded, 4);
        sViewsWithIds.put(R.id.imageClose, 5);
        sViewsWithIds.put(R.id.imageCancel, 6);
        sViewsWithIds.put(R.id.txt_title, 7);
        sViewsWithIds.put(R.id.buttonOneMonth, 8);
        sViewsWithIds.put(R.id.buttonSixMonth, 9);
        sViewsWithIds.put(R.id.buttonCustom, 10);
        sViewsWithIds.put(R.id.buttonThreeMonth, 11);
        sViewsWithIds.put(R.id.buttonOneYear, 12);
        sViewsWithIds.put(R.id.linearDates, 13);
        sViewsWithIds.put(R.id.editTextStart, 14);
        sViewsWithIds.put(R.id.editTextEnd, 15);
        sViewsWithIds.put(R.id.buttonMonthSelect, 16);
    }

    // bit 0x1: data changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    public MonthFilterBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 17 is the slot count, indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MonthFilterBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields. The casts follow the superclass parameter
        // order, so, for example, buttonCustom takes slot 10.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.meltelix.elvevio.wibmouicomponents.CustomButtonV2) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Removes the binding tags from the four bound views once the fields hold them.
        this.bottomSheet.setTag(null);
        this.layoutDate.setTag(null);
        this.layoutEndDate.setTag(null);
        this.linearMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits rather than adding to them.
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
        // Only BR.data is handled, and the value is cast to ThemeConfig. Any other id returns
        // false.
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
            // OR keeps a pending full rebind, so 0x2 becomes 0x3 and either bit still passes the
            // 0x3 test.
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
            // The flags are copied and cleared together under the lock, so a change that arrives
            // during binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeConfig data = mData;
        java.lang.String dataBackgroundColor = null;
        java.lang.String dataPrimaryColor = null;
        int androidColorColorGrey30 = 0;
        int androidColorColorGrey20 = 0;

        // If either the data bit or the full-rebind bit is set, both colour strings are reread. A
        // null config or a null string leaves that colour int at 0 instead of calling parseColor.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.getPrimaryColor()
                    dataPrimaryColor = data.getPrimaryColor();
                    // read data.getTextColor(), the theme's background colour
                    dataBackgroundColor = data.getTextColor();
                }


                // read android.graphics.Color.parseColor(data.getPrimaryColor())
                androidColorColorGrey30 = dataPrimaryColor != null ? android.graphics.Color.parseColor(dataPrimaryColor) : 0;
                // read android.graphics.Color.parseColor(data.getTextColor())
                androidColorColorGrey20 = dataBackgroundColor != null ? android.graphics.Color.parseColor(dataBackgroundColor) : 0;
        }
        // With no config, nothing is applied, so the 0 defaults from above never reach the views.
        // For example, a full rebind before setData leaves every view untouched.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
                // setBackgroundTintList exists on View only from API 21, so on older builds the
                // background tint is skipped while the input colours below are still applied.
                if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21){
                // api target 21
                this.bottomSheet.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidColorColorGrey20));
                // Both containers receive the same single-colour state list, built from the
                // getTextColor value.
                this.linearMain.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidColorColorGrey20));
                }
            // Both date input layouts receive the parsed primary colour as an int.
            ThemeConfig.applyInputColors(this.layoutDate, androidColorColorGrey30);
            ThemeConfig.applyInputColors(this.layoutEndDate, androidColorColorGrey30);
        }
    }
}
