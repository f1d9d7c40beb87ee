/*
 * Applies a ThemeConfig to an option layout. setTheme or setVariable stores the theme and sets
 * dirty bit 1L, and invalidateAll sets bit 2L. executeBindings clears the flags under the lock,
 * parses the text and primary color strings, paints the RecyclerView background and tints the
 * radio button. The constructor maps four slots, passes slots 0 to 2 to the base class and
 * triggers the first pass.
 */
package app.payment.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public final class PaymentOptionBindingImpl extends PaymentOptionBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only payment_name is looked up by id, in slot 3; slots 0 to 2 are found by their layout
        // tags.
        sViewsWithIds.put(R.id.payment_name, 3);
    }

    public long mDirtyFlags;

    public PaymentOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public PaymentOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (LinearLayout) bindings[0], (MaterialRadioButton) bindings[1]);
        // -1L sets every bit, and invalidateAll then narrows it to 2L, so a full pass is still
        // pending after construction.
        this.mDirtyFlags = -1L;
        this.paymentList.setTag(null);
        this.itemLayout.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 1 is rejected with false; a value for id 1 that is not a ThemeConfig
        // fails the cast.
        if (1 == variableId) {
            setTheme((ThemeConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTheme(ThemeConfig theme) {
        this.theme = theme;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Listeners on property 1 are told of the new theme before the rebind is scheduled.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int themeGetPrimaryColorGetColor = 0;
        String themeGetPrimaryColor = null;
        int themeGetTextColorGetColor = 0;
        String themeGetTextColor = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeConfig theme = this.theme;
        // Either dirty bit triggers a parse. For example, a text color of "#FFFFFF" becomes
        // 0xFFFFFFFF and is wrapped as a ColorDrawable for the list background.
        if ((dirtyFlags & 3) != 0) {
            if (theme != null) {
                themeGetPrimaryColor = theme.getPrimaryColor();
                themeGetTextColor = theme.getTextColor();
            }
            themeGetPrimaryColorGetColor = Color.parseColor(themeGetPrimaryColor);
            themeGetTextColorGetColor = Color.parseColor(themeGetTextColor);
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.paymentList, Converters.convertColorToDrawable(themeGetTextColorGetColor));
            // The list background is set on every API level, but the radio tint needs API 21.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.radioButton.setButtonTintList(Converters.convertColorToColorStateList(themeGetPrimaryColorGetColor));
            }
        }
    }

}
