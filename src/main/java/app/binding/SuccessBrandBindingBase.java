/*
 * Holds the bindable ThemeConfig view model and the root ConstraintLayout for a success brand
 * binding; the layout is fixed at construction, and no fields are observed.
 */
package app.binding;

public abstract class SuccessBrandBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    public app.theme.ThemeConfig mViewModel;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SuccessBrandBindingBase(Object _bindingComponent, android.view.View _root, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
