/*
 * Base binding for a layout whose ConstraintLayout root holds an included layout bound through its
 * own ConstraintContainerBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintHeaderBinding extends ViewDataBinding  {
    // views
    @NonNull
    public final app.binding.ConstraintContainerBinding ctn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConstraintHeaderBinding(@Nullable Object _bindingComponent, @NonNull View _root, app.binding.ConstraintContainerBinding header_,
                androidx.constraintlayout.widget.ConstraintLayout rootLayout_) {
        // Reserves one local observable field slot, where the other base bindings here reserve
        // none.
        super(_bindingComponent, _root, 1
                );
        // The argument named header_ is kept as ctn, so callers pass the included binding in that
        // position.
        this. ctn = header_;
        this. rootLayout = rootLayout_;
    }
}
