/*
 * Base binding exposing one LinearLayout container, with no bindable variable and no observed
 * local fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class ContainerBaseBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.LinearLayout container;

  public ContainerBaseBinding(Object _bindingComponent, View _root,
      LinearLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
