/*
 * Base holder for a UPI bank account item. It exposes the item's RelativeLayout, an account type
 * text view and a bindable ThemeConfig, and requires subclasses to implement setViewModel, which
 * BankAccountListBindingImpl calls to pass its config down.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

public abstract class UpiBankAccountBaseBinding extends ViewDataBinding {
    @Bindable
    public ThemeConfig viewModel;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AppCompatTextView accountTypeText;

    public UpiBankAccountBaseBinding(final Object bindingComponent, final View root, final RelativeLayout relativeLayout, final AppCompatTextView appCompatTextView) {
        super(bindingComponent, root, 0);
        this.root = relativeLayout;
        this.accountTypeText = appCompatTextView;
    }

    public abstract void setViewModel(@Nullable final ThemeConfig viewModel);
}
