/*
 * Declares what an option layout binds to: a RecyclerView, an item LinearLayout and a radio
 * button, each set once in the constructor. It also holds a bindable theme that subclasses must
 * update through setTheme.
 */
package app.payment.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.theme.ThemeConfig;

public abstract class PaymentOptionBinding extends ViewDataBinding {

    @Bindable
    public ThemeConfig theme;
    public final RecyclerView paymentList;
    public final LinearLayout itemLayout;
    public final MaterialRadioButton radioButton;
    public PaymentOptionBinding(Object source, View root, RecyclerView paymentList,
                                   LinearLayout itemLayout, MaterialRadioButton radioButton) {
        super(source, root, 0);
        this.paymentList = paymentList;
        this.itemLayout = itemLayout;
        this.radioButton = radioButton;
    }

    public abstract void setTheme(ThemeConfig theme);

}
