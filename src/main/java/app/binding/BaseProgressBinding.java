/*
 * Abstract binding holding the bindable colour model that ProgressIndicatorBinding stores in
 * setVariable and reads in executeBindings to colour its root.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

public abstract class BaseProgressBinding extends ViewDataBinding {

   @Bindable
   public ThemeConfig colorModel;

   public BaseProgressBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
