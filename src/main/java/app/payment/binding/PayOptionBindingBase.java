/*
 * Abstract binding base for the payment option row. It holds the pay button, three LinearLayouts
 * and a Material radio button as final fields, plus a bindable ThemeConfig item. PayOptionBinding
 * implements setItem to store the item, mark it dirty and request a rebind.
 */
package app.payment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.theme.ThemeConfig;

public abstract class PayOptionBindingBase extends ViewDataBinding {
    public final Button                  payButton;
    public final LinearLayout            layoutOne;
    public final LinearLayout            layoutTwo;
    /**
     * In PayOptionBinding this receives slot 0, the root view of the row.
     */
    public final LinearLayout            layoutThree;
    public final MaterialRadioButton     radioButton;
    @Bindable
    public ThemeConfig                   item;
    /**
     * Implementations decide how the item is applied to the views.
     */
    public abstract void setItem(final ThemeConfig item);

    public PayOptionBindingBase(final Object bindingComponent, final View root, final Button payButton, final LinearLayout layoutOne, final LinearLayout layoutTwo, final LinearLayout layoutThree, final MaterialRadioButton radioButton) {
        // Zero local observable fields, so no field listeners are registered.
        super(bindingComponent, root, 0);
        this.payButton = payButton;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.radioButton = radioButton;
    }
}
