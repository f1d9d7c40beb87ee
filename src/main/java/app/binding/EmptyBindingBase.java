/*
 * Binding base with no view fields; it passes zero observed fields to ViewDataBinding.
 */
package app.binding;

public abstract class EmptyBindingBase extends androidx.databinding.ViewDataBinding {

    public EmptyBindingBase(Object _bindingComponent, android.view.View _root) {
        super(_bindingComponent, _root, 0);
    }

}
