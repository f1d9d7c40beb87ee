/*
 * Declares the fields an invoice action binding shares: the ThemeConfig view model, marked
 * Bindable, and four final view references set once in the constructor. Subclasses supply
 * setViewModel, which the concrete binding uses to store the model and schedule a rebind.
 */
package app.binding;

public abstract class InvoiceActionBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    public app.theme.ThemeConfig mViewModel;
    public final android.widget.TextView primaryText;
    public final android.widget.TextView secondaryText;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;

    public InvoiceActionBindingBase(Object _bindingComponent, android.view.View _root, android.widget.TextView primaryText, android.widget.TextView secondaryText, androidx.constraintlayout.widget.ConstraintLayout container, com.google.android.material.textfield.TextInputLayout inputLayout) {
        // Zero observed fields: the view model is read directly, not watched.
        super(_bindingComponent, _root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.container = container;
        this.inputLayout = inputLayout;
    }
    public abstract void setViewModel(app.theme.ThemeConfig viewModel);

}
