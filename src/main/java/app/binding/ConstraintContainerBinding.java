/*
 * Abstract data-binding base that exposes its root ConstraintLayout as a final field and tracks no
 * local observable fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintContainerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;
  
  public ConstraintContainerBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }
}
