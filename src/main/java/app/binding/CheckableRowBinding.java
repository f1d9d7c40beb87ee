/*
 * Base binding for a row layout with a check box inside a relative layout, exposing both views and
 * a bindable theme that subclasses apply to the views.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableRowBinding extends ViewDataBinding  {
    // variables
    @Bindable
    @Nullable
    public app.theme.ThemeConfig Theme;
    // views
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final RelativeLayout rowLayout;

    /**
     * Subclasses pass the check box first and the row layout second.
     */
    public CheckableRowBinding(@Nullable Object _bindingComponent, @NonNull View _root, CheckBox checkBox_,
                RelativeLayout rowLayout_) {
        // Zero local observable field slots, so this binding observes no fields.
        super(_bindingComponent, _root, 0
                );
        this. checkBox = checkBox_;
        this. rowLayout = rowLayout_;
    }

    /**
     * In ContactRowBinding the implementation stores the theme, sets a dirty bit, notifies
     * property 1 and schedules a rebind.
     */
    public abstract void setTheme(@Nullable app.theme.ThemeConfig Theme);
}
