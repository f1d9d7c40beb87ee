/*
 * Abstract binding base that holds a checkbox, pay button, two layouts and a Material radio button
 * as final fields, plus a bindable ThemeConfig item. Subclasses must implement setItem to store
 * and apply that item.
 */
package app.payment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.theme.ThemeConfig;

public abstract class CheckableOptionBindingBase extends ViewDataBinding {
    public final CheckBox                checkBox;
    public final Button                  payButton;
    public final LinearLayout            layoutOne;
    public final LinearLayout            layoutTwo;
    public final MaterialRadioButton     radioButton;
    /**
     * Marked bindable so the item can take part in property-change notification.
     */
    @Bindable
    public ThemeConfig                   item;

    public abstract void setItem(final ThemeConfig item);
    public CheckableOptionBindingBase(final Object o, final View view, final CheckBox checkBox, final Button payButton, final LinearLayout layoutOne, final LinearLayout layoutTwo, final MaterialRadioButton radioButton) {
        // Zero local observable fields, so this base registers no field listeners for subclasses.
        super(o, view, 0);
        this.checkBox = checkBox;
        this.payButton = payButton;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.radioButton = radioButton;
    }
}
