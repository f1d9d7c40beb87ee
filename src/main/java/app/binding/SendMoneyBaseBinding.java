/*
 * Abstract data-binding base holding a bindable ThemeConfig model and four TextViews for a
 * send-money layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

public abstract class SendMoneyBaseBinding extends ViewDataBinding {
    @Bindable
    public ThemeConfig model;
    public final TextView firstView;
    public final TextView fourthView;
    public final TextView secondView;
    public final TextView thirdView;

    /**
     * Arguments arrive as first, second, third and fourth, not in field declaration order, and
     * subclasses must pass views in this order.
     */
    public SendMoneyBaseBinding(Object obj, View view, TextView firstView, TextView secondView, TextView thirdView, TextView fourthView) {
        super(obj, view, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }
}
