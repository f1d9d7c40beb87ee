/*
 * Drives a transaction summary screen built from a scrolling root, a stepper block, a container of
 * thirteen summary blocks, a bottom area of three help sheets and a done button, where each block
 * is its own child binding. One variable, a ThemeConfig set through setSummary, colours the done
 * button and eight text views, fills the currency text and is handed to five children. dirtyFlags
 * packs one bit per child (bits 0 to 16), a theme bit and a full-invalidation bit. Each pass,
 * invalidation, pending check and lifecycle owner is passed on to all seventeen children.
 */
package app.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ThemeConfig;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonDone;
import com.elvevio.walletsdk.R;

/**
 * Concrete binding for the summary layout; the view and child-binding fields it wires up, along
 * with themeConfig, are inherited from BaseSummaryBinding.
 */
public final class TransactionSummaryBinding extends BaseSummaryBinding {

    /**
     * Records which included layouts sit inside which tagged parent view, and which bindings slot
     * each child binding takes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps plain view ids to bindings slots 30 to 46, which come after the tagged views (0 to 12)
     * and the includes (13 to 29).
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * onFieldChange sets bits 0 to 16, one for the child at each local field id; setSummary sets
     * 0x20000 and invalidateAll sets 0x40000.
     */
    public long dirtyFlags;

    static {
        // 47 slots: 13 tagged views, 17 includes and 17 id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // The view in slot 1 hosts the dispute stepper include, whose binding lands in slot 13.
        sIncludes.setIncludes(1, new String[] {"dispute_stepper_wallet_ui_hr"}, new int[] {13}, new int[] {R.layout.dispute_stepper_wallet_ui_hr});
        // Slot 10 hosts thirteen summary blocks; the n-th layout name goes to slot 13 + n, so
        // split_bill_block takes 14 and spam_summary_block takes 26.
        sIncludes.setIncludes(10, new String[] {"split_bill_block", "request_money_block", "wallet_autoload_block", "wallet_summary_block", "wallet_nb_summary_block", "load_via_upi_summary_block", "upi_summary_block", "upi_send_money_summary_block", "upi_qr_summary_block", "qr_summary_card", "recharge_summary_block", "decline_summary_block", "spam_summary_block"}, new int[] {14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26}, new int[] {R.layout.split_bill_block, R.layout.request_money_block, R.layout.wallet_autoload_block, R.layout.wallet_summary_block, R.layout.wallet_nb_summary_block, R.layout.load_via_upi_summary_block, R.layout.upi_summary_block, R.layout.upi_send_money_summary_block, R.layout.upi_qr_summary_block, R.layout.qr_summary_card, R.layout.recharge_summary_block, R.layout.decline_summary_block, R.layout.spam_summary_block});
        // Slot 12 hosts the three help sheets, placed in slots 27 to 29.
        sIncludes.setIncludes(12, new String[] {"fragment_get_help_bottom_sheet", "auto_top_up_bottomsheet", "fragment_autoload_help"}, new int[] {27, 28, 29}, new int[] {R.layout.fragment_get_help_bottom_sheet, R.layout.auto_top_up_bottomsheet, R.layout.fragment_autoload_help});
        sViewsWithIds.put(R.id.constraintLayout, 30);
        sViewsWithIds.put(R.id.img_gif, 31);
        sViewsWithIds.put(R.id.img_close, 32);
        sViewsWithIds.put(R.id.img_download, 33);
        sViewsWithIds.put(R.id.img_bbps_assured, 34);
        sViewsWithIds.put(R.id.img_share, 35);
        sViewsWithIds.put(R.id.img_success_tick, 36);
        sViewsWithIds.put(R.id.constraintSub, 37);
        sViewsWithIds.put(R.id.img_note, 38);
        sViewsWithIds.put(R.id.img_expand_more, 39);
        sViewsWithIds.put(R.id.ll_help, 40);
        sViewsWithIds.put(R.id.tv_get_help, 41);
        sViewsWithIds.put(R.id.img_brand, 42);
        sViewsWithIds.put(R.id.guideline_end, 43);
        sViewsWithIds.put(R.id.barrier, 44);
        sViewsWithIds.put(R.id.animate_bottom_layout, 45);
        sViewsWithIds.put(R.id.guideline_start, 46);
    }

    /**
     * mapBindings walks the inflated tree and fills the 47-slot array from binding tags, sIncludes
     * and sViewsWithIds.
     */
    public TransactionSummaryBinding(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds)); }

    /**
     * The bindings array must come from mapBindings with sIncludes and sViewsWithIds, so that each
     * slot holds the type cast below.
     */
    public TransactionSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so
        // swapping a slot here binds the wrong view or throws ClassCastException.
        super(bindingComponent, root, (LinearLayout)bindings[12], (CustomButtonDone)bindings[11], (ConstraintLayout)bindings[1], (MotionLayout)bindings[30], (PaymentStatusBindingBase)bindings[13], (ImageView)bindings[34], (ImageView)bindings[32], (ImageView)bindings[33], (ImageView)bindings[39], (ImageView)bindings[31], (ImageView)bindings[38], (ImageView)bindings[35], (ImageView)bindings[36], (AutoTopUpInfoBaseBinding)bindings[29], (BaseTopUpInfoBinding)bindings[28], (DeclineSummaryBlockBinding)bindings[25], (BaseTopUpTipBinding)bindings[27], (BaseTransactionBinding)bindings[19], (CardTransferDetailsBindingBase)bindings[18], (QrSummaryCardBinding)bindings[23], (RechargeSummaryBlockBinding)bindings[24], (DetailsBaseBinding)bindings[26], (LinearLayout)bindings[10], (ScreenBinding)bindings[22], (UpiSendMoneySummaryBlockBinding)bindings[21], (UpiSummaryBlockBinding)bindings[20], (WalletTransferBindingBase)bindings[16], (RequestMoneyBlockBinding)bindings[15], (SplitBillBaseBinding)bindings[14], (AmountBaseBinding)bindings[17], (LinearLayout)bindings[40], (ScrollView)bindings[0], (TextView)bindings[5], (TextView)bindings[3], (TextView)bindings[41], (TextView)bindings[8], (TextView)bindings[2], (TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[9]);
        ConstraintLayout animateBottomLayout = (ConstraintLayout)bindings[45];
        Barrier barrier = (Barrier)bindings[44];
        ConstraintLayout constraintSub = (ConstraintLayout)bindings[37];
        Guideline guidelineEnd = (Guideline)bindings[43];
        Guideline guidelineStart = (Guideline)bindings[46];
        ImageView imgBrand = (ImageView)bindings[42];
        // All bits stay set until invalidateAll at the end replaces them with the
        // full-invalidation bit alone.
        this.dirtyFlags = -1L;
        // Tags are cleared on thirteen views, one for each tagged slot from 0 to 12; views found
        // only by id are left as they are.
        this.bottomSheetLayout.setTag(null);
        this.doneButton.setTag(null);
        this.stepperLayout.setTag(null);
        // Registers each included child binding with this binding as its container, one call per
        // include.
        setContainedBinding(this.disputeStepper);
        setContainedBinding(this.autoloadHelp);
        setContainedBinding(this.autoTopUpSheet);
        setContainedBinding(this.declineSummary);
        setContainedBinding(this.getHelpSheet);
        setContainedBinding(this.loadViaUpiSummary);
        setContainedBinding(this.walletNbSummary);
        setContainedBinding(this.qrSummary);
        setContainedBinding(this.rechargeSummary);
        setContainedBinding(this.spamSummary);
        this.summaryContainer.setTag(null);
        setContainedBinding(this.upiQrSummary);
        setContainedBinding(this.upiSendMoneySummary);
        setContainedBinding(this.upiSummary);
        setContainedBinding(this.walletAutoload);
        setContainedBinding(this.requestMoney);
        setContainedBinding(this.splitBill);
        setContainedBinding(this.walletSummary);
        this.scrollView.setTag(null);
        this.headerText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.currencyText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // Sets 0x40000, invalidates every child and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are copied and cleared under the lock, so a theme or child change that arrives
        // mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so both theme blocks use the same config even if setSummary runs in the
        // meantime.
        ThemeConfig themeConfig = this.themeConfig;
        // Stays 0 unless the theme block below runs, and it is read only inside the same mask
        // check.
        int buttonTint = 0;
        String buttonTextColor = null;
        String currencySymbol;
        int textColor;
        int buttonTextColorValue;
        // 0x20000 is set by a new theme, 0x40000 by a full invalidation
        if ((0x60000L & flags) != 0L) {
            String primaryColor;
            String secondaryColor;
            // A null theme leaves all three colours null, and each becomes 0 below.
            if (themeConfig != null) {
                primaryColor = themeConfig.getPrimaryColor();
                currencySymbol = themeConfig.getCurrencySymbol();
                secondaryColor = themeConfig.getSecondaryColor();
                buttonTextColor = themeConfig.buttonTextColor;
            } else {
                primaryColor = null;
                secondaryColor = null;
                currencySymbol = null;
            } 
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; null
            // maps to 0, a fully transparent colour. For example, "#FF0000" gives 0xFFFF0000.
            buttonTint = primaryColor != null ? Color.parseColor(primaryColor) : 0;
            textColor = secondaryColor != null ? Color.parseColor(secondaryColor) : 0;
            // For example, a null buttonTextColor gives 0, so the done button text becomes
            // transparent.
            buttonTextColorValue = buttonTextColor != null ? Color.parseColor(buttonTextColor) : 0;
        } else {
            textColor = 0;
            currencySymbol = null;
            buttonTextColorValue = 0;
        }
        // Same mask as above, so the colours used here were always computed in this pass.
        if ((flags & 0x60000L) != 0L) {
            // setBackgroundTintList exists only from API 21, so older devices keep the default
            // button tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21)
                this.doneButton.setBackgroundTintList(Converters.convertColorToColorStateList(buttonTint)); 
            this.doneButton.setTextColor(buttonTextColorValue);
            // bindConfig takes no argument and runs only on a theme change or a full invalidation.
            this.qrSummary.bindConfig();
            // Five children receive the config itself, null included.
            this.spamSummary.setTheme(themeConfig);
            this.upiQrSummary.setTheme(themeConfig);
            this.upiSendMoneySummary.setTheme(themeConfig);
            this.requestMoney.setTheme(themeConfig);
            this.walletSummary.setTheme(themeConfig);
            // All eight text views share the secondary colour.
            this.headerText.setTextColor(textColor);
            this.titleText.setTextColor(textColor);
            this.subtitleText.setTextColor(textColor);
            // TextViewBindingAdapter.setText skips the update when the text matches what the view
            // already shows.
            TextViewBindingAdapter.setText(this.currencyText, currencySymbol);
            this.currencyText.setTextColor(textColor);
            this.statusText.setTextColor(textColor);
            this.detailText.setTextColor(textColor);
            this.footerText.setTextColor(textColor);
            this.noteText.setTextColor(textColor);
        } 
        // Runs on every pass whatever the flags, so each child applies its own pending changes, in
        // this fixed order.
        ViewDataBinding.executeBindingsOn(this.disputeStepper);
        ViewDataBinding.executeBindingsOn(this.splitBill);
        ViewDataBinding.executeBindingsOn(this.requestMoney);
        ViewDataBinding.executeBindingsOn(this.walletAutoload);
        ViewDataBinding.executeBindingsOn(this.walletSummary);
        ViewDataBinding.executeBindingsOn(this.walletNbSummary);
        ViewDataBinding.executeBindingsOn(this.loadViaUpiSummary);
        ViewDataBinding.executeBindingsOn(this.upiSummary);
        ViewDataBinding.executeBindingsOn(this.upiSendMoneySummary);
        ViewDataBinding.executeBindingsOn(this.upiQrSummary);
        ViewDataBinding.executeBindingsOn(this.qrSummary);
        ViewDataBinding.executeBindingsOn(this.rechargeSummary);
        ViewDataBinding.executeBindingsOn(this.declineSummary);
        ViewDataBinding.executeBindingsOn(this.spamSummary);
        ViewDataBinding.executeBindingsOn(this.getHelpSheet);
        ViewDataBinding.executeBindingsOn(this.autoTopUpSheet);
        ViewDataBinding.executeBindingsOn(this.autoloadHelp);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock first; the children are then asked in the same
        // order as executeBindings, and the first pending one ends the search.
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true; 
        } 
        if (this.disputeStepper.hasPendingBindings())
            return true; 
        if (this.splitBill.hasPendingBindings())
            return true; 
        if (this.requestMoney.hasPendingBindings())
            return true; 
        if (this.walletAutoload.hasPendingBindings())
            return true; 
        if (this.walletSummary.hasPendingBindings())
            return true; 
        if (this.walletNbSummary.hasPendingBindings())
            return true; 
        if (this.loadViaUpiSummary.hasPendingBindings())
            return true; 
        if (this.upiSummary.hasPendingBindings())
            return true; 
        if (this.upiSendMoneySummary.hasPendingBindings())
            return true; 
        if (this.upiQrSummary.hasPendingBindings())
            return true; 
        if (this.qrSummary.hasPendingBindings())
            return true; 
        if (this.rechargeSummary.hasPendingBindings())
            return true; 
        if (this.declineSummary.hasPendingBindings())
            return true; 
        if (this.spamSummary.hasPendingBindings())
            return true; 
        if (this.getHelpSheet.hasPendingBindings())
            return true; 
        if (this.autoTopUpSheet.hasPendingBindings())
            return true; 
        if (this.autoloadHelp.hasPendingBindings())
            return true; 
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: earlier child and theme bits are dropped, since the
            // full-invalidation bit already makes the theme block run.
            this.dirtyFlags = 262144L;
        } 
        // Children are invalidated before requestRebind, so the scheduled pass finds all of them
        // pending.
        this.disputeStepper.invalidateAll();
        this.splitBill.invalidateAll();
        this.requestMoney.invalidateAll();
        this.walletAutoload.invalidateAll();
        this.walletSummary.invalidateAll();
        this.walletNbSummary.invalidateAll();
        this.loadViaUpiSummary.invalidateAll();
        this.upiSummary.invalidateAll();
        this.upiSendMoneySummary.invalidateAll();
        this.upiQrSummary.invalidateAll();
        this.qrSummary.invalidateAll();
        this.rechargeSummary.invalidateAll();
        this.declineSummary.invalidateAll();
        this.spamSummary.invalidateAll();
        this.getHelpSheet.invalidateAll();
        this.autoTopUpSheet.invalidateAll();
        this.autoloadHelp.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId from 0 to 16 stands for one child binding and sets bit 1 << id; for
        // example, id 12, a DetailsBaseBinding, sets 0x1000. Only fieldId 0, a change of the whole
        // child, marks it; any other fieldId returns false, and unknown ids fall to default.
        switch (localFieldId) {
            default:
                return false;
            // Every case has the same shape: cast, reject a non-zero fieldId, OR in the child's
            // bit under the lock, and return true so the library requests a rebind.
            case 16: {
                UpiSendMoneySummaryBlockBinding binding = (UpiSendMoneySummaryBlockBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x10000L;
                    return true;
                } 
            }
            case 15: {
                BaseTopUpTipBinding binding = (BaseTopUpTipBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x8000L;
                    return true;
                } 
            }
            case 14: {
                AutoTopUpInfoBaseBinding binding = (AutoTopUpInfoBaseBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x4000L;
                    return true;
                } 
            }
            case 13: {
                DeclineSummaryBlockBinding binding = (DeclineSummaryBlockBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                    return true;
                } 
            }
            case 12: {
                DetailsBaseBinding binding = (DetailsBaseBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
                    return true;
                } 
            }
            case 11: {
                ScreenBinding binding = (ScreenBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                    return true;
                } 
            }
            case 10: {
                CardTransferDetailsBindingBase binding = (CardTransferDetailsBindingBase)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                    return true;
                } 
            }
            case 9: {
                WalletTransferBindingBase binding = (WalletTransferBindingBase)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                    return true;
                } 
            }
            case 8: {
                RequestMoneyBlockBinding binding = (RequestMoneyBlockBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                    return true;
                } 
            }
            case 7: {
                AmountBaseBinding binding = (AmountBaseBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                    return true;
                } 
            }
            case 6: {
                BaseTransactionBinding binding = (BaseTransactionBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                    return true;
                } 
            }
            case 5: {
                UpiSummaryBlockBinding binding = (UpiSummaryBlockBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                    return true;
                } 
            }
            case 4: {
                QrSummaryCardBinding binding = (QrSummaryCardBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                    return true;
                } 
            }
            case 3: {
                SplitBillBaseBinding binding = (SplitBillBaseBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                    return true;
                } 
            }
            case 2: {
                BaseTopUpInfoBinding binding = (BaseTopUpInfoBinding)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                } 
            }
            case 1: {
                PaymentStatusBindingBase binding = (PaymentStatusBindingBase)object;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                } 
            }
            // Id 0 breaks out of the switch and is handled after it, setting bit 0x1 for the
            // recharge summary child.
            case 0:
                break;
        } 
        // The cast runs before the fieldId check, so a wrong object type throws even for fields
        // that would be ignored.
        RechargeSummaryBlockBinding binding = (RechargeSummaryBlockBinding)object;
        if (fieldId != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        } 
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // The owner goes to this binding first and then to each child, so their LiveData observers
        // follow the same lifecycle.
        super.setLifecycleOwner(owner);
        this.disputeStepper.setLifecycleOwner(owner);
        this.splitBill.setLifecycleOwner(owner);
        this.requestMoney.setLifecycleOwner(owner);
        this.walletAutoload.setLifecycleOwner(owner);
        this.walletSummary.setLifecycleOwner(owner);
        this.walletNbSummary.setLifecycleOwner(owner);
        this.loadViaUpiSummary.setLifecycleOwner(owner);
        this.upiSummary.setLifecycleOwner(owner);
        this.upiSendMoneySummary.setLifecycleOwner(owner);
        this.upiQrSummary.setLifecycleOwner(owner);
        this.qrSummary.setLifecycleOwner(owner);
        this.rechargeSummary.setLifecycleOwner(owner);
        this.declineSummary.setLifecycleOwner(owner);
        this.spamSummary.setLifecycleOwner(owner);
        this.getHelpSheet.setLifecycleOwner(owner);
        this.autoTopUpSheet.setLifecycleOwner(owner);
        this.autoloadHelp.setLifecycleOwner(owner);
    }

    @Override
    public final void setSummary(ThemeConfig themeConfig) {
        this.themeConfig = themeConfig;
        synchronized (this) {
            // OR keeps any child or full-invalidation bits that are already pending.
            this.dirtyFlags |= 0x20000L;
        } 
        // Property id 1 is the same id that setVariable accepts for this variable.
        notifyPropertyChanged(1);
        // Schedules executeBindings, which rebuilds the colours because 0x20000 falls within its
        // 0x60000 mask.
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable id 1 is known; its value is cast to ThemeConfig, so any other type throws
        // ClassCastException, and any other id reports false.
        if (1 == variableId) {
            setSummary((ThemeConfig)variable);
            return handled;
        } 
        handled = false;
        return handled;
    }
}
