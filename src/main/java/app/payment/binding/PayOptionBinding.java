/*
 * Binding for a payment option row that tints its controls from a ThemeConfig item. setItem, or
 * setVariable with id 1, stores the item, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2 instead. executeBindings copies and clears the flags under the lock. If either bit
 * is set, it parses the primary and text color strings, and only when both parse does it tint the
 * pay button, first layout and radio button and set the second layout's background. Slots 0 to 4
 * of the mapBindings array go to the superclass, and slots 5 to 9 are mapped by id.
 */
package app.payment.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public final class PayOptionBinding extends PayOptionBindingBase {
    public static final SparseIntArray                   sViewsWithIds;
    public               long                            mDirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.payment_name, 5);
        // Ids here take slots 5 to 9. Slots 0 to 4 are not listed and reach the constructor
        // through the layout's own binding tags.
        PayOptionBinding.sViewsWithIds.put(R.id.iconCardAssciation, 6);
        PayOptionBinding.sViewsWithIds.put(R.id.cvvEdit, 7);
        PayOptionBinding.sViewsWithIds.put(R.id.autoPaytopInfo, 8);
        PayOptionBinding.sViewsWithIds.put(R.id.loadAndPayTxt, 9);
    }

    public PayOptionBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // 10 covers slots 0 to 9.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, PayOptionBinding.sViewsWithIds));
    }

    @Override
    public void setItem(final ThemeConfig item) {
        this.item = item;
        synchronized (this) {
            // OR keeps any bit already set, such as 0x2 from invalidateAll, so a pending full
            // rebind is not lost.
            this.mDirtyFlags |= 0x1L;
        }
        // 1 is the same id that setVariable treats as the item.
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means a setItem that arrives mid-pass sets
            // fresh bits and triggers another pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ThemeConfig item = this.item;
        int primaryColor = 0;
        int backgroundColor = 0;
        // Mask 0x3 covers both the item bit and the invalidateAll bit. After invalidateAll the
        // flags are 2 and 2 & 3 = 2, and after construction -1 & 3 = 3, so colors apply in both
        // cases.
        final long itemDirty = mDirtyFlags & 0x3L;
        boolean colorsParsed = false;
        if (itemDirty != 0L) {
            String colorPrimary = null;
            String textColor = null;
            if (item != null) {
                colorPrimary = item.getPrimaryColor();
                textColor = item.getTextColor();
            }
            // A null item or either color missing leaves colorsParsed false, so no view is
            // touched.
            if (colorPrimary != null && textColor != null) {
                try {
                    // parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException on text it cannot read.
                    primaryColor = Color.parseColor(colorPrimary);
                    backgroundColor = Color.parseColor(textColor);
                    colorsParsed = true;
                } catch (IllegalArgumentException e) {
                    colorsParsed = false;
                }
            }
        }
        if (itemDirty != 0L && colorsParsed) {
            // Tint lists need API 21; on older devices only the second layout's background
            // changes.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.payButton.setBackgroundTintList(Converters.convertColorToColorStateList(primaryColor));
                this.layoutOne.setBackgroundTintList(Converters.convertColorToColorStateList(primaryColor));
                this.radioButton.setButtonTintList(Converters.convertColorToColorStateList(primaryColor));
            }
            // The text color is used as the background of layoutTwo, not as a text color.
            ViewBindingAdapter.setBackground(this.layoutTwo, Converters.convertColorToDrawable(backgroundColor));
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 so a full rebind is recorded apart from the item bit, and the 0x3 mask
            // treats both the same way.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public boolean setVariable(final int variableId, final Object variable) {
        boolean b2 = true;
        // Id 1 is the item; any other id returns false to report it was not handled.
        if (1 == variableId) {
            this.setItem((ThemeConfig) variable);
        } else {
            b2 = false;
        }
        return b2;
    }

    public PayOptionBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The superclass order maps slot 3 to payButton, 4 to layoutOne, 2 to layoutTwo, 0 (the
        // root) to layoutThree and 1 to radioButton.
        super(dataBindingComponent, view, (Button) array[3], (LinearLayout) array[4], (LinearLayout) array[2], (LinearLayout) array[0], (MaterialRadioButton) array[1]);
        this.mDirtyFlags = -1L;
        // Clears the tags on the five slot views so they no longer carry binding tags.
        this.payButton.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.radioButton.setTag(null);
        this.setRootTag(view);
        // Starts dirty, so the first pass applies the colors as soon as an item with two readable
        // colors is set.
        this.invalidateAll();
    }
}
