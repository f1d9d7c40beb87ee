/*
 * Minimal ViewDataBinding base that declares no view fields; the 0 passed up means no observed
 * local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBindingBaseOne extends ViewDataBinding {


    public PlainBindingBaseOne(Object obj, View view) {
        super(obj, view, 0);
    }
}
