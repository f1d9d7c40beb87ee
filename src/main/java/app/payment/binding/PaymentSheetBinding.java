/*
 * Holds typed references to the views of a payment mode bottom sheet, plus a bindable ThemeConfig
 * supplied through setTheme. The constructor receives the views under their layout-id names and
 * stores many of them under different, role-based field names. Code that reads the sheet therefore
 * uses the field names, while whoever constructs it must pass the views in id order.
 */
package app.payment.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.theme.ThemeConfig;

/**
 * Base of the payment mode sheet (layout_bottomsheet). Fields carry the names the sheet reads;
 * the constructor takes the views in the order of their ids (appBarLayout, bank_list, cancelBtn,
 * chk_box_wallet, chosePayLayout, extraSpace, lay_info_tpv, layout_load_pay, payAmountLayout,
 * payMethodTxt, payment_lst, payment_name, topBar, totalAmount, txt_choose, txt_payment_mode,
 * txt_titlebar, txt_tpv_info).
 */
public abstract class PaymentSheetBinding extends ViewDataBinding {
    /**
     * Fields follow the constructor's parameter order one for one, but most are renamed, for
     * example bankList to bankRecycler, cancelBtn to closeButton, extraSpace to collapsibleView,
     * payAmountLayout to collapsedLayout, paymentName to walletAmountText, topBar to headerLine
     * and txtChoose to headerText.
     */
    public final AppBarLayout appBarLayout;
    public final RecyclerView bankRecycler;
    public final ImageButton closeButton;
    public final CheckBox walletCheckBox;
    public final LinearLayout paymentOptionsLayout;
    public final View collapsibleView;
    public final LinearLayout tpvLayout;
    public final LinearLayout walletLayout;
    public final LinearLayout collapsedLayout;
    public final TextView paymentModesHeader;
    public final RecyclerView paymentModesRecycler;
    public final TextView walletAmountText;
    public final View headerLine;
    public final TextView amountText;
    public final TextView headerText;
    public final TextView txtPaymentMode;
    public final TextView titleText;
    public final TextView tpvInfoText;

    @Bindable
    protected ThemeConfig theme;

    /**
     * Assignment is positional: two RecyclerViews (bankList, paymentLst), four LinearLayouts and
     * seven TextViews sit among the parameters. Passing a same-typed view in the wrong slot
     * compiles but wires it to the wrong field, for example the bank list to paymentModesRecycler.
     */
    public PaymentSheetBinding(Object bindingComponent, View root, AppBarLayout appBarLayout,
            RecyclerView bankList, ImageButton cancelBtn, CheckBox chkBoxWallet, LinearLayout chosePayLayout,
            View extraSpace, LinearLayout layInfoTpv, LinearLayout layoutLoadPay, LinearLayout payAmountLayout,
            TextView payMethodTxt, RecyclerView paymentLst, TextView paymentName, View topBar,
            TextView totalAmount, TextView txtChoose, TextView txtPaymentMode, TextView txtTitlebar,
            TextView txtTpvInfo) {
        // 0 observable local fields, so the theme is not watched for changes by this base.
        super(bindingComponent, root, 0);
        this.appBarLayout = appBarLayout;
        this.bankRecycler = bankList;
        this.closeButton = cancelBtn;
        this.walletCheckBox = chkBoxWallet;
        this.paymentOptionsLayout = chosePayLayout;
        this.collapsibleView = extraSpace;
        this.tpvLayout = layInfoTpv;
        this.walletLayout = layoutLoadPay;
        this.collapsedLayout = payAmountLayout;
        this.paymentModesHeader = payMethodTxt;
        this.paymentModesRecycler = paymentLst;
        this.walletAmountText = paymentName;
        this.headerLine = topBar;
        this.amountText = totalAmount;
        this.headerText = txtChoose;
        this.txtPaymentMode = txtPaymentMode;
        this.titleText = txtTitlebar;
        this.tpvInfoText = txtTpvInfo;
    }

    /**
     * Implemented by the concrete binding; the theme field is never assigned in this class.
     */
    public abstract void setTheme(ThemeConfig theme);
}
