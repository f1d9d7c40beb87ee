/*
 * Base binding for the QR payment receipt card: it holds the card's root, two ConstraintLayout
 * Groups and eleven texts, all taken through the constructor from a concrete subclass. It declares
 * no bindable variable, and bindConfig, with no arguments, is left for the subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the QR payment receipt card (qr_summary_card).
 */
public abstract class QrSummaryCardBinding extends ViewDataBinding {
    /**
     * A Group sets visibility for all the views it references at once, so whatever each of these
     * two groups references can be shown or hidden as a unit.
     */
    public final Group groupAdditional;
    public final Group groupTip;
    public final ConstraintLayout rootLayout;
    /**
     * Both additional rows expose a label as well as a value, so their captions can be changed
     * along with the values; the other rows expose only their value views.
     */
    public final TextView textAdditionalOneLabel;
    public final TextView textAdditionalOneValue;
    public final TextView textAdditionalTwoLabel;
    public final TextView textAdditionalTwoValue;
    public final TextView textCardnoValue;
    public final TextView textMerchantIdValue;
    public final TextView textPaidtoValue;
    public final TextView textPaymentModeValue;
    public final TextView textPaymentamtValue;
    public final TextView textTipValue;
    public final TextView textTotValue;

    public QrSummaryCardBinding(Object bindingComponent, View root,
            Group groupAdditional,
            Group groupTip,
            ConstraintLayout rootLayout,
            TextView textAdditionalOneLabel,
            TextView textAdditionalOneValue,
            TextView textAdditionalTwoLabel,
            TextView textAdditionalTwoValue,
            TextView textCardnoValue,
            TextView textMerchantIdValue,
            TextView textPaidtoValue,
            TextView textPaymentModeValue,
            TextView textPaymentamtValue,
            TextView textTipValue,
            TextView textTotValue) {
        // Zero observable fields are tracked, matching the absence of any bindable variable here.
        super(bindingComponent, root, 0);
        this.groupAdditional = groupAdditional;
        this.groupTip = groupTip;
        this.rootLayout = rootLayout;
        this.textAdditionalOneLabel = textAdditionalOneLabel;
        this.textAdditionalOneValue = textAdditionalOneValue;
        this.textAdditionalTwoLabel = textAdditionalTwoLabel;
        this.textAdditionalTwoValue = textAdditionalTwoValue;
        this.textCardnoValue = textCardnoValue;
        this.textMerchantIdValue = textMerchantIdValue;
        this.textPaidtoValue = textPaidtoValue;
        this.textPaymentModeValue = textPaymentModeValue;
        this.textPaymentamtValue = textPaymentamtValue;
        this.textTipValue = textTipValue;
        this.textTotValue = textTotValue;
    }

    /**
     * Takes no arguments and this class has no variable for it to read, so whatever it binds is
     * supplied inside the concrete subclass.
     */
    public abstract void bindConfig();
}
