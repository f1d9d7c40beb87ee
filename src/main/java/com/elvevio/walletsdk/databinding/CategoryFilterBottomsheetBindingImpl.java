/*
 * Binds a ThemeConfig to the category filter bottom sheet layout, tinting the sheet, an inner
 * LinearLayout and the all-category button from the theme's two color strings. The constructor
 * maps the inflated view tree into a 12-slot array, hands the typed views to the base class, keeps
 * the inner layout itself and marks everything dirty. setData or setVariable then records a theme,
 * sets a dirty bit and requests a rebind. executeBindings takes a snapshot of the dirty bits under
 * the lock, clears them, parses both colors and applies them to the three views.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public class CategoryFilterBottomsheetBindingImpl extends CategoryFilterBottomsheetBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by tag, each mapped to its slot in the bindings array; slots 0
     * to 2 hold the tagged views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nestedScrollExpanded, 3);
        sViewsWithIds.put(R.id.imageCancel, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.buttonUtilties, 6);
        sViewsWithIds.put(R.id.buttonOthers, 7);
        sViewsWithIds.put(R.id.buttonClothing, 8);
        sViewsWithIds.put(R.id.buttonFailed, 9);
        sViewsWithIds.put(R.id.buttonFood, 10);
        sViewsWithIds.put(R.id.buttonCategorySelect, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView1;

    public CategoryFilterBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the highest slot index, 11, plus one, so every id above and the three tagged views
        // get a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CategoryFilterBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.meltelix.elvevio.wibmouicomponents.CustomButtonV2) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.bottomSheet.setTag(null);
        this.buttonAllCategory.setTag(null);
        // mboundView1 is not a base-class field, so this class keeps its own reference for tinting
        // in executeBindings.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings pass runs the color block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: the initial all-ones value is replaced by bit 1
                // alone, which executeBindings treats like a data change.
                mDirtyFlags = 0b10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the data variable is known; for any other id nothing is stored and false is
        // returned.
        if (BR.data == variableId) {
            setData((ThemeConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(ThemeConfig Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0 marks the theme as changed; right after the constructor's invalidateAll the
            // flags then read 0b11.
            mDirtyFlags |= 0b1L;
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
        // Snapshot and clear under the same lock setData uses, so a theme set during binding
        // raises a fresh bit and is picked up on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeConfig data = mData;
        java.lang.String dataPrimaryColor = null;
        java.lang.String dataTextColor = null;
        int primaryColor = 0;
        int textColor = 0;

        // Either bit in 0b11 triggers the block. Both strings go to Color.parseColor, which
        // accepts forms such as "#FF6200EE" and throws IllegalArgumentException on an unknown
        // color.
        if ((dirtyFlags & 0b11L) != 0) {

                if (data != null) {
                    // read data.getPrimaryColor()
                    dataPrimaryColor = data.getPrimaryColor();
                    // read data.getTextColor()
                    dataTextColor = data.getTextColor();
                }


                // read Color.parseColor(data.getPrimaryColor())
                primaryColor = android.graphics.Color.parseColor(dataPrimaryColor);
                // read Color.parseColor(data.getTextColor())
                textColor = android.graphics.Color.parseColor(dataTextColor);
        }
        if ((dirtyFlags & 0b11L) != 0) {

            // View.setBackgroundTintList exists from API 21 on, so older devices skip both tints
            // but still get the button stroke color.
            if (getBuildSdkInt() >= 21) {
                bottomSheet.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(textColor));
                mboundView1.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(textColor));
            }
            // The stroke uses the primary color, while the two backgrounds above use the text
            // color.
            buttonAllCategory.setStrokeColor(androidx.databinding.adapters.Converters.convertColorToColorStateList(primaryColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
