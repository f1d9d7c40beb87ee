/*
 * Base binding exposing one LinearLayout container; it declares no variable and observes no local
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearBaseBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.LinearLayout container;

  public LinearBaseBinding(Object _bindingComponent, View _root,
      LinearLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
