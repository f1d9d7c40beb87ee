/*
 * Base binding that exposes a single toolbar view from its layout, with no variables and no
 * observable field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding  {
    // views
    @NonNull
    public final Toolbar toolbar;

    public ToolbarBinding(@Nullable Object _bindingComponent, @NonNull View _root, Toolbar toolbar_) {
        super(_bindingComponent, _root, 0
                );
        this. toolbar = toolbar_;
    }
}
