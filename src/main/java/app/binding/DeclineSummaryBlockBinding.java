/*
 * Base binding for the declined request block: a concrete subclass hands in the root, a separator
 * view and five texts, all kept as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the declined request block (decline_summary_block).
 */
public abstract class DeclineSummaryBlockBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Typed as a plain View, so only generic View calls such as visibility apply to it without a
     * cast.
     */
    public final View seperator1;
    public final TextView txtLabelMassage;
    public final TextView txtLabelUpiId;
    public final TextView txtMassage;
    public final TextView txtRequestFrom;
    public final TextView txtUpiId;

    public DeclineSummaryBlockBinding(Object bindingComponent, View root,
            ConstraintLayout rootLayout,
            View seperator1,
            TextView txtLabelMassage,
            TextView txtLabelUpiId,
            TextView txtMassage,
            TextView txtRequestFrom,
            TextView txtUpiId) {
        // No observable fields or bindable variable, hence zero.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.seperator1 = seperator1;
        this.txtLabelMassage = txtLabelMassage;
        this.txtLabelUpiId = txtLabelUpiId;
        this.txtMassage = txtMassage;
        this.txtRequestFrom = txtRequestFrom;
        this.txtUpiId = txtUpiId;
    }
}
