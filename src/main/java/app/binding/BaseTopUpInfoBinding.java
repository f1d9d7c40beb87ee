/*
 * Abstract binding exposing a LinearLayout root and two text views; TopUpInfoBinding fills
 * firstText with its txt_dismiss view and secondText with txt_set_up_auto_top, and no observable
 * fields are watched.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTopUpInfoBinding extends ViewDataBinding {

   public final LinearLayout container;
   public final TextView firstText;
   public final TextView secondText;

   public BaseTopUpInfoBinding(Object bindingComponent, View root, LinearLayout container, TextView firstText, TextView secondText) {
      super(bindingComponent, root, 0);
      this.container = container;
      this.firstText = firstText;
      this.secondText = secondText;
   }
}
