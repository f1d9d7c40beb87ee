/*
 * Base binding for a layout with a negative and a positive custom button and a bindable theme that
 * subclasses apply to views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;

public abstract class TwoButtonBinding extends ViewDataBinding  {
    // variables
    @Bindable
    @Nullable
    public app.theme.ThemeConfig Theme;
    // views
    @NonNull
    public final CustomButtonV2 negativeButton;
    @NonNull
    public final CustomButtonV2 positiveButton;

    /**
     * The constructor takes the negative button before the positive one, so subclasses must pass
     * their views in that order.
     */
    public TwoButtonBinding(@Nullable Object _bindingComponent, @NonNull View _root, CustomButtonV2 negativeButton_,
                CustomButtonV2 positiveButton_) {
        // Zero local observable field slots.
        super(_bindingComponent, _root, 0
                );
        this. negativeButton = negativeButton_;
        this. positiveButton = positiveButton_;
    }
}
