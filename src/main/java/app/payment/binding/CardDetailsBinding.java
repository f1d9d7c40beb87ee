/*
 * Tints a checkbox, a button, a radio button and a layout from a ThemeConfig. setItem or
 * setVariable stores the theme and sets dirty bit 1L, and invalidateAll sets bit 2L.
 * executeBindings consumes both bits, parsing the primary and text color strings into tint lists.
 * The views and the item field are inherited from CheckableOptionBindingBase; this class fills
 * them from a thirteen-slot bindings array and drives updates.
 */
package app.payment.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public final class CardDetailsBinding extends CheckableOptionBindingBase {

    /**
     * View ids here fill slots 5 to 12; slots 0 to 4 hold the tagged views passed to the base
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_name, 5);
        sViewsWithIds.put(R.id.paybuttonlayout, 6);
        sViewsWithIds.put(R.id.txt_cardno, 7);
        sViewsWithIds.put(R.id.txt_nickname, 8);
        sViewsWithIds.put(R.id.txt_valid_expiry, 9);
        sViewsWithIds.put(R.id.txt_cvv, 10);
        sViewsWithIds.put(R.id.autoPaytopInfo, 11);
        sViewsWithIds.put(R.id.loadAndPayTxt, 12);
    }

    public long mDirtyFlags;

    public CardDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }


    public CardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order fixes the mapping: 0 layoutTwo, 1 radioButton, 2 checkBox, 3 payButton, 4
        // layoutOne.
        super(bindingComponent, root, (CheckBox) bindings[2], (Button) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[0], (MaterialRadioButton) bindings[1]);
        this.mDirtyFlags = -1L;
        // Drops the layout tags that mapBindings used to find these views.
        this.checkBox.setTag(null);
        this.payButton.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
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
        // Only id 1 is accepted and cast to ThemeConfig; a value of another type fails the cast,
        // and any other id returns false so the caller knows it was not handled.
        if (1 == variableId) {
            setItem((ThemeConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ThemeConfig item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged lets listeners on this binding see the change; requestRebind then
        // schedules a pass that ends in executeBindings.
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
        int item_getPrimaryColorGetColor = 0;
        String item_getTextColor = null;
        int item_getTextColorGetColor = 0;
        String item_getPrimaryColor = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying then clearing the flags under the lock means a setItem arriving during the
            // pass sets a fresh bit that survives for the next one.
            this.mDirtyFlags = 0L;
        }
        ThemeConfig item = this.item;
        // Mask 3 covers both the setItem bit and the invalidateAll bit. For example, a primary
        // color of "#FF0000" parses to 0xFFFF0000 and tints the checkbox, the pay button and the
        // radio button, while the text color tints layoutOne.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                item_getPrimaryColor = item.getPrimaryColor();
                item_getTextColor = item.getTextColor();
            }
            item_getPrimaryColorGetColor = Color.parseColor(item_getPrimaryColor);
            item_getTextColorGetColor = Color.parseColor(item_getTextColor);
        }
        // Tint list setters exist only from API 21, so below it this pass changes no view even
        // though the colors were parsed; layoutTwo is never tinted.
        if ((dirtyFlags & 3) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.checkBox.setButtonTintList(Converters.convertColorToColorStateList(item_getPrimaryColorGetColor));
            this.payButton.setBackgroundTintList(Converters.convertColorToColorStateList(item_getPrimaryColorGetColor));
            this.layoutOne.setBackgroundTintList(Converters.convertColorToColorStateList(item_getTextColorGetColor));
            this.radioButton.setButtonTintList(Converters.convertColorToColorStateList(item_getPrimaryColorGetColor));
        }
    }
}
