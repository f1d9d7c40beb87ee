/*
 * Base holder for a layout whose bound view is a MaterialCardView, exposed as card; it declares no
 * variables and observes no fields, hence the zero local field count.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class MaterialCardBaseBinding extends ViewDataBinding {

    public MaterialCardBaseBinding(final Object bindingComponent, final View root, final MaterialCardView materialCardView) {
        super(bindingComponent, root, 0);
        this.card = materialCardView;
    }
    @NonNull
    public final MaterialCardView card;

}
