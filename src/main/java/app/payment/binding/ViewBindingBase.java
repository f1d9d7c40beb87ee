/*
 * Minimal abstract binding base that only passes the component and root to ViewDataBinding, with
 * zero observable fields.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    public ViewBindingBase(final Object o, final View view) {
        super(o, view, 0);
    }
}
