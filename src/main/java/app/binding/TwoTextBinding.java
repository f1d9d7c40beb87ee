/*
 * Base binding holding a primary and a secondary text view plus a bindable theme; it declares no
 * setTheme, and PinLoginBinding assigns Theme in setVariable.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding  {
    // variables
    @Bindable
    @Nullable
    public app.theme.ThemeConfig Theme;
    // views
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    /**
     * Parameters come in the order primary text, then secondary text.
     */
    public TwoTextBinding(@Nullable Object _bindingComponent, @NonNull View _root, TextView primaryText_,
                TextView secondaryText_) {
        // Zero local observable field slots.
        super(_bindingComponent, _root, 0
                );
        this. primaryText = primaryText_;
        this. secondaryText = secondaryText_;
    }
}
