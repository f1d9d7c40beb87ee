/*
 * Abstract data-binding base with no view fields that tracks no local observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSimpleBinding extends ViewDataBinding {
  public BaseSimpleBinding(Object bindingComponent, View root) { super(bindingComponent, root, 0); }
}
