/*
 * Base binding exposing a single ConstraintLayout container, with no bindable variable and no
 * observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintBaseBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout constraintContainer;

  public ConstraintBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout constraintContainer) {
    super(_bindingComponent, _root, 0);
    this.constraintContainer = constraintContainer;
  }
}
