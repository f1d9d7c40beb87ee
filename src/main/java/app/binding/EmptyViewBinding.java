/*
 * Base binding for a layout with no named view fields and no variables; it only passes the
 * component and root up, with no observable slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding  {

    public EmptyViewBinding(@Nullable Object _bindingComponent, @NonNull View _root) {
        super(_bindingComponent, _root, 0
            );
    }
}
