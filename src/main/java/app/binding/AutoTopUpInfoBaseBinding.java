/*
 * Base holder for the auto top-up info layout that exposes the LinearLayout passed as linearLayout
 * under the name container; it declares no variables and observes no fields, hence the zero local
 * field count.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AutoTopUpInfoBaseBinding extends ViewDataBinding {

    public AutoTopUpInfoBaseBinding(final Object bindingComponent, final View root, final LinearLayout layoutBg, final LinearLayout linearLayout,
                                    final TextView txtAutoTopUpInfo) {
        super(bindingComponent, root, 0);
        this.container = linearLayout;
    }
    @NonNull
    public final LinearLayout container;

}
