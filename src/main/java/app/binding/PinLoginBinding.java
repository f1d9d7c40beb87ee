/*
 * Binds a layout where the two text views held by TwoTextBinding take the theme's primary color,
 * and seven other views are mapped by id only. Setting variable 1 stores the theme, sets dirty bit
 * 0x1 and schedules a rebind, while invalidateAll sets 0x2. executeBindings takes and clears the
 * bits under the lock, parses the color once and applies the same int to both texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class PinLoginBinding extends TwoTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 to 2 go to the ConstraintLayout root and the two bound texts, so these ids start
        // at 3 and mapBindings is sized 10.
        sViewsWithIds.put(R.id.bank_logo, 3);
        sViewsWithIds.put(R.id.text_login_as, 4);
        sViewsWithIds.put(R.id.text_mobile_num, 5);
        sViewsWithIds.put(R.id.text_enter_pin, 6);
        sViewsWithIds.put(R.id.pin_entry_login, 7);
        sViewsWithIds.put(R.id.incorrect_pin, 8);
        sViewsWithIds.put(R.id.text_not_you, 9);
    }
    /**
     * Bit 0x1 marks a theme change and 0x2 a full rebind; -1 keeps all bits set until
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public PinLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public PinLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes primaryText and slot 2 secondaryText, following TwoTextBinding's
        // parameter order.
        super(bindingComponent, root
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        // initialize components
        this. primaryText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags on the root and both texts are cleared once mapBindings has found the views.
        this. secondaryText.setTag(null);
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
        // TwoTextBinding declares no setTheme, so the store, the dirty bit and the notification
        // happen inline here.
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
            // Copy and clear under the lock; views are updated outside it, so a theme set mid-pass
            // schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.theme.ThemeConfig mTheme = Theme;
        java.lang.String themePrimaryColor = null;
        int androidColorParseColorThemePrimaryColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (mTheme != null) {
                    themePrimaryColor = mTheme.getPrimaryColor();
                }

                // Parsed once and reused for both texts; for example "#336699" yields 0xFF336699,
                // with alpha filled in.
                androidColorParseColorThemePrimaryColor = android.graphics.Color.parseColor(themePrimaryColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts get the identical color int.
            this.primaryText.setTextColor(androidColorParseColorThemePrimaryColor);
            this.secondaryText.setTextColor(androidColorParseColorThemePrimaryColor);
        }
    }
}
