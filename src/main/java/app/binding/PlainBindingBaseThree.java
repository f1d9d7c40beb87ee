/*
 * Bare ViewDataBinding base with no fields of its own, and with zero observed local fields passed
 * to the superclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBindingBaseThree extends ViewDataBinding {

    public PlainBindingBaseThree(Object obj, View view) {
        super(obj, view, 0);
    }
}
