/*
 * Base binding for the recharge or bill payment block: a root ConstraintLayout and nine texts
 * handed in by a concrete subclass and kept as final fields. It has no bindable variable and no
 * abstract methods, so filling the texts is left entirely to the code holding the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the recharge / bill payment block (recharge_summary_block); TransactionDetailsBinding binds it.
 */
public abstract class RechargeSummaryBlockBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Only the approval reference and mobile number rows expose their label view, so only those
     * two captions can be changed or hidden from code; other rows are reached through their values
     * alone.
     */
    public final TextView textApprovalRefLabel;
    public final TextView textApprovalRefValue;
    public final TextView textBillerIdValue;
    public final TextView textBillerValue;
    public final TextView textCustomerIdValue;
    public final TextView textCustomerNameValue;
    public final TextView textMobileNumLabel;
    public final TextView textMobileNumValue;
    public final TextView textTransactionStatusValue;

    public RechargeSummaryBlockBinding(Object bindingComponent, View root,
            ConstraintLayout rootLayout,
            TextView textApprovalRefLabel,
            TextView textApprovalRefValue,
            TextView textBillerIdValue,
            TextView textBillerValue,
            TextView textCustomerIdValue,
            TextView textCustomerNameValue,
            TextView textMobileNumLabel,
            TextView textMobileNumValue,
            TextView textTransactionStatusValue) {
        // Zero observable fields are tracked, matching the lack of any bindable variable.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.textApprovalRefLabel = textApprovalRefLabel;
        this.textApprovalRefValue = textApprovalRefValue;
        this.textBillerIdValue = textBillerIdValue;
        this.textBillerValue = textBillerValue;
        this.textCustomerIdValue = textCustomerIdValue;
        this.textCustomerNameValue = textCustomerNameValue;
        this.textMobileNumLabel = textMobileNumLabel;
        this.textMobileNumValue = textMobileNumValue;
        this.textTransactionStatusValue = textTransactionStatusValue;
    }
}
