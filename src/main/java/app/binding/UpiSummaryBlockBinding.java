/*
 * Holds typed references to the UPI summary layout's root ConstraintLayout and its eight
 * TextViews, each set once by the constructor. Unlike the other bindings, it declares no bindable
 * variable and no theme setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the UPI summary block (upi_summary_block); its root is held as root.
 */
public abstract class UpiSummaryBlockBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final TextView txtBankAcNumber;
    public final TextView txtLabelBankAcNumber;
    public final TextView txtLabelUpiId;
    public final TextView txtLabelUpiTxnId;
    public final TextView txtTopUpVia;
    public final TextView txtTransferredTo;
    public final TextView txtUpiId;
    public final TextView txtUpiTxnId;

    /**
     * rootView is the binding's root handed to ViewDataBinding, while root is the ConstraintLayout
     * kept as a field; the remaining TextView parameters are stored by position.
     */
    public UpiSummaryBlockBinding(Object bindingComponent, View rootView,
            ConstraintLayout root,
            TextView txtBankAcNumber,
            TextView txtLabelBankAcNumber,
            TextView txtLabelUpiId,
            TextView txtLabelUpiTxnId,
            TextView txtTopUpVia,
            TextView txtTransferredTo,
            TextView txtUpiId,
            TextView txtUpiTxnId) {
        super(bindingComponent, rootView, 0);
        this.root = root;
        this.txtBankAcNumber = txtBankAcNumber;
        this.txtLabelBankAcNumber = txtLabelBankAcNumber;
        this.txtLabelUpiId = txtLabelUpiId;
        this.txtLabelUpiTxnId = txtLabelUpiTxnId;
        this.txtTopUpVia = txtTopUpVia;
        this.txtTransferredTo = txtTransferredTo;
        this.txtUpiId = txtUpiId;
        this.txtUpiTxnId = txtUpiTxnId;
    }
}
