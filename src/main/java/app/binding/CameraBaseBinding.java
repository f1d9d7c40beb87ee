/*
 * Base binding for a layout with no exposed views and no observed local fields.
 */
package app.binding;

import android.view.View;

public abstract class CameraBaseBinding extends androidx.databinding.ViewDataBinding {
  public CameraBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);

  }
}
