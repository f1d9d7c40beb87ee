/*
 * Abstract data-binding base for an action card that holds a button, a content layout, an icon and
 * a title, each passed in once by a subclass constructor and exposed as a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;

public abstract class ActionCardBinding extends ViewDataBinding {
  public final CustomButtonV2 actionButton;
  
  public final ConstraintLayout contentLayout;
  
  public final ImageView iconView;
  
  public final TextView titleText;
  
  public ActionCardBinding(Object bindingComponent, View root, CustomButtonV2 actionButton, ConstraintLayout contentLayout, ImageView iconView, TextView titleText) {
    // Zero tells ViewDataBinding that this binding tracks no local observable fields.
    super(bindingComponent, root, 0);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleText = titleText;
  }
}
