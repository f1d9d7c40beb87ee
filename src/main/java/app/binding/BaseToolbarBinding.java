/*
 * Abstract binding exposing a layout's root Toolbar; ToolbarWithLogosBinding passes the view
 * mapped at slot 0 here, and no observable fields are watched.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {

   public final Toolbar toolbar;

   public BaseToolbarBinding(Object bindingComponent, View root, Toolbar toolbar) {
      super(bindingComponent, root, 0);
      this.toolbar = toolbar;
   }
}
