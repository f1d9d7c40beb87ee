/*
 * Abstract binding exposing a ConstraintLayout root as rootLayout with no observable fields;
 * CardTransactionDetailsBinding passes the view it maps at slot 0 here.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTransactionBinding extends ViewDataBinding {

   public final ConstraintLayout rootLayout;

   public BaseTransactionBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
   }
}
