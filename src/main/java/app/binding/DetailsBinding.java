/*
 * Applies a theme's secondary colour as the text colour of the ten text views in a details layout.
 * setVariable with id 1 goes to setViewModel, which stores the theme, sets dirty bit 0x1 and
 * schedules a rebind. executeBindings then parses the colour once and writes it to every text
 * view. A full invalidation uses bit 0x2, and either bit triggers the same refresh.
 */
package app.binding;

import android.view.View;

import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public final class DetailsBinding extends DetailsBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views take slots 11 and 12 during mapping but are not passed to the base
        // class.
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.seperator1, 12);
    }

    public DetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots are used: the root at 0, ten text views at 1 to 10, and the two views
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public DetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed first, then the ten text views in the base constructor's
        // parameter order, which differs from their slot order.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Mapping tags are cleared from each captured view once it is held in a field.
        this.boundAmount.setTag(null);
        this.boundDateTime.setTag(null);
        this.boundMerchantAddress.setTag(null);
        this.boundMerchantAddressLabel.setTag(null);
        this.boundMerchantName.setTag(null);
        this.boundMerchantNameLabel.setTag(null);
        this.boundTransactionAmount.setTag(null);
        this.boundTxnDate.setTag(null);
        this.boundTxnId.setTag(null);
        this.boundTxnTypeLabel.setTag(null);
        this.detailsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask in executeBindings, so a full invalidation
                // recolours every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and it is forwarded to setViewModel; any other id returns false.
        if (1 == variableId) {
            setViewModel((ThemeConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ThemeConfig ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a theme set during the pass marks a
            // fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorCallColor = 0;
        // field currentViewModelsecondaryColor
        java.lang.String currentViewModelsecondaryColor = null;
        ThemeConfig currentViewModel = mViewModel;
        // Either the theme bit 0x1 or the invalidation bit 0x2 passes this mask. For example, the
        // constructor leaves 0x2, and 0x2 & 0x3 = 2, so the first pass reads the colour.
        if ((dirtyFlags & 0x3L) != 0) {

                if (currentViewModel != null) {
                    // read currentViewModel.secondaryColor
                    currentViewModelsecondaryColor = currentViewModel.getSecondaryColor();
                }


                // read Color.parseColor(currentViewModelsecondaryColor)
                colorCallColor = android.graphics.Color.parseColor(currentViewModelsecondaryColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same parsed colour is written to all ten text views.
            this.boundAmount.setTextColor(colorCallColor);
            this.boundDateTime.setTextColor(colorCallColor);
            this.boundMerchantAddress.setTextColor(colorCallColor);
            this.boundMerchantAddressLabel.setTextColor(colorCallColor);
            this.boundMerchantName.setTextColor(colorCallColor);
            this.boundMerchantNameLabel.setTextColor(colorCallColor);
            this.boundTransactionAmount.setTextColor(colorCallColor);
            this.boundTxnDate.setTextColor(colorCallColor);
            this.boundTxnId.setTextColor(colorCallColor);
            this.boundTxnTypeLabel.setTextColor(colorCallColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
