/*
 * Binds a row where the check box's button tint follows the theme's primary color, while six
 * further views are only mapped by id. setTheme, reached directly or through setVariable, stores
 * the theme, sets dirty bit 0x1 and schedules a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears both bits under the lock, then parses the color and applies it.
 * hasPendingBindings reports whether any bit is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class ContactRowBinding extends CheckableRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root RelativeLayout and slot 1 the check box the bindings write to, so
        // these ids take slots 2 to 7 and mapBindings is sized 8.
        sViewsWithIds.put(R.id.txt_profile, 2);
        sViewsWithIds.put(R.id.img_profile, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvNumber, 5);
        sViewsWithIds.put(R.id.img_wallet, 6);
        sViewsWithIds.put(R.id.img_upi, 7);
    }
    /**
     * Bit 0x1 marks a theme change and bit 0x2 a full rebind; -1 sets every bit until
     * invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    public ContactRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ContactRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match CheckableRowBinding's parameters: check box from slot 1 first,
        // then the root layout from slot 0.
        super(bindingComponent, root
        , (android.widget.CheckBox) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // initialize components
        this.checkBox.setTag(null);
        // Tags on the check box and the root are cleared once mapBindings has found them.
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit; executeBindings tests 0x3, so this still refreshes
            // the tint.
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
        // Id 1 is the only variable accepted, and it goes through setTheme so both paths flag and
        // notify the same way.
        if (1 == variableId) {
            setTheme((app.theme.ThemeConfig) variable);
        }
        else {
            // Other ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable app.theme.ThemeConfig Theme) {
        this.Theme = Theme;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so a full rebind is not lost when the theme changes
            // before the pass runs.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of bindable property 1 before the rebind is scheduled.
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
            // Flags are copied and cleared under the lock and views are touched outside it, so a
            // setTheme during the pass sets a fresh bit and schedules another pass instead of
            // being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.theme.ThemeConfig mTheme = Theme;
        java.lang.String themePrimaryColor = null;
        android.content.res.ColorStateList AdaptersConvertersConvertColorToColorStateList = null;
        int androidColorParseColorThemePrimaryColor = 0;

        // Either bit triggers work: after setTheme only 0x1 is set, after invalidateAll only 0x2,
        // and 0x3 masked with either is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mTheme != null) {
                    themePrimaryColor = mTheme.getPrimaryColor();
                }

                // A primary color of "#FF0000" parses to 0xFFFF0000, because the six-digit form
                // gets full alpha, and is then wrapped in a single-color ColorStateList.
                androidColorParseColorThemePrimaryColor = android.graphics.Color.parseColor(themePrimaryColor);
            AdaptersConvertersConvertColorToColorStateList = androidx.databinding.adapters.Converters.convertColorToColorStateList(androidColorParseColorThemePrimaryColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) {

                // setButtonTintList exists only from API 21, so on older devices this step is
                // skipped.
                this.checkBox.setButtonTintList(AdaptersConvertersConvertColorToColorStateList);
            }
        }
    }
}
