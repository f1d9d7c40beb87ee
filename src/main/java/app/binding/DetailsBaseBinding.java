/*
 * Base binding for a block of ten texts inside one ConstraintLayout, with a ThemeConfig as its
 * bindable variable. A concrete subclass supplies the views through the constructor and implements
 * setViewModel; setTheme forwards its argument unchanged, so both names reach the same setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

/**
 * Base of the spam summary block (spam_summary_block): the root and its ten bound texts.
 */
public abstract class DetailsBaseBinding extends ViewDataBinding {
    public final ConstraintLayout detailsLayout;
    public final TextView boundAmount;
    public final TextView boundDateTime;
    public final TextView boundMerchantAddress;
    public final TextView boundMerchantAddressLabel;
    public final TextView boundMerchantName;
    public final TextView boundMerchantNameLabel;
    public final TextView boundTransactionAmount;
    public final TextView boundTxnDate;
    public final TextView boundTxnId;
    public final TextView boundTxnTypeLabel;

    @Bindable
    protected ThemeConfig mViewModel;

    public DetailsBaseBinding(Object bindingComponent, View root,
            ConstraintLayout detailsLayout,
            TextView boundAmount,
            TextView boundDateTime,
            TextView boundMerchantAddress,
            TextView boundMerchantAddressLabel,
            TextView boundMerchantName,
            TextView boundMerchantNameLabel,
            TextView boundTransactionAmount,
            TextView boundTxnDate,
            TextView boundTxnId,
            TextView boundTxnTypeLabel) {
        // Zero because this block tracks no observable fields of its own; the theme arrives as a
        // variable instead.
        super(bindingComponent, root, 0);
        this.detailsLayout = detailsLayout;
        this.boundAmount = boundAmount;
        this.boundDateTime = boundDateTime;
        this.boundMerchantAddress = boundMerchantAddress;
        this.boundMerchantAddressLabel = boundMerchantAddressLabel;
        this.boundMerchantName = boundMerchantName;
        this.boundMerchantNameLabel = boundMerchantNameLabel;
        this.boundTransactionAmount = boundTransactionAmount;
        this.boundTxnDate = boundTxnDate;
        this.boundTxnId = boundTxnId;
        this.boundTxnTypeLabel = boundTxnTypeLabel;
    }

    /**
     * Abstract, so each concrete binding decides how the theme is stored and applied to the ten
     * texts.
     */
    public abstract void setViewModel(ThemeConfig viewModel);

    /** The summary screen themes every block through this name. */
    public void setTheme(ThemeConfig theme) {
        setViewModel(theme);
    }
}
