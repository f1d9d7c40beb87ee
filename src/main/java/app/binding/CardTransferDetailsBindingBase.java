/*
 * Base binding for the wallet net-banking summary block: a concrete subclass passes in the root
 * ConstraintLayout and six texts, which stay fixed in final fields for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the wallet net-banking summary block (wallet_nb_summary_block).
 */
public abstract class CardTransferDetailsBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView txtBank;
    public final TextView txtBankAcNumber;
    public final TextView txtCardNo;
    /**
     * The only caption exposed here, sitting beside txtBankAcNumber so that row's label can be
     * changed along with its value.
     */
    public final TextView txtLabelBankAcNumber;
    public final TextView txtTopUpVia;
    public final TextView txtTransferredTo;

    public CardTransferDetailsBindingBase(Object bindingComponent, View root,
            ConstraintLayout rootLayout,
            TextView txtBank,
            TextView txtBankAcNumber,
            TextView txtCardNo,
            TextView txtLabelBankAcNumber,
            TextView txtTopUpVia,
            TextView txtTransferredTo) {
        // Zero tracked observable fields, since the block has no bindable variable.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.txtBank = txtBank;
        this.txtBankAcNumber = txtBankAcNumber;
        this.txtCardNo = txtCardNo;
        this.txtLabelBankAcNumber = txtLabelBankAcNumber;
        this.txtTopUpVia = txtTopUpVia;
        this.txtTransferredTo = txtTransferredTo;
    }
}
