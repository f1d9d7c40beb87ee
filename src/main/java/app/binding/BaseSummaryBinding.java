package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonDone;

import app.theme.ThemeConfig;

/**
 * Base of the payment summary screen (activity_payment_summary): its own views and the bindings of
 * the seventeen included blocks and sheets.
 */
public abstract class BaseSummaryBinding extends ViewDataBinding {
    public final LinearLayout bottomSheetLayout;
    public final CustomButtonDone doneButton;
    public final ConstraintLayout stepperLayout;
    public final MotionLayout constraintLayout;
    public final PaymentStatusBindingBase disputeStepper;
    public final ImageView imgBbpsAssured;
    public final ImageView imgClose;
    public final ImageView imgDownload;
    public final ImageView imgExpandMore;
    public final ImageView imgGif;
    public final ImageView imgNote;
    public final ImageView imgShare;
    public final ImageView imgSuccessTick;
    public final AutoTopUpInfoBaseBinding autoloadHelp;
    public final BaseTopUpInfoBinding autoTopUpSheet;
    public final DeclineSummaryBlockBinding declineSummary;
    public final BaseTopUpTipBinding getHelpSheet;
    public final BaseTransactionBinding loadViaUpiSummary;
    public final CardTransferDetailsBindingBase walletNbSummary;
    public final QrSummaryCardBinding qrSummary;
    public final RechargeSummaryBlockBinding rechargeSummary;
    public final DetailsBaseBinding spamSummary;
    public final LinearLayout summaryContainer;
    public final ScreenBinding upiQrSummary;
    public final UpiSendMoneySummaryBlockBinding upiSendMoneySummary;
    public final UpiSummaryBlockBinding upiSummary;
    public final WalletTransferBindingBase walletAutoload;
    public final RequestMoneyBlockBinding requestMoney;
    public final SplitBillBaseBinding splitBill;
    public final AmountBaseBinding walletSummary;
    public final LinearLayout llHelp;
    public final ScrollView scrollView;
    public final TextView currencyText;
    public final TextView titleText;
    public final TextView tvGetHelp;
    public final TextView footerText;
    public final TextView headerText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView detailText;
    public final TextView noteText;

    @Bindable
    protected ThemeConfig themeConfig;

    public BaseSummaryBinding(Object bindingComponent, View root, LinearLayout bottomSheetLayout,
            CustomButtonDone doneButton, ConstraintLayout stepperLayout, MotionLayout constraintLayout,
            PaymentStatusBindingBase disputeStepper, ImageView imgBbpsAssured, ImageView imgClose,
            ImageView imgDownload, ImageView imgExpandMore, ImageView imgGif, ImageView imgNote,
            ImageView imgShare, ImageView imgSuccessTick, AutoTopUpInfoBaseBinding autoloadHelp,
            BaseTopUpInfoBinding autoTopUpSheet, DeclineSummaryBlockBinding declineSummary,
            BaseTopUpTipBinding getHelpSheet, BaseTransactionBinding loadViaUpiSummary,
            CardTransferDetailsBindingBase walletNbSummary, QrSummaryCardBinding qrSummary,
            RechargeSummaryBlockBinding rechargeSummary, DetailsBaseBinding spamSummary,
            LinearLayout summaryContainer, ScreenBinding upiQrSummary,
            UpiSendMoneySummaryBlockBinding upiSendMoneySummary, UpiSummaryBlockBinding upiSummary,
            WalletTransferBindingBase walletAutoload, RequestMoneyBlockBinding requestMoney,
            SplitBillBaseBinding splitBill, AmountBaseBinding walletSummary, LinearLayout llHelp,
            ScrollView scrollView, TextView currencyText, TextView titleText, TextView tvGetHelp,
            TextView footerText, TextView headerText, TextView subtitleText, TextView statusText,
            TextView detailText, TextView noteText) {
        super(bindingComponent, root, 17);
        this.bottomSheetLayout = bottomSheetLayout;
        this.doneButton = doneButton;
        this.stepperLayout = stepperLayout;
        this.constraintLayout = constraintLayout;
        this.disputeStepper = disputeStepper;
        this.imgBbpsAssured = imgBbpsAssured;
        this.imgClose = imgClose;
        this.imgDownload = imgDownload;
        this.imgExpandMore = imgExpandMore;
        this.imgGif = imgGif;
        this.imgNote = imgNote;
        this.imgShare = imgShare;
        this.imgSuccessTick = imgSuccessTick;
        this.autoloadHelp = autoloadHelp;
        this.autoTopUpSheet = autoTopUpSheet;
        this.declineSummary = declineSummary;
        this.getHelpSheet = getHelpSheet;
        this.loadViaUpiSummary = loadViaUpiSummary;
        this.walletNbSummary = walletNbSummary;
        this.qrSummary = qrSummary;
        this.rechargeSummary = rechargeSummary;
        this.spamSummary = spamSummary;
        this.summaryContainer = summaryContainer;
        this.upiQrSummary = upiQrSummary;
        this.upiSendMoneySummary = upiSendMoneySummary;
        this.upiSummary = upiSummary;
        this.walletAutoload = walletAutoload;
        this.requestMoney = requestMoney;
        this.splitBill = splitBill;
        this.walletSummary = walletSummary;
        this.llHelp = llHelp;
        this.scrollView = scrollView;
        this.currencyText = currencyText;
        this.titleText = titleText;
        this.tvGetHelp = tvGetHelp;
        this.footerText = footerText;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.noteText = noteText;
    }

    public abstract void setSummary(ThemeConfig themeConfig);
}
