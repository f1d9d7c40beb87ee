/*
 * Abstract data binding for a layout whose root is a ConstraintLayout, kept as rootLayout; the 0
 * passed up means ViewDataBinding watches no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseConstraintBinding extends ViewDataBinding {

   public final ConstraintLayout rootLayout;

   public BaseConstraintBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
   }
}
