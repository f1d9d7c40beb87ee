/*
 * Base holder for a bank account list row that exposes the row's RelativeLayout, the binding of
 * its included bank item layout and a bindable ThemeConfig; the 1 passed up reserves one observed
 * local field, which the subclass uses for the included binding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

public abstract class BankAccountListBaseBinding extends ViewDataBinding {
    @Bindable
    public ThemeConfig viewModel;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final UpiBankAccountBaseBinding includedBankItem;

    public BankAccountListBaseBinding(final Object bindingComponent, final View root,
                                      final RelativeLayout relativeLayout, final UpiBankAccountBaseBinding upiBankAccountBaseBinding) {
        super(bindingComponent, root, 1);
        this.root = relativeLayout;
        this.includedBankItem = upiBankAccountBaseBinding;
    }
}
