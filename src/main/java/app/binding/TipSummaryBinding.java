/*
 * Binds a layout whose twenty-four text views all take the theme's secondary color, on top of the
 * groups, root and text views held by ScreenBinding. setTheme stores the theme in the inherited
 * theme field, sets dirty bit 1 and schedules a rebind; invalidateAll sets bit 2. executeBindings
 * takes and clears both bits under the lock, parses the secondary color once and writes it to
 * every text view. The six ids listed here, including the two groups, are found by id alone and
 * carry no expressions.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class TipSummaryBinding extends ScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root and slots 1 to 24 hold the bound text views, so these id-only views
        // start at 25 and mapBindings is sized 31, covering slots 0 to 30.
        sViewsWithIds.put(R.id.guideline_center, 25);
        sViewsWithIds.put(R.id.view1, 26);
        sViewsWithIds.put(R.id.viewdevider, 27);
        sViewsWithIds.put(R.id.view2, 28);
        sViewsWithIds.put(R.id.group_additional, 29);
        sViewsWithIds.put(R.id.group_tip, 30);
    }
    /**
     * Bit 1 marks a theme change and bit 2 a full rebind; -1 keeps every bit set until the
     * constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public TipSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public TipSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast's position must match ScreenBinding's constructor parameters; the text
        // arguments are all TextView, so swapping two would still compile and would silently
        // attach the wrong view to a field.
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.Group) bindings[29]
                , (androidx.constraintlayout.widget.Group) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                );
        // initialize components
        rootLayout.setTag(null);
        // Every bound view has its tag cleared after lookup, while the two groups, found by id,
        // are left untouched.
        textView15.setTag(null);
        textView16.setTag(null);
        textView17.setTag(null);
        textView18.setTag(null);
        textView10.setTag(null);
        textView13.setTag(null);
        textView14.setTag(null);
        textView7.setTag(null);
        textView8.setTag(null);
        textView1.setTag(null);
        textView2.setTag(null);
        textView9.setTag(null);
        textView19.setTag(null);
        textView20.setTag(null);
        textView21.setTag(null);
        textView22.setTag(null);
        textView23.setTag(null);
        textView24.setTag(null);
        textView3.setTag(null);
        textView4.setTag(null);
        textView11.setTag(null);
        textView12.setTag(null);
        textView5.setTag(null);
        textView6.setTag(null);
        // Attaches this binding to the root view before the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written in decimal as 2L; it is the same full-rebind bit the other bindings here
            // write as 0x2L.
            mDirtyFlags = 2L;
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
        // Variable id 1 is the only one accepted and is routed through setTheme; any other id
        // returns false.
        if (1 == variableId) {
            setTheme((app.theme.ThemeConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable app.theme.ThemeConfig Theme) {
        // Stores into the lowercase theme field inherited from ScreenBinding, which is the field
        // executeBindings reads.
        this.theme = Theme;
        synchronized(this) {
            // OR keeps a pending full-rebind bit.
            mDirtyFlags |= 1L;
        }
        // Notifies listeners of bindable property 1 before scheduling the rebind.
        notifyPropertyChanged(1);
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
            // Copy and clear under the lock, with view updates outside it, so a theme set during
            // the pass flags a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.theme.ThemeConfig mTheme = theme;
        java.lang.String themeSecondaryColor = null;
        int androidColorParseColorThemeSecondaryColor = 0;

        // Mask 3 covers both bits: a theme change alone (1) or invalidateAll alone (2) each give a
        // non-zero result.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mTheme != null) {
                    themeSecondaryColor = mTheme.getSecondaryColor();
                }

                // For example "#808080" parses to 0xFF808080; the single int is reused for all 24
                // views.
                androidColorParseColorThemeSecondaryColor = android.graphics.Color.parseColor(themeSecondaryColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The calls are independent of one another, so their order has no effect; each view
            // receives the same color.
            this.textView15.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView16.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView17.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView18.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView10.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView13.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView14.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView7.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView8.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView1.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView2.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView9.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView19.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView20.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView21.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView22.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView23.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView24.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView3.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView4.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView11.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView12.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView5.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.textView6.setTextColor(androidColorParseColorThemeSecondaryColor);
        }
    }
}
