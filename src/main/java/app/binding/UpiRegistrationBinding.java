/*
 * Binds a layout whose LinearLayout root is tinted with the theme's text color, while both buttons
 * from TwoButtonBinding take its secondary color. Setting variable 1 stores the theme, sets dirty
 * bit 0x1 and schedules a rebind; invalidateAll sets 0x2. executeBindings takes and clears the
 * bits under the lock, parses two color strings and applies them, with the tint applied only on
 * API 21 and up. Seven other views are mapped by id alone.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class UpiRegistrationBinding extends TwoButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 to 2 hold the root container and the two buttons, so these ids take 3 to 9 and
        // mapBindings is sized 10.
        sViewsWithIds.put(R.id.upi_registration_error_icon, 3);
        sViewsWithIds.put(R.id.upi_registration_close_icon, 4);
        sViewsWithIds.put(R.id.upi_registration_title, 5);
        sViewsWithIds.put(R.id.upi_registration_subtitle, 6);
        sViewsWithIds.put(R.id.upi_registration_recycler, 7);
        sViewsWithIds.put(R.id.upi_registration_bodytext, 8);
        sViewsWithIds.put(R.id.upi_registration_retry_button, 9);
    }
    // views
    @NonNull
    public final LinearLayout container;
    /**
     * Bit 0x1 marks a theme change and 0x2 a full rebind; -1 keeps every bit set until
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public UpiRegistrationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public UpiRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as the negative button and slot 1 as the positive one, which matches
        // TwoButtonBinding's parameter order rather than slot order.
        super(bindingComponent, root
                , (com.meltelix.elvevio.wibmouicomponents.CustomButtonV2) bindings[2]
                , (com.meltelix.elvevio.wibmouicomponents.CustomButtonV2) bindings[1]
        );
        // initialize components
        this.container = (LinearLayout) bindings[0];
        // The root from slot 0 gets its own field because the background tint is written to it.
        this.container.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind bit only; the 0x3 mask in executeBindings covers it.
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
        // Id 1 is handled inline because TwoButtonBinding declares no setTheme.
        if (1 == variableId) {
            this.Theme = (app.theme.ThemeConfig) variable;
            synchronized(this) {
                // OR, so a pending full-rebind bit survives.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            // Other ids return false and leave the theme unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock; views are updated outside it, so a theme set mid-pass
            // schedules another pass.
            mDirtyFlags = 0;
        }
        app.theme.ThemeConfig mTheme = Theme;
        java.lang.String themeTextColor = null;
        java.lang.String themeSecondaryColor = null;
        int androidColorParseColorThemeTextColor = 0;
        android.content.res.ColorStateList AdaptersConvertersConvertColorToColorStateList = null;
        int androidColorParseColorThemeSecondaryColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Both strings are read only when the theme is non-null.
                if (mTheme != null) {
                    themeSecondaryColor = mTheme.getSecondaryColor();
                    themeTextColor = mTheme.getTextColor();
                }

                // Two separate parses: for example a secondary color "#000000" gives 0xFF000000
                // for the button texts, and a text color "#FFFFFF" gives 0xFFFFFFFF, which is
                // wrapped in a ColorStateList for the tint.
                androidColorParseColorThemeSecondaryColor = android.graphics.Color.parseColor(themeSecondaryColor);
                androidColorParseColorThemeTextColor = android.graphics.Color.parseColor(themeTextColor);
            AdaptersConvertersConvertColorToColorStateList = androidx.databinding.adapters.Converters.convertColorToColorStateList(androidColorParseColorThemeTextColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) {

                // setBackgroundTintList exists only from API 21, so older devices skip the tint
                // but still get the button colors below.
                this.container.setBackgroundTintList(AdaptersConvertersConvertColorToColorStateList);
            }
            // Both buttons get the secondary color, not the text color used for the container
            // tint.
            this.negativeButton.setTextColor(androidColorParseColorThemeSecondaryColor);
            this.positiveButton.setTextColor(androidColorParseColorThemeSecondaryColor);
        }
    }
}
