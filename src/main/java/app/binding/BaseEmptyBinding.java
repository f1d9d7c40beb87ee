/*
 * Abstract data binding that holds no views of its own and watches no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseEmptyBinding extends ViewDataBinding {

   public BaseEmptyBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
