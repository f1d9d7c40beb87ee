/*
 * Base for the wallet-transfer binding. It receives the root layout and eight named text views but
 * keeps only the root; the 0 passed to ViewDataBinding means no local fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WalletTransferBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public WalletTransferBindingBase(Object obj, View view, ConstraintLayout constraintLayout, TextView txtAutoAdd, TextView txtBal, TextView txtBank, TextView txtCardNo, TextView txtLabelBank, TextView txtTopUpVia, TextView txtTransferredTo, TextView txtWalletCardNo) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
    }
}
