/*
 * Keeps the included contact item binding and the root layout for the send-money screen. The 1
 * passed to ViewDataBinding reserves one observed local field, which is the field id 0 that the
 * subclass handles in onFieldChange.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SendMoneyBindingBase extends ViewDataBinding {

    public final ContactItemBinding contactBinding;
    public final ConstraintLayout rootLayout;

    public SendMoneyBindingBase(Object obj, View view, ContactItemBinding itemUpiContactBinding, ConstraintLayout constraintLayout) {
        super(obj, view, 1);
        this.contactBinding = itemUpiContactBinding;
        this.rootLayout = constraintLayout;
    }
}
