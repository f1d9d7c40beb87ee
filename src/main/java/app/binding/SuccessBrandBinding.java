/*
 * Paints the root background of a success screen from the text color of a ThemeConfig view model.
 * setVariable with id 1 stores the model, raises bit 0x1 and requests a rebind, and invalidateAll
 * in the constructor raises 0x2. executeBindings snapshots and clears the flags. When either bit
 * is set, it parses the model's text color and sets it as a color drawable on rootLayout.
 */
package app.binding;

public final class SuccessBrandBinding extends SuccessBrandBindingBase {

    public static final android.util.SparseIntArray viewIds;
    // bit 0: view model changed, bit 1: full rebind
    public long dirtyFlags = -1L;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.elvevio.walletsdk.R.id.success_image, 1);
        viewIds.put(com.elvevio.walletsdk.R.id.success_title, 2);
        viewIds.put(com.elvevio.walletsdk.R.id.brand_image, 3);
    }

    public SuccessBrandBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 4 slots: the root plus the three ids above; the image and title views are mapped but not
        // kept.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    public SuccessBrandBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind, so the first executeBindings passes the 0x3 test.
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
        // Unlike the invoice binding, this sets the model inline rather than through a setter; any
        // other id returns false.
        if (1 == variableId) {
            this.mViewModel = (app.theme.ThemeConfig) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying under the lock keeps a model set during an update from being cleared without
            // a pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.theme.ThemeConfig viewModel = mViewModel;
        int viewModelTextColorParseColor = 0;
        java.lang.String viewModelTextColor = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                }


                // read Color.parseColor(viewModel.textColor)
                viewModelTextColorParseColor = android.graphics.Color.parseColor(viewModelTextColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The parsed int becomes a ColorDrawable set as the background; for example, #FF0000
            // gives 0xFFFF0000.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelTextColorParseColor));
        }
    }
}
