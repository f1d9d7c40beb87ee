/*
 * Base holder for a VPA input layout. It exposes the action button, title text, an inner
 * ConstraintLayout and a TextInputLayout, plus a bindable ThemeConfig that subclasses such as
 * VpaAlertBinding read when applying colours. The zero passed up means no observed local fields,
 * so theme changes reach the views only through setVariable and a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;
import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;
import com.google.android.material.textfield.TextInputLayout;

public abstract class VpaInputBaseBinding extends ViewDataBinding {
    @Bindable
    public ThemeConfig viewModel;
    @NonNull
    public final CustomButtonV2 button;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final TextInputLayout inputLayout;

    public VpaInputBaseBinding(final Object bindingComponent, final View root, final CustomButtonV2 button,
                               final TextView titleText, final ConstraintLayout layoutRoot, final TextInputLayout inputLayout) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.titleText = titleText;
        this.layoutRoot = layoutRoot;
        this.inputLayout = inputLayout;
    }
}
