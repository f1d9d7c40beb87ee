/*
 * Base holder for the update-app layout that exposes its update button and title text; it declares
 * no variables and observes no fields, hence the zero local field count.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;

public abstract class UpdateAppBaseBinding extends ViewDataBinding {
    @NonNull
    public final CustomButtonV2 updateButton;
    @NonNull
    public final TextView titleText;

    public UpdateAppBaseBinding(final Object bindingComponent, final View root, final CustomButtonV2 button, final TextView titleText) {
        super(bindingComponent, root, 0);
        this.updateButton = button;
        this.titleText = titleText;
    }
}
