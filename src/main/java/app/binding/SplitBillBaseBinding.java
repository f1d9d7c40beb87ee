/*
 * Base binding that exposes the LinearLayout container passed in by a subclass and observes no
 * local fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SplitBillBaseBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.LinearLayout container;

  public SplitBillBaseBinding(Object _bindingComponent, View _root,
      RecyclerView listViewSplitBill, LinearLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
