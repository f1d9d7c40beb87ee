/*
 * Colors an invoice action layout from a ThemeConfig view model. setViewModel, or setVariable with
 * id 1, stores the model, raises bit 0x1 and requests a rebind, while invalidateAll raises 0x2.
 * executeBindings takes and clears the flags under the lock. If either bit was set, it parses the
 * model's three color strings and applies them to the two texts, the input layout and the
 * container background.
 */
package app.binding;

public final class InvoiceActionBinding extends InvoiceActionBindingBase {

    public static final android.util.SparseIntArray viewIds;
    // bit 0: view model changed, bit 1: full rebind
    public long dirtyFlags = -1L;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.elvevio.walletsdk.R.id.img_alert, 5);
        viewIds.put(com.elvevio.walletsdk.R.id.img_close, 6);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_title, 7);
        viewIds.put(com.elvevio.walletsdk.R.id.alert_text, 8);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_edit, 9);
        viewIds.put(com.elvevio.walletsdk.R.id.btn_click_primary, 10);
        viewIds.put(com.elvevio.walletsdk.R.id.btn_click_fourth, 11);
        viewIds.put(com.elvevio.walletsdk.R.id.btn_view_invoice, 12);
    }

    public InvoiceActionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The listed ids start at slot 5; slots 1 to 4 are the views the constructor casts to the
        // texts, container and input layout, and slot 0 is the root.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    public InvoiceActionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[2]
        );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.container.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is replaced, but 0x2 alone still
            // passes the 0x3 test in executeBindings, so the full update still runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable; any other id returns false and leaves the model unchanged.
        if (1 == variableId) {
            setViewModel((app.theme.ThemeConfig) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(app.theme.ThemeConfig ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same id 1 that setVariable maps to the view model, so callbacks registered for
        // that property run.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed inside the lock, so a setViewModel that arrives while
            // views are being updated raises its bit again and triggers another pass instead of
            // being cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelPrimaryColor = null;
        app.theme.ThemeConfig viewModel = mViewModel;
        java.lang.String viewModelSecondaryColor = null;
        int colorParsePrimaryColor = 0;
        java.lang.String viewModelTextColor = null;
        int colorParseTextColor = 0;
        int colorParseSecondaryColor = 0;

        // Either bit selects the full update: after construction the flags are 0x2, and 0x2 & 0x3
        // = 0x2, which is non-zero, so all three colors are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.primaryColor
                    viewModelPrimaryColor = viewModel.getPrimaryColor();
                    // read viewModel.secondaryColor
                    viewModelSecondaryColor = viewModel.getSecondaryColor();
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                }


                // read Color.parseColor(viewModel.primaryColor)
                colorParsePrimaryColor = android.graphics.Color.parseColor(viewModelPrimaryColor);
                // read Color.parseColor(viewModel.secondaryColor)
                colorParseSecondaryColor = android.graphics.Color.parseColor(viewModelSecondaryColor);
                // read Color.parseColor(viewModel.textColor)
                colorParseTextColor = android.graphics.Color.parseColor(viewModelTextColor);
        }
        // Both texts take the secondary color, the input layout takes the primary color, and the
        // container takes the text color; Color.parseColor needs strings such as #RRGGBB or
        // #AARRGGBB.
        if ((dirtyFlags & 0x3L) != 0) {

            this.primaryText.setTextColor(colorParseSecondaryColor);
            this.secondaryText.setTextColor(colorParseSecondaryColor);
            app.theme.ThemeConfig.applyInputColors(this.inputLayout, colorParsePrimaryColor);
            // setBackgroundTintList exists from API 21, so below that level the container keeps
            // its own background.
            if (getBuildSdkInt() >= 21) {
                this.container.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorParseTextColor));
            }
        }
    }
}
