/*
 * Collects the payment summary screen's views for a concrete binding subclass that passes them
 * into the constructor. The constructor first stores the direct views and the included block
 * bindings, then builds a second set of names over them: plain aliases that point at the same view
 * objects, two Sheet wrappers over views of the help and auto top-up sheets, and receipt views and
 * three Details panels found by id under the root. All lookups happen once there, into final
 * fields. Theming goes through applyTheme, which hands the ThemeConfig to the subclass's
 * setSummary.
 */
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

import com.elvevio.walletsdk.R;
import com.meltelix.elvevio.wibmouicomponents.CustomButtonDone;

import app.theme.ThemeConfig;

/**
 * Base of the payment summary screen (activity_payment_summary): its own views and the bindings of
 * the seventeen included blocks and sheets.
 */
public abstract class BaseSummaryBinding extends ViewDataBinding {
    /**
     * Fields up to noteText come straight from the constructor arguments in the same order; most
     * names below them re-point at these same objects.
     */
    public final LinearLayout bottomSheetLayout;
    public final CustomButtonDone doneButton;
    public final ConstraintLayout stepperLayout;
    public final MotionLayout constraintLayout;
    /**
     * Each included layout appears as its own binding, so its inner views are reached through that
     * binding rather than through this class.
     */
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

    // The names PaymentSummaryActivity reads: the same views as above, the two sheets it shows
    // after the reveal, and the receipt's own views, found by id.
    public final CustomButtonDone closeButton;
    /**
     * An alias shares the object with the field it copies, so a change made through closeIcon and
     * one made through imgClose act on the same ImageView.
     */
    public final ImageView closeIcon;
    public final ImageView downloadButton;
    public final ImageView shareButton;
    public final ImageView expandToggle;
    public final ImageView statusImage;
    public final ImageView summaryIcon;
    public final TextView helpText;
    public final MotionLayout motionLayout;
    public final LinearLayout bottomSheet;
    public final LinearLayout detailsLayout;
    public final TextView subtitleView;
    /**
     * These sheets wrap views taken out of the getHelpSheet and autoTopUpSheet bindings by
     * reference, not copies of them.
     */
    public final Sheet infoPanel;
    public final Sheet statusBanner;
    /**
     * These receipt views are looked up by id, so each is null when the inflated layout has no
     * view with that id.
     */
    public final View headerLayout;
    public final View receiptLayout;
    public final View pendingView;
    public final TextView toggleText;
    public final TextView amountView;
    public final TextView txnIdView;
    public final TextView upiIdView;
    public final TextView remarksView;
    public final TextView remarksLabel;
    /**
     * Each Details panel searches only under its own root, which lets the three panels reuse the
     * same row ids and still resolve to three different views.
     */
    public final Details cardDetails;
    public final Details simpleDetails;
    public final Details extendedDetails;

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
        // 17 equals the number of included binding fields above, from disputeStepper to
        // walletSummary; it sizes the base class's table of tracked local fields.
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
        // Every alias is assigned from a constructor parameter, so it holds exactly the object its
        // matching field holds; no extra view lookup happens in this run of assignments.
        this.closeButton = doneButton;
        this.closeIcon = imgClose;
        this.downloadButton = imgDownload;
        this.shareButton = imgShare;
        this.expandToggle = imgExpandMore;
        this.statusImage = imgGif;
        this.summaryIcon = imgSuccessTick;
        this.helpText = tvGetHelp;
        this.motionLayout = constraintLayout;
        this.bottomSheet = bottomSheetLayout;
        this.detailsLayout = summaryContainer;
        this.subtitleView = subtitleText;
        // getHelpSheet and autoTopUpSheet are dereferenced here, so both must be non-null when the
        // constructor runs or it throws NullPointerException.
        this.infoPanel = new Sheet(getHelpSheet.container, getHelpSheet.firstText, getHelpSheet.secondText);
        // statusBanner wraps the auto top-up sheet the same way infoPanel wraps the help sheet:
        // container as root, first text as dismiss, second text as action.
        this.statusBanner = new Sheet(autoTopUpSheet.container, autoTopUpSheet.firstText, autoTopUpSheet.secondText);
        // These lookups run against the whole root, so they find views anywhere in the inflated
        // screen, including inside included layouts; for a repeated id the first match in the tree
        // is returned.
        this.headerLayout = root.findViewById(R.id.header_layout);
        this.receiptLayout = root.findViewById(R.id.receipt_layout);
        this.pendingView = root.findViewById(R.id.pending_view);
        this.toggleText = root.findViewById(R.id.toggle_text);
        this.amountView = root.findViewById(R.id.amount_view);
        this.txnIdView = root.findViewById(R.id.txn_id_view);
        this.upiIdView = root.findViewById(R.id.upi_id_view);
        this.remarksView = root.findViewById(R.id.remarks_view);
        this.remarksLabel = root.findViewById(R.id.remarks_label);
        // card_details, simple_details and extended_details must exist under root, because a
        // missing one gives Details a null root and its first findViewById then throws.
        this.cardDetails = new Details(root.findViewById(R.id.card_details));
        this.simpleDetails = new Details(root.findViewById(R.id.simple_details));
        this.extendedDetails = new Details(root.findViewById(R.id.extended_details));
    }

    /**
     * Implemented by the concrete binding, which decides how themeConfig is stored and pushed to
     * the views.
     */
    public abstract void setSummary(ThemeConfig themeConfig);

    /**
     * Only forwards to setSummary, so either entry point gives the same result.
     */
    public void applyTheme(ThemeConfig themeConfig) {
        setSummary(themeConfig);
    }

    /** A sheet shown below the summary: its root, a dismiss text and an action (or help) text. */
    public static final class Sheet {
        /**
         * root, dismissButton and actionButton come straight from the sheet binding whose views
         * BaseSummaryBinding's constructor passes in.
         */
        public final View root;
        public final TextView dismissButton;
        public final TextView actionButton;
        /**
         * helpButton is the same TextView as actionButton; a sheet has two texts, and the second
         * is reached under whichever name fits the caller.
         */
        public final TextView helpButton;

        Sheet(View root, TextView dismissButton, TextView actionButton) {
            this.root = root;
            this.dismissButton = dismissButton;
            this.actionButton = actionButton;
            this.helpButton = actionButton;
        }
    }

    /** One panel of payment details; a row the panel lacks stays null. */
    public static final class Details {
        public final View root;
        public final TextView bankCodeView;
        public final TextView payeeLabel;
        public final TextView payeeView;
        public final TextView ifscLabel;
        public final TextView ifscView;
        public final TextView branchView;
        public final TextView titleLabel;
        public final TextView valueView;
        public final TextView dateView;
        public final TextView timeView;
        public final TextView maskedAccountLabel;
        public final TextView maskedAccountView;

        /**
         * All twelve row fields are TextViews, so a row id that names a different view type in a
         * panel's layout fails with ClassCastException here, at construction.
         */
        Details(View root) {
            this.root = root;
            bankCodeView = root.findViewById(R.id.bank_code_view);
            payeeLabel = root.findViewById(R.id.payee_label);
            payeeView = root.findViewById(R.id.payee_view);
            ifscLabel = root.findViewById(R.id.ifsc_label);
            ifscView = root.findViewById(R.id.ifsc_view);
            branchView = root.findViewById(R.id.branch_view);
            titleLabel = root.findViewById(R.id.title_label);
            valueView = root.findViewById(R.id.value_view);
            dateView = root.findViewById(R.id.date_view);
            timeView = root.findViewById(R.id.time_view);
            maskedAccountLabel = root.findViewById(R.id.masked_account_label);
            maskedAccountView = root.findViewById(R.id.masked_account_view);
        }
    }
}
