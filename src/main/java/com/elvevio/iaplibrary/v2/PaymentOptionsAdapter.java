/*
 * Presents the payment options as RecyclerView rows and turns what the user does in them into
 * calls on a payment handler. Each entry's getType() chooses both the view type and the holder
 * class: 1 is an add-card or add-UPI form, 5 a net-banking grid, 6 a VPA entry, 8 a picker of
 * installed UPI apps, and any other value a saved option. One selectedPosition, shared by all
 * holders, decides which row is expanded. Click handlers move it, clear the previous entry's
 * selected flag and ask for a rebind, and each bind copies it into the static
 * PaymentModeSheet.columnCount. Pay actions check the row's fields and pass the result to the
 * listener, and every call site first casts that listener to
 * PaymentModeSheet.PaymentActionHandler. The UPI picker rebuilds its app list from the package
 * manager each time it expands and keeps it in displayedApps for its pay button and the more-apps
 * screen.
 */
package com.elvevio.iaplibrary.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.binding.CheckableOptionBindingBase;
import app.payment.binding.PayOptionBindingBase;
import app.payment.binding.PaymentOptionBinding;
import info.AppInfo;
import theme.CardType;
import app.theme.ThemeConfig;
import event.EventEntry;
import app.wallet.KeyboardLayoutFixer;
import app.wallet.SdkDataMapper;

import com.meltelix.elvevio.wibmouicomponents.AlertDialogFragment;
import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.iaplibrary.TopBankAdapter;
import com.elvevio.iaplibrary.UPIMoreAppsActivity;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.iapsdk.api.model.PaymentCardsResponse;
import com.elvevio.iapsdk.api.model.mode.NetBank;
import com.elvevio.iapsdk.api.model.mode.SpecificApps;
import com.elvevio.walletsdk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * RecyclerView adapter listing the payment options: saved cards, add card, net banking,
 * pay via VPA and UPI apps.
 */
public final class PaymentOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * List data, each entry represents one payment option row
     */
    public List<PaymentCardsResponse> paymentCards;
    /**
     * Index of the expanded row, or -1 for none. Every holder's click handlers write it and every
     * bind reads it. A bound saved entry whose isSelcted() is true also takes it over.
     */
    public int selectedPosition = -1;
    /**
     * These fields hold the values submitNewCard last read from the add-card form. They outlive
     * the call, so a later submission whose expiry text has no "/" keeps the earlier expiry and
     * expiryMonth.
     */
    public String cardNumber = "";
    public String cvv = "";
    public String expiry = "";
    public String expiryMonth = "";
    public String nickName = "";

    public Context context;
    public KeyboardLayoutFixer walletHandler;
    public double amount;
    /**
     * Declared as the empty PaymentActionListener type, but every use in this adapter casts it to
     * PaymentModeSheet.PaymentActionHandler. A listener of any other class therefore fails with
     * ClassCastException on the first pay, add or bank action.
     */
    public PaymentActionListener listener;
    public IapInitRequest paymentRequest;
    /**
     * The grid is shown only when this holds more than one bank. With zero or one bank, the
     * net-banking row is hidden.
     */
    public List<NetBank> netBanks;
    /**
     * Preferred UPI apps. expandCustomIntentApps sorts this list in place by priority and replaces
     * null with an empty list.
     */
    public List<SpecificApps> specificApps;
    /**
     * Together with showAmountInfo, this decides whether card rows show the load-amount container
     * instead of the plain pay button; both must be true.
     */
    public boolean loadMoneyFlow;
    public boolean showAmountInfo;
    public boolean alignRight;
    public FragmentManager fragmentManager;
    /**
     * When false, the UPI-apps row never shows its app grid, and a click on it asks the handler to
     * pay with no specific app.
     */
    public boolean customAppsEnabled;

    /**
     * Installed UPI apps that match no preferred entry. They are appended after the matched ones
     * in displayedApps.
     */
    public ArrayList<SpecificApps> missingApps;
    /**
     * Raw list of SpecificApps rebuilt by expandCustomIntentApps. Picker slot n (1 to 4) shows
     * element n-1, and the pay button reads that same element, so the list must be built before a
     * slot can be paid with.
     */
    public ArrayList displayedApps;

    /**
     * Theme handed to the data-bound layouts. It also supplies the focused-field stroke color and
     * the currency symbol.
     */
    public ThemeConfig imageHelper;
    /**
     * A single pool shared by the nested bank grids, so their item views can be reused when the
     * net-banking row is rebound.
     */
    public RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    /**
     * @param paymentCards  List full of payment objects
     * @param context       Context for inflating and binding UI elements
     * @param listener      Payment action listener to notify user action
     * @param totalAmount   Amount shown in the load money text
     * @param netBanks      List of banks that do internet banking
     * @param specificApps  List of UPI apps
     * @param walletHandler Notified when the keyboard opens over a saved card's CVV field
     */
    public PaymentOptionsAdapter(double totalAmount, List paymentCards, Context context
            , List netBanks, boolean customAppsEnabled, List specificApps, IapInitRequest paymentRequest
            , KeyboardLayoutFixer walletHandler, boolean alignRight, FragmentManager fragmentManager
            , PaymentActionListener listener, boolean isLoadMoneyFlow, boolean showAmountInfo, int selectedPos) {
        // Keeps a reference to the caller's list, so the UPI removal below and later setSelcted
        // calls change that same list.
        this.paymentCards = paymentCards;
        this.context = context;
        this.listener = listener;
        this.paymentRequest = paymentRequest;
        this.netBanks = netBanks;
        this.specificApps = specificApps;
        this.walletHandler = walletHandler;
        this.loadMoneyFlow = isLoadMoneyFlow;
        this.showAmountInfo = showAmountInfo;
        // Initial selection. -1 leaves every row collapsed until a click happens or an entry
        // flagged as selected is bound.
        this.selectedPosition = selectedPos;
        this.amount = totalAmount;
        this.alignRight = alignRight;
        // The theme is read once here and used for all rows.
        imageHelper = com.meltelix.elvevio.wibmouicomponents.UiUtil.getTheme(context);
        this.customAppsEnabled = customAppsEnabled;
        this.fragmentManager = fragmentManager;
        // With UPI disabled, drops each entry whose payment mode equals the UPI label, ignoring
        // case. Walking from the end keeps the indices of entries not yet visited stable after
        // each remove: for [card, upi, upi] it removes index 2, then index 1.
        try{
            if(AppInfo.isUpiDisabled()) {
                for (int i = this.paymentCards.size() - 1; i >= 0; i--) {
                    if (context.getString(R.string.label_upi).equalsIgnoreCase(this.paymentCards.get(i).getPaymentMode())) {
                        this.paymentCards.remove(i);
                    }
                }
            }
        }catch (Exception e){
            // Any exception here, for example from a null list, is caught and discarded. Removals
            // already made stay in place.
            e.toString();
        }
    }

    /**
     * The three data-bound layouts get the theme before their root view is taken; the VPA and
     * UPI-picker layouts are inflated without binding. onBindViewHolder casts holders by the same
     * type values, so a new type must be added to both switches. Types 0 and 2 both fall to the
     * saved-option row.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        CheckableOptionBindingBase optionBinding = null;
        PaymentOptionBinding paymentOptionBinding = null;
        switch (viewType) {
            case 1: // add new card
                optionBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_add_card, parent, false);
                optionBinding.setItem(imageHelper);
                v = optionBinding.getRoot();
                vh = new AddCardViewHolder(v);
                break;
            case 5: // net banking
                paymentOptionBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_netbanking_v2, parent, false);
                paymentOptionBinding.setTheme(imageHelper);
                v = paymentOptionBinding.getRoot();
                vh = new NetBankingViewHolder(v);
                break;
            case 6: // pay via VPA
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.upi_load_pay, parent, false);
                vh = new VpaViewHolder(v);
                break;
            case 8: // UPI apps (custom intent)
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_custom_intent, parent, false);
                vh = new CustomIntentViewHolder(v);
                break;
            default:
               PayOptionBindingBase paymentViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.custom_pay_row, parent, false);
               paymentViewBinding.setItem(imageHelper);
               v = paymentViewBinding.getRoot();
               vh = new SavedCardViewHolder(v);
        }
        return vh;
    }

    /**
     * The type is read from the entry, not from the holder. Each cast below therefore relies on
     * the entry's type being unchanged since its holder was created for that view type.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int type = paymentCards.get(position).getType();
        switch (type) {
            case 1: // add new card
                bindAddCardRow(position, holder);
                break;
            case 8: // UPI apps (custom intent)
                // Only the selected UPI-apps row is shown in bold. The pay button and app grid are
                // toggled only when custom apps are enabled, because otherwise selecting the row
                // starts payment directly.
                if (selectedPosition == position) {
                    ((CustomIntentViewHolder) holder).paymentName.setTextColor(Color.BLACK);
                    ((CustomIntentViewHolder) holder).paymentName.setTypeface(null, Typeface.BOLD);
                    if(customAppsEnabled) {
                        ((CustomIntentViewHolder) holder).payButton.setVisibility(View.VISIBLE);
                        ((CustomIntentViewHolder) holder).topBanksLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((CustomIntentViewHolder) holder).paymentName.setTypeface(null, Typeface.NORMAL);
                    if(customAppsEnabled) {
                        ((CustomIntentViewHolder) holder).payButton.setVisibility(View.GONE);
                        ((CustomIntentViewHolder) holder).topBanksLayout.setVisibility(View.GONE);
                    }
                }
                ((CustomIntentViewHolder) holder).radioButton.setChecked(selectedPosition == position);
                // Rebuilding the app list on each bind of the checked row keeps the grid in step
                // with apps installed or removed in the meantime. expand is true here, so
                // selectPosition inside triggers no further notifyItemChanged while binding.
                if (((CustomIntentViewHolder) holder).radioButton.isChecked()) {
                    expandCustomIntentApps(((CustomIntentViewHolder) holder),true);
                }
                // Each bind copies the selection into the static PaymentModeSheet.columnCount.
                // Every row writes the same selectedPosition, so the order of binding does not
                // change the value.
                PaymentModeSheet.columnCount = selectedPosition;
                ((CustomIntentViewHolder) holder).paymentName.setText(context.getString(R.string.label_pay_via_custom_intent));
                break;
            case 5: // net banking
                bindNetBankingRow(position, holder);
                break;
            case 6: // pay via VPA
                // The VPA row shows its entry field and pay area only while it is the selected
                // row.
                if (selectedPosition == position) {
                    ((VpaViewHolder) holder).paymentName.setTextColor(Color.BLACK);
                    ((VpaViewHolder) holder).paymentName.setTypeface(null, Typeface.BOLD);
                    ((VpaViewHolder) holder).rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.back_list_color));
                    ((VpaViewHolder) holder).payButtonLayout.setVisibility(View.VISIBLE);

                } else {
                    ((VpaViewHolder) holder).paymentName.setTypeface(null, Typeface.NORMAL);
                    ((VpaViewHolder) holder).rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
                    ((VpaViewHolder) holder).payButtonLayout.setVisibility(View.GONE);
                }
                ((VpaViewHolder) holder).radioButton.setChecked(selectedPosition == position);
                PaymentModeSheet.columnCount = selectedPosition;
                ((VpaViewHolder) holder).paymentName.setText(context.getString(R.string.label_pay_via_vpa));
                break;
            default: {

                ((SavedCardViewHolder) holder).paymentName.setText(paymentCards.get(position).getBankNameToShow());

                // The icon is chosen in layers, and the last one applied wins. First comes the
                // card brand code; failing that, the association letter V or M; failing that, the
                // Visa icon. A VPA or bank account id then replaces it with the UPI icon, and type
                // 2 replaces that with the logo. An unrecognised brand code leaves whatever image
                // the view already held.
                if (paymentCards != null && !TextUtils.isEmpty(paymentCards.get(position).getCardBrand())) {
                    ImageView cardIcon = ((SavedCardViewHolder) holder).cardAssociationIcon;
                    switch (paymentCards.get(position).getCardBrand()) {
                        case "MASTERCARD":
                        case "MAST":
                            cardIcon.setImageResource(R.drawable.bankzy_payment_master_card);
                            break;
                        case "JCB":
                            cardIcon.setImageResource(R.drawable.jcb);
                            break;
                        case "AMEX":
                            cardIcon.setImageResource(R.drawable.amex);
                            break;
                        case "DINR":
                            cardIcon.setImageResource(R.drawable.diner);
                            break;
                        case "MAES":
                        case "MAESTRO":
                            cardIcon.setImageResource(R.drawable.mas_icon);
                            break;
                        case "SMAE":
                            cardIcon.setImageResource(R.drawable.maestro);
                            break;
                        case "VISA":
                            cardIcon.setImageResource(R.drawable.bankzy_payment_visa_card);
                            break;
                        case "LASER":
                            cardIcon.setImageResource(R.drawable.laser);
                            break;
                        case "RUPAY":
                            cardIcon.setImageResource(R.drawable.rupay);
                            break;
                        case "DISCOVER":
                            cardIcon.setImageResource(R.drawable.discover);
                            break;
                        default:
                            break;
                    }
                } else if (paymentCards != null && paymentCards.get(position).getCardAssociation() != null
                        && paymentCards.get(position).getCardAssociation().equalsIgnoreCase("V")) {
                    ((SavedCardViewHolder) holder).cardAssociationIcon.setImageResource(R.drawable.bankzy_payment_visa_card);

                } else if (paymentCards != null && paymentCards.get(position).getCardAssociation() != null
                        && paymentCards.get(position).getCardAssociation().equalsIgnoreCase("M")) {
                    ((SavedCardViewHolder) holder).cardAssociationIcon.setImageResource(R.drawable.bankzy_payment_master_card);
                } else {
                    ((SavedCardViewHolder) holder).cardAssociationIcon.setImageResource(R.drawable.bankzy_payment_visa_card);
                }

                if (paymentCards != null && paymentCards.get(position).getVpa() != null && !paymentCards.get(position).getVpa().isEmpty()) {
                    ((SavedCardViewHolder) holder).cardAssociationIcon.setImageResource(R.drawable.bankzy_upi_payment_icon);
                } else if (paymentCards != null && paymentCards.get(position).getBankAcId() != null && !paymentCards.get(position).getBankAcId().isEmpty()){
                    ((SavedCardViewHolder) holder).cardAssociationIcon.setImageResource(R.drawable.bankzy_upi_payment_icon);
                }

                // Saved rows pass false, so these helpers cast the holder to SavedCardViewHolder.
                updateLoadAmountText(holder, false, amount);
                updateAutoPayInfo(holder, false);

                if (paymentCards.get(position).getType() == 2) {
                    ((SavedCardViewHolder) holder).cardAssociationIcon.setImageResource(R.drawable.ic_bankzy_logo);
                }
                // Only type 0 rows ask for a CVV. The field is cleared on every bind, so text
                // typed before a rebind, such as one from notifyDataSetChanged, is lost.
                if (paymentCards != null && paymentCards.get(position).getType() == 0) {
                    ((SavedCardViewHolder) holder).cvvEdit.setVisibility(View.VISIBLE);
                    ((SavedCardViewHolder) holder).cvvEdit.setText("");
                } else {
                    ((SavedCardViewHolder) holder).cvvEdit.setVisibility(View.GONE);
                }
                // An entry still flagged as selected claims the selection when it is bound. The
                // click handlers clear the previous entry's flag before moving, so that entry
                // cannot take the selection back on the next rebind.
                if (paymentCards.get(position).isSelcted()) {
                    selectedPosition = position;
                    ((SavedCardViewHolder) holder).radioButton.setChecked(true);
                }

                // The selected saved row gets black bold text, the highlight background and its
                // pay area. Other rows get normal weight, a white background and a hidden pay
                // area.
                if (selectedPosition == position) {
                    ((SavedCardViewHolder) holder).paymentName.setTextColor(Color.BLACK);
                    ((SavedCardViewHolder) holder).paymentName.setTypeface(null, Typeface.BOLD);
                    ((SavedCardViewHolder) holder).rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.back_list_color));
                    ((SavedCardViewHolder) holder).payButtonLayout.setVisibility(View.VISIBLE);

                } else {
                    ((SavedCardViewHolder) holder).paymentName.setTypeface(null, Typeface.NORMAL);
                    ((SavedCardViewHolder) holder).rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
                    ((SavedCardViewHolder) holder).payButtonLayout.setVisibility(View.GONE);
                }
                ((SavedCardViewHolder) holder).radioButton.setChecked(selectedPosition == position);
                PaymentModeSheet.columnCount = selectedPosition;

            }
        }
    }

    @Override
    public final int getItemCount() {
        return paymentCards.size();
    }

    /**
     * Returns the view type of the item at position for the purposes
     * of view recycling.
     *
     * @param position position to query
     */
    @Override
    public final int getItemViewType(int position) {
        // Returns the entry's own type value, which onCreateViewHolder maps to a layout. It
        // returns 0 when the list is null.
        int type = 0;
        if (paymentCards != null) {
            type = paymentCards.get(position).getType();
        }
        return type;
    }

    /**
     * Builds the UPI picker for holder from the installed apps and selects its row. expand is true
     * during binding and false after a radio-button click. It decides whether the previously
     * selected row is refreshed and, with custom apps disabled, whether payment starts right away.
     */
    public final void expandCustomIntentApps(CustomIntentViewHolder holder, boolean expand) {
        // The installed apps that take a upi://pay link.
        ArrayList<EventEntry> installed = new ArrayList<>();
        android.content.pm.PackageManager pm = context.getPackageManager();
        for (android.content.pm.ResolveInfo info : pm.queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("upi://pay")), 0)) {
            EventEntry entry = new EventEntry();
            entry.packageName = info.activityInfo.packageName;
            entry.appName = String.valueOf(info.loadLabel(pm));
            entry.icon = info.loadIcon(pm);
            installed.add(entry);
        }
        // The list goes through the static SdkDataMapper.pendingItems and is read back from there,
        // so other code reading that field sees the latest query.
        SdkDataMapper.pendingItems = installed;
        ArrayList<EventEntry> upiApps = SdkDataMapper.pendingItems;
        // When no UPI app is installed, a dialog that cannot be cancelled asks for another payment
        // mode. Its OK callback does nothing, and any failure to show it is swallowed.
        if (upiApps == null || upiApps.isEmpty()) {
            try {
                DialogFragment df = AlertDialogFragment.newInstanceWithItemCallback(context.getString(R.string.title_no_upi)
                        , context.getString(R.string.msg_change_payment_mode)
                        , context.getString(R.string.label_ok)
                        , () -> {
                        });
                df.setCancelable(false);
                df.show(fragmentManager, "");
            } catch (Exception e) {
                e.toString();
            }
        } else {
            // With custom apps disabled, the grid is skipped and the row is selected. Only on a
            // user click (expand false) is the handler asked to pay with no specific app.
            if(!customAppsEnabled){
                selectPosition(holder.getAdapterPosition(),expand);
                if(listener!=null && !expand){
                    ((PaymentModeSheet.PaymentActionHandler) listener).onPayActionV2(customAppsEnabled,null);
                }
                return;
            }

            holder.topBanksLayout.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.VISIBLE);

            // Sorting in place puts the preferred apps in ascending priority, and that order
            // decides which installed apps fill the first slots.
            if(specificApps!=null){
                Collections.sort(specificApps, new AppPriorityComparator());
            } else {
                specificApps = new ArrayList<>();
            }

            missingApps = new ArrayList<>();
            displayedApps = new ArrayList<>();
            //apps that app wants to be displayed
            for(int i=0;i<specificApps.size();i++){
                // Each preferred app, in priority order, is paired with the first installed entry
                // whose package name contains the preferred package. The installed name, package
                // and icon are copied into a new SpecificApps. Preferred apps that are not
                // installed are skipped.
                String packageName = specificApps.get(i).getAppPackage();
                EventEntry entry = null;
                for (EventEntry candidate : upiApps) {
                    if (candidate.packageName.contains(packageName)) {
                        entry = candidate;
                        break;
                    }
                }
                if(entry!=null){
                    SpecificApps entity = new SpecificApps();
                    entity.setAppName(entry.appName);
                    entity.setAppPackage(entry.packageName);
                    entity.setIcon(entry.icon);
                    displayedApps.add(entity);
                }
            }

            //apps that are missing in specific apps list
            for (int i = 0; i < upiApps.size(); i++) {
                // Appends each installed app that no preferred entry covers. The test runs the
                // other way round here: the preferred package must contain the installed package.
                // For preferred [a.pay] and installed [a.pay, b.pay], displayedApps becomes a.pay
                // followed by b.pay.
                String upiPackageName = upiApps.get(i).packageName;
                String appName = upiApps.get(i).appName;
                Drawable icon = upiApps.get(i).icon;
                boolean isAppPresent = false;
                for (SpecificApps app : specificApps) {
                    if (app.getAppPackage().contains(upiPackageName)) {
                        isAppPresent = true;
                        break;
                    }
                }
                if(!isAppPresent){
                    SpecificApps specificApps = new SpecificApps();
                    specificApps.setAppName(appName);
                    specificApps.setAppPackage(upiPackageName);
                    specificApps.setIcon(icon);
                    missingApps.add(specificApps);
                }
            }
            if(displayedApps==null){
                displayedApps = new ArrayList();
            }
            displayedApps.addAll(missingApps);

            // Slots are shown only as far as there are apps. With two apps, slots 3 and 4 stay
            // gone, and with none the whole grid and pay button are hidden.
            holder.topBanksLayout.setVisibility(displayedApps.isEmpty() ? View.GONE : View.VISIBLE);
            holder.payButton.setVisibility(displayedApps.isEmpty() ? View.GONE : View.VISIBLE);
            holder.firstAppLayout.setVisibility(displayedApps.size()>0 ? View.VISIBLE : View.GONE);
            holder.secondAppLayout.setVisibility(displayedApps.size()>1 ? View.VISIBLE : View.GONE);
            holder.thirdAppLayout.setVisibility(displayedApps.size()>2 ? View.VISIBLE : View.GONE);
            holder.fourthAppLayout.setVisibility(displayedApps.size()>3? View.VISIBLE : View.GONE);

            if(displayedApps!=null && !displayedApps.isEmpty()) {
                // Fills at most four slots. With more than four apps, the fourth slot reads "more"
                // and skips the icon load, so that slot gets no app icon from here. With exactly
                // four apps, it shows the fourth app.
                for (int i = 0; i < displayedApps.size(); i++) {
                    switch (i) {
                        case 0:
                            holder.firstAppLayout.setVisibility(View.VISIBLE);
                            holder.firstAppLabel.setText(((SpecificApps)displayedApps.get(i)).getAppName());
                            break;
                        case 1:
                            holder.secondAppLayout.setVisibility(View.VISIBLE);
                            holder.secondAppLabel.setText(((SpecificApps)displayedApps.get(i)).getAppName());
                            break;
                        case 2:
                            holder.thirdAppLayout.setVisibility(View.VISIBLE);
                            holder.thirdAppLabel.setText(((SpecificApps)displayedApps.get(i)).getAppName());
                            break;
                        case 3:
                            holder.fourthAppLayout.setVisibility(View.VISIBLE);
                            holder.fourthAppLabel.setText(displayedApps.size()>4?"more":((SpecificApps)displayedApps.get(i)).getAppName());
                            if(displayedApps.size()>4)
                                continue;
                            break;
                        default:
                            continue;
                    }
                    loadAppIcon(i, ((SpecificApps)displayedApps.get(i)).getAppPackage(), holder, ((SpecificApps)displayedApps.get(i)).getIcon());
                }
            }

            // expand is false on a click, which lets selectPosition refresh the previously
            // selected row.
            selectPosition(holder.getAdapterPosition(),expand);
            if(!customAppsEnabled) {
                ((PaymentModeSheet.PaymentActionHandler) listener).onPayActionV2(false, null);
            }
        }
    }


    /**
     * Holder for saved options, meaning any type other than 1, 5, 6 and 8. Its listeners read
     * selectedPosition and getAdapterPosition() when clicked, so they stay correct after the
     * holder is recycled for another row.
     */
    public final class SavedCardViewHolder extends RecyclerView.ViewHolder {
        public TextView paymentName;
        public MaterialRadioButton radioButton;
        public LinearLayout rowLayout, payButtonLayout;
        public ImageView cardAssociationIcon;
        public EditText cvvEdit;
        public TextView autoPayInfoText;
        public Button payButton;
        public LinearLayout payButtonContainer;
        public TextView loadAmountText;

        public SavedCardViewHolder(View view) {
            super(view);

            paymentName = view.findViewById(R.id.payment_name);
            // alignRight is read when the holder is created; changing it later does not affect
            // existing rows.
            if (alignRight) {
                paymentName.setGravity(GravityCompat.END);
            }
            radioButton = view.findViewById(R.id.payment_select);
            rowLayout = view.findViewById(R.id.paylist_row);
            payButtonLayout = view.findViewById(R.id.paybuttonlayout);
            cardAssociationIcon = view.findViewById(R.id.iconCardAssciation);
            cvvEdit = view.findViewById(R.id.cvvEdit);
            autoPayInfoText = view.findViewById(R.id.autoPaytopInfo);
            payButton = view.findViewById(R.id.payBtn);
            payButtonContainer = view.findViewById(R.id.payBtnLayout);
            loadAmountText = view.findViewById(R.id.loadAndPayTxt);

            // Runs on every global layout of the view tree that holds the CVV field, not only when
            // the keyboard appears.
            cvvEdit.getViewTreeObserver().addOnGlobalLayoutListener(this::onKeyboardVisibilityChanged);

            // Both the container and the plain pay button start payment. updateLoadAmountText
            // makes only one of them visible.
            payButtonContainer.setOnClickListener(v -> payWithSavedCard(cvvEdit.getText().toString(),getAdapterPosition()));

            payButton.setOnClickListener(v -> payWithSavedCard(cvvEdit.getText().toString(),getAdapterPosition()));

            // Clears the old entry's selected flag first. It then rebinds every row only if the
            // tapped row differs from the selected one, so tapping the selected row again changes
            // nothing on screen.
            rowLayout.setOnClickListener(v -> {
                if (selectedPosition >= 0) {
                    paymentCards.get(selectedPosition).setSelcted(false);
                }
                if (getAdapterPosition() != selectedPosition) {
                    selectedPosition = getAdapterPosition();
                    String paymentOption = paymentCards.get(getAdapterPosition()).toString();
                    notifyDataSetChanged();
                }
            });

            // Behaves the same way as a tap on the row: the radio button moves the selection and
            // rebinds all rows.
            radioButton.setOnClickListener(v -> {
                if (selectedPosition >= 0) {
                    paymentCards.get(selectedPosition).setSelcted(false);
                }
                if (getAdapterPosition() != selectedPosition) {
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    String paymentOption = paymentName.getText().toString();

                }

            });

        }

        /**
         * Measures how far the bottom edge of the CVV field lies below the bottom of the visible
         * window frame. When that gap exceeds 128 dp in pixels, for example 256 px at density 2.0,
         * the content is resized; otherwise nothing happens.
         */
        private void onKeyboardVisibilityChanged() {
            Rect r = new Rect();
            cvvEdit.getWindowVisibleDisplayFrame(r);
            DisplayMetrics metrics = cvvEdit.getResources().getDisplayMetrics();
            int[] location = new int[2];
            cvvEdit.getLocationOnScreen(location);
            boolean keyboardShown = location[1] + cvvEdit.getHeight() - r.bottom > 128.0f * metrics.density;
            if (keyboardShown) {
                walletHandler.resizeContent();
            }
        }

    }

    /**
     * Holder for type 1 rows. Its pay listeners are attached in bindAddCardRow, because they need
     * the entry's payment mode.
     */
    public final class AddCardViewHolder extends RecyclerView.ViewHolder {
        public TextView paymentName;
        public MaterialRadioButton radioButton;
        public LinearLayout rowLayout;
        public TextView loadAmountText;
        public LinearLayout payButtonLayout;
        public Button payButton;
        public LinearLayout payButtonContainer;
        public EditText cardNumberEdit;
        public EditText expiryEdit;
        public EditText nickNameEdit;
        public EditText cvvEdit;
        public TextView autoPayInfoText;

        public AddCardViewHolder(View view) {
            super(view);
            paymentName = (TextView) view.findViewById(R.id.payment_name);
            radioButton = view.findViewById(R.id.payment_select);
            rowLayout = view.findViewById(R.id.paylist_row);
            loadAmountText = view.findViewById(R.id.loadAndPayTxt);
            payButtonLayout = view.findViewById(R.id.paybuttonlayout);
            payButton = view.findViewById(R.id.payBtn);
            payButtonContainer = view.findViewById(R.id.payBtnLayout);
            cardNumberEdit = view.findViewById(R.id.txt_cardno);
            // Each of the four fields gets the focus outline through styleFocusedField.
            styleFocusedField(context,cardNumberEdit);
            cvvEdit = view.findViewById(R.id.txt_cvv);
            styleFocusedField(context,cvvEdit);
            expiryEdit = view.findViewById(R.id.txt_valid_expiry);
            styleFocusedField(context,expiryEdit);
            nickNameEdit = view.findViewById(R.id.txt_nickname);
            styleFocusedField(context,nickNameEdit);
            autoPayInfoText = view.findViewById(R.id.autoPaytopInfo);

            // Moves the selection to this row before clicking the radio button, so the radio
            // handler sees this row as the selected one.
            rowLayout.setOnClickListener(v -> {
                if (selectedPosition >= 0) {
                    paymentCards.get(selectedPosition).setSelcted(false);
                }
                selectedPosition = getAdapterPosition();
                radioButton.performClick();
            });

            radioButton.setOnClickListener(v -> {
                // For the UPI add row, a tap only asks the handler to add a UPI id, and the radio
                // handler neither moves the selection nor rebinds. A row tap has already set
                // selectedPosition, though, without any redraw.
                if(paymentCards.get(getAdapterPosition()).getPaymentMode().equalsIgnoreCase(context.getString(R.string.label_upi))){
                    ((PaymentModeSheet.PaymentActionHandler) listener).onAddClick();
                }else{
                    if (selectedPosition >= 0) {
                        paymentCards.get(selectedPosition).setSelcted(false);
                    }
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    String paymentOption = paymentName.getText().toString();
                }
            });

            // Expiry text goes through CardFormatter, and the card number goes through
            // formatCardNumber on every edit.
            attachCardFormatter(expiryEdit);
            attachCardTextWatcher(cardNumberEdit);

        }


    }

    public final class VpaViewHolder extends RecyclerView.ViewHolder {
        public TextView paymentName;
        public MaterialRadioButton radioButton;
        public LinearLayout rowLayout, payButtonLayout;
        public EditText vpaEdit;
        public Button payButton;

        public VpaViewHolder(View view) {
            super(view);
            paymentName = (TextView) view.findViewById(R.id.payment_name);
            vpaEdit = (EditText) view.findViewById(R.id.vpaEdit);
            payButton = (Button) view.findViewById(R.id.payBtn);
            radioButton = view.findViewById(R.id.payment_select);
            rowLayout = view.findViewById(R.id.paylist_row);
            payButtonLayout = view.findViewById(R.id.paybuttonlayout);
            // The typed VPA goes to the handler unchanged; no format check is made here.
            payButton.setOnClickListener(this::onPayClicked);

            // A row tap sets the selection and clears the previous entry's flag. The radio click
            // that follows clears the flag of the entry now selected, which is this row's own, and
            // rebinds every row.
            rowLayout.setOnClickListener(v -> {
                if (selectedPosition >= 0) {
                    paymentCards.get(selectedPosition).setSelcted(false);
                }
                selectedPosition = getAdapterPosition();
                radioButton.performClick();
            });

            radioButton.setOnClickListener(v -> {
                if (selectedPosition >= 0) {
                    paymentCards.get(selectedPosition).setSelcted(false);
                }
                selectedPosition = getAdapterPosition();
                notifyDataSetChanged();
                String paymentOption = paymentName.getText().toString();
            });
        }

        private void onPayClicked(View v) {
            ((PaymentModeSheet.PaymentActionHandler) listener).onPayActionWithVpa(vpaEdit.getText().toString());
        }
    }

    public final class CustomIntentViewHolder extends RecyclerView.ViewHolder {
        public TextView paymentName;
        public Button payButton;
        public MaterialRadioButton radioButton;
        public LinearLayout rowLayout;
        public LinearLayoutCompat topBanksLayout;
        public LinearLayoutCompat firstAppLayout;
        public LinearLayoutCompat secondAppLayout;
        public LinearLayoutCompat thirdAppLayout;
        public LinearLayoutCompat fourthAppLayout;
        public ImageView firstAppTick;
        public ImageView secondAppTick;
        public ImageView thirdAppTick;
        public ImageView fourthAppTick;
        public RelativeLayout firstAppCorner;
        public RelativeLayout secondAppCorner;
        public RelativeLayout thirdAppCorner;
        public RelativeLayout fourthAppCorner;
        public TextView firstAppLabel;
        public TextView secondAppLabel;
        public TextView thirdAppLabel;
        public TextView fourthAppLabel;
        public ImageView firstAppIcon;
        public ImageView secondAppIcon;
        public ImageView thirdAppIcon;
        public ImageView fourthAppIcon;
        /**
         * Lets the slot lambdas below pass this holder to highlightCustomIntentTab.
         */
        public CustomIntentViewHolder selfReference;
        /**
         * 0 means no app is chosen; 1 to 3 are the first three slots, and 4 is the fourth slot,
         * which may be the "more" entry.
         */
        public int selectedAppIndex = 0;
        public CustomIntentViewHolder(View view) {
            super(view);

            paymentName = (TextView) view.findViewById(R.id.payment_name);
            EditText customIntentEdit = (EditText) view.findViewById(R.id.vpaEdit);
            payButton = (Button) view.findViewById(R.id.payBtn);
            radioButton = view.findViewById(R.id.payment_select);
            rowLayout = view.findViewById(R.id.paylist_row);
            topBanksLayout = view.findViewById(R.id.upi_top_banks);
            firstAppLayout = view.findViewById(R.id.firstUpiApp);
            secondAppLayout = view.findViewById(R.id.secondUpiApp);
            thirdAppLayout = view.findViewById(R.id.thirdUpiApp);
            fourthAppLayout = view.findViewById(R.id.fourthUpiApp);
            firstAppTick = view.findViewById(R.id.imageviewTic1);
            secondAppTick = view.findViewById(R.id.imageviewTic2);
            thirdAppTick = view.findViewById(R.id.imageviewTic3);
            fourthAppTick = view.findViewById(R.id.imageviewTic4);
            firstAppCorner = view.findViewById(R.id.roundedCornerOne);
            secondAppCorner = view.findViewById(R.id.roundedCornerTwo);
            thirdAppCorner = view.findViewById(R.id.roundedCornerThree);
            fourthAppCorner = view.findViewById(R.id.roundedCornerFour);
            firstAppLabel = view.findViewById(R.id.firstAppLabel);
            secondAppLabel = view.findViewById(R.id.secondAppLabel);
            thirdAppLabel = view.findViewById(R.id.thirdAppLabel);
            fourthAppLabel = view.findViewById(R.id.fourthAppLabel);
            firstAppIcon = view.findViewById(R.id.firstAppIcon);
            secondAppIcon = view.findViewById(R.id.secondAppIcon);
            thirdAppIcon = view.findViewById(R.id.thirdAppIcon);
            fourthAppIcon = view.findViewById(R.id.fourthAppIcon);

            selfReference = this;

            // Slot clicks store a 1-based index and highlight that slot.
            firstAppLayout.setOnClickListener(v -> {
                selectedAppIndex = 1;
                highlightCustomIntentTab(selfReference, 1);
            });
            secondAppLayout.setOnClickListener(v -> {
                selectedAppIndex = 2;
                highlightCustomIntentTab(selfReference, 2);
            });
            thirdAppLayout.setOnClickListener(v -> {
                selectedAppIndex = 3;
                highlightCustomIntentTab(selfReference, 3);
            });
            fourthAppLayout.setOnClickListener(this::onMoreAppsClicked);

            // Pays only when a real app slot is chosen. Index 0, or index 4 while the fourth label
            // reads "more", shows an error toast instead. Otherwise element selectedAppIndex-1 of
            // displayedApps goes to onPayActionV2, so index 2 sends the second app.
            payButton.setOnClickListener(v -> {
                CharSequence moreText = fourthAppLabel.getText();
                String trueMoreText = "more";
                boolean more = moreText.equals(trueMoreText);
                boolean buttonPresent = selectedAppIndex !=0 && !(selectedAppIndex==4 && more);
                if (buttonPresent) {
                    PaymentActionListener paymentActionListener = listener;
                    ((PaymentModeSheet.PaymentActionHandler) paymentActionListener).onPayActionV2(customAppsEnabled, (SpecificApps) displayedApps.get(selectedAppIndex-1));
                } else {
                    UiUtil.showToast(context, context.getResources().getString(R.string.error_select_payment_app));
                }

            });
            // Redraws only the previously selected row, then clicks the radio button, which
            // rebuilds the app grid. By then selectedPosition already equals this row, so the
            // selectPosition call inside refreshes nothing further.
            rowLayout.setOnClickListener(v -> {
                int previousPosition = selectedPosition;
                if (selectedPosition >= 0) {
                    paymentCards.get(selectedPosition).setSelcted(false);
                }
                selectedPosition = getAdapterPosition();
                if (previousPosition >= 0 && previousPosition != selectedPosition) {
                    notifyItemChanged(previousPosition);
                }
                radioButton.performClick();
            });

            radioButton.setOnClickListener(v -> {
                expandCustomIntentApps(this,false);
            });

        }

        // fourth slot: either a fourth app or "more", which opens the full list of UPI apps
        private void onMoreAppsClicked(View v) {
            CharSequence moreText = fourthAppLabel.getText();
            String trueMoreText = "more";
            boolean more = moreText.equals(trueMoreText);
            // Index 4 is stored even for "more", which the pay button then refuses. With "more",
            // every slot is shown unselected; otherwise slot 4 is highlighted.
            selectedAppIndex = 4;
            highlightCustomIntentTab(selfReference, more?0:4);
            if (more && listener != null) {
                // Sends a copy of the whole displayedApps list, not only the apps after the
                // fourth, to UPIMoreAppsActivity. That activity is started for a result on the
                // activity held by the static PaymentModeSheet.paymentFlowListener. Nothing opens
                // when either that listener or the adapter's listener is null.
                ArrayList otherApps = new ArrayList(displayedApps);
                otherApps.toString();
                PaymentModeSheet.PaymentFlowListener paymentFlowListener = PaymentModeSheet.paymentFlowListener;
                if (paymentFlowListener != null) {
                    // The cast requires the static PaymentModeSheet.paymentFlowListener to be a
                    // ElvevioPaymentV2Activity; any other implementation throws ClassCastException.
                    ElvevioPaymentV2Activity paymentActivity = (ElvevioPaymentV2Activity) paymentFlowListener;
                    Intent intent = new Intent(paymentActivity.activity, UPIMoreAppsActivity.class);
                    intent.putParcelableArrayListExtra("otherApps", otherApps);
                    paymentActivity.activity.startActivityForResult(intent, 1906);
                }
            }
        }

    }


    /**
     * Has no methods; the adapter calls methods on it only after casting to
     * PaymentModeSheet.PaymentActionHandler.
     */
    public interface PaymentActionListener {
    }


    /**
     * Expands the bank grid only on the selected row, and sets the net-banking label on every
     * bind.
     */
    public final void bindNetBankingRow(int position, RecyclerView.ViewHolder holder) {

        if (selectedPosition == position) {
            ((NetBankingViewHolder) holder).paymentName.setTextColor(Color.BLACK);
            ((NetBankingViewHolder) holder).paymentName.setTypeface(null, Typeface.BOLD);
            ((NetBankingViewHolder) holder).rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.back_list_color));
            ((NetBankingViewHolder) holder).bankList.setVisibility(View.VISIBLE);

        } else {
            ((NetBankingViewHolder) holder).paymentName.setTypeface(null, Typeface.NORMAL);
            ((NetBankingViewHolder) holder).rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
            ((NetBankingViewHolder) holder).bankList.setVisibility(View.GONE);
        }
        ((NetBankingViewHolder) holder).paymentName.setText(context.getString(R.string.label_net_banking));

        // A new 3-column grid and TopBankAdapter are built on each bind, with prefetch set to the
        // bank count, and a bank tap goes to notifyNetBankSelected. With zero or one bank, the
        // whole row is hidden instead.
        if (netBanks != null && netBanks.size() > 1) {

            GridLayoutManager layoutManager = new GridLayoutManager(((NetBankingViewHolder) holder).bankList.getContext(),
                    3);
            layoutManager.setInitialPrefetchItemCount(netBanks.size());

            TopBankAdapter topBankAdapter = new TopBankAdapter(netBanks, context, this::notifyNetBankSelected);
            ((NetBankingViewHolder) holder).bankList.setLayoutManager(layoutManager);
            ((NetBankingViewHolder) holder).bankList.setAdapter(topBankAdapter);
            ((NetBankingViewHolder) holder).bankList.setRecycledViewPool(recycledViewPool);
        } else {
            ((NetBankingViewHolder) holder).rowLayout.setVisibility(View.GONE);
        }

        ((NetBankingViewHolder) holder).radioButton.setChecked(selectedPosition == position);
        PaymentModeSheet.columnCount = selectedPosition;
    }

    /**
     * Passes the tapped bank to the handler without changing the row selection.
     */
    private void notifyNetBankSelected(NetBank netBank) {
        ((PaymentModeSheet.PaymentActionHandler) listener).onNetBankSelected(netBank);
    }


    /**
     * Both pay listeners are set again on each bind, so they capture this entry's payment mode and
     * the current holder. A recycled holder may have served a different entry before.
     */
    public final void bindAddCardRow(int position, RecyclerView.ViewHolder holder) {
        String paymentMode = paymentCards.get(position).getPaymentMode();
        AddCardViewHolder cardViewHolder = (AddCardViewHolder) holder;
        cardViewHolder.payButton.setOnClickListener(v -> {
            submitNewCard(paymentMode, holder);
        });

        cardViewHolder.payButtonContainer.setOnClickListener(v -> {
            submitNewCard(paymentMode, holder);
        });
        updateLoadAmountText(holder,true,amount);
        updateAutoPayInfo(holder,true);
        // The label depends on the mode. The card-payment mode gets the add-card label, and the
        // net-banking mode keeps the layout's own text. UPI, when not disabled, gets the add-UPI
        // label and a hidden pay area, then returns early, skipping the highlight and the
        // columnCount update.
        if(paymentMode.equalsIgnoreCase(context.getString(R.string.lc_payment))){
            cardViewHolder.paymentName.setText(context.getString(R.string.label_add_new_cr_deb));
        }else if(paymentMode.equalsIgnoreCase(context.getString(R.string.nb_payment))){
        }else if (!AppInfo.isUpiDisabled() && paymentMode.equalsIgnoreCase(context.getString(R.string.label_upi))){
            cardViewHolder.paymentName.setText(context.getString(R.string.label_add_new_upi));
            cardViewHolder.payButtonLayout.setVisibility(View.GONE);
            cardViewHolder.radioButton.setChecked(selectedPosition == position);
            return;
        }
        if (selectedPosition == position) {
            ((AddCardViewHolder) holder).paymentName.setTextColor(Color.BLACK);
            ((AddCardViewHolder) holder).paymentName.setTypeface(null, Typeface.BOLD);
            ((AddCardViewHolder) holder).rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.back_list_color));
            ((AddCardViewHolder) holder).payButtonLayout.setVisibility(View.VISIBLE);

        } else {
            ((AddCardViewHolder) holder).paymentName.setTypeface(null, Typeface.NORMAL);
            ((AddCardViewHolder) holder).rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
            ((AddCardViewHolder) holder).payButtonLayout.setVisibility(View.GONE);
        }
        ((AddCardViewHolder) holder).radioButton.setChecked(selectedPosition == position);
        PaymentModeSheet.columnCount = selectedPosition;
    }

    public final class NetBankingViewHolder extends RecyclerView.ViewHolder {
        public TextView paymentName;
        public MaterialRadioButton radioButton;
        public LinearLayout rowLayout;
        public RecyclerView bankList;

        public NetBankingViewHolder(View view) {
            super(view);

            paymentName = view.findViewById(R.id.payment_name);
            bankList = view.findViewById(R.id.netBankList);
            rowLayout = view.findViewById(R.id.paylist_row);
            radioButton = view.findViewById(R.id.payment_select);

            // Same pattern as the other rows: a row tap sets the selection and clicks the radio
            // button, which rebinds every row.
            rowLayout.setOnClickListener(v -> {
                if (selectedPosition >= 0) {
                    paymentCards.get(selectedPosition).setSelcted(false);
                }
                selectedPosition = getAdapterPosition();
                radioButton.performClick();
            });

            radioButton.setOnClickListener(v -> {
                if (selectedPosition >= 0) {
                    paymentCards.get(selectedPosition).setSelcted(false);
                }
                selectedPosition = getAdapterPosition();
                notifyDataSetChanged();
                String paymentOption = paymentName.getText().toString();
            });


        }
    }

    /**
     * Rewrites the edited text into groups of four digits and sets the brand icon at the end of
     * the field. Replacing the text fires afterTextChanged again. The isCardNumberFormatted guard
     * stops that second pass from formatting again, which would otherwise repeat on each
     * replacement.
     */
    public final void formatCardNumber(Editable s, EditText cardNumberEdit) {
        if (!isCardNumberFormatted(s)) {

            int length = s.length();

            //get digits only
            char digitsBuffer[] = new char[16];
            int digitsCount = 0;
            // Keeps only digits, at most 16 of them, so "1234-5678 9" yields 123456789.
            for (int i = 0; i < s.length() && digitsCount < 16; i++) {
                char argetFromEditText = s.charAt(i);
                if (Character.isDigit(argetFromEditText))
                    digitsBuffer[digitsCount++] = argetFromEditText;
            }


            StringBuilder sb = new StringBuilder();
            // Unfilled buffer slots still hold char 0 and are skipped. A space follows the 4th,
            // 8th and 12th digit (k = 3, 7, 11) but never the 16th, so 123456789 becomes "1234
            // 5678 9".
            for (int k = 0; k < 16; k++) {
                char cardNumber = digitsBuffer[k];
                if (cardNumber != 0) {
                    sb.append(cardNumber);
                    if ((k > 0) && (k < 15) && (((k + 1) % 4) == 0)) {
                        sb.append(' ');
                    }
                }
            }

            // Replaces the whole text in one edit. This nested change re-enters the watcher, where
            // the guard above now passes.
            s.replace(0, length, sb.toString());

        }

        //show card brand icon matching the number
        String cardNumber = s.toString().replace(" ","");

        // Picks the first CardType, in declaration order, whose pattern matches the digits, or
        // UNKNOWN if none does. matches() requires the pattern to cover the whole digit string.
        CardType cardType = CardType.UNKNOWN;
        for (CardType cardItem : CardType.values()) {
            if (cardItem.pattern != null && cardItem.pattern.matcher(cardNumber).matches()) {
                cardType = cardItem;
                break;
            }
        }
        // Visa gets its own drawable and Mastercard another, while RuPay, JCB and Diners Club
        // share one. Every other type gets an empty placeholder, which also replaces any earlier
        // brand icon.
        if (cardType == CardType.VISA) {
            cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.visa), null);
        } else if (cardType == CardType.MASTERCARD) {
            cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_mastercard, 0);
        } else if (cardType == CardType.RUPAY || cardType == CardType.JCB || cardType == CardType.DINERS_CLUB) {
            cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_bankzy_rupay, 0);
        } else {
            cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.empty_rect, 0);
        }
    }

    /**
     * Accepts at most 19 characters, where indices 4, 9 and 14 are spaces and every other
     * character is a digit. "1234 5678" passes, "12345678" fails because index 4 is a digit, and
     * empty text passes.
     */
    public final boolean isCardNumberFormatted(Editable s){
        boolean valid = s.length() <= 19;

        for (int i = 0; i < s.length(); i++)
            valid &= i > 0 && ((i + 1) % 5 == 0) ? ' ' == s.charAt(i) :
                    Character.isDigit(s.charAt(i));
        return valid;
    }

    public final void submitNewCard(String paymentMode, RecyclerView.ViewHolder holder) {
        //Handle Upi flow
        if(paymentMode.equalsIgnoreCase(context.getString(R.string.label_upi))){
            ((PaymentModeSheet.PaymentActionHandler) listener).onAddClick();
            return;
        }


        // Reads the form into the adapter fields. The expiry is split on "/", so "08/27" gives
        // expiryMonth "08" and expiry "2027". Text without "/" leaves both fields as they were.
        cardNumber = ((AddCardViewHolder) holder).cardNumberEdit.getText().toString();
        cvv = ((AddCardViewHolder) holder).cvvEdit.getText().toString();
        String expiryDate = ((AddCardViewHolder) holder).expiryEdit.getText().toString();
        String[] array = expiryDate.split("/");

        if (array != null && array.length > 1) {

            expiry = "20" + array[1];
            expiryMonth = array[0];
        }


        nickName = ((AddCardViewHolder) holder).nickNameEdit.getText().toString();
        final Context mContext = context;
        // The checks run in this order and stop at the first failure with a long toast: card
        // number, nick name, expiry, CVV present, and CVV of at least three characters.
        if (cardNumber.isEmpty()) {
            Toast.makeText(mContext, mContext.getResources().getText(R.string.error_card_no_empty), Toast.LENGTH_LONG).show();
            return;

        } else if (nickName.isEmpty()) {
            Toast.makeText(mContext, mContext.getResources().getText(R.string.error_nick_name_empty), Toast.LENGTH_LONG).show();
            return;

        } else if (expiryMonth.isEmpty() || expiry.isEmpty()) {
            Toast.makeText(mContext, mContext.getResources().getText(R.string.error_expiry_empty), Toast.LENGTH_LONG).show();
            return;

        } else if (cvv.isEmpty()) {
            Toast.makeText(mContext, mContext.getResources().getText(R.string.error_cvv_empty), Toast.LENGTH_LONG).show();
            return;

        } else if (cvv.length() < 3) {
            Toast.makeText(mContext, mContext.getResources().getText(R.string.error_invalid_cvv), Toast.LENGTH_LONG).show();
            return;
        }

        // Rejects a year before the current one, a month above 12, or a month in the current year
        // that is not above Calendar.MONTH, which counts January as 0. With Calendar.MONTH at 4,
        // month 04 is rejected and 05 accepted. Non-numeric parts make parseInt throw
        // NumberFormatException, which this method does not catch.
        if (Integer.parseInt(expiry) < Calendar.getInstance().get(Calendar.YEAR)
                || Integer.parseInt(expiryMonth) > 12
                || (Integer.parseInt(expiry) == Calendar.getInstance().get(Calendar.YEAR)
                && Integer.parseInt(expiryMonth) <= Calendar.getInstance().get(Calendar.MONTH))) {
            Toast.makeText(mContext, mContext.getResources().getText(R.string.error_invalid_expiry), Toast.LENGTH_LONG).show();
            return;

        }
        // Luhn check of the card number
        String cardNumberValidation = cardNumber.replace(" ", "");
        // Walks the digits from the right and doubles every second one. A double above 9 is
        // reduced with n % 10 + 1, so 7 doubles to 14 and becomes 5. The number passes when the
        // sum ends in 0: for "18", 8 plus 1 doubled gives 10, which passes. A non-digit character
        // makes parseInt throw.
        int sum = 0;
        boolean alternate = false;
        for (int i = cardNumberValidation.length() - 1; i >= 0; i--) {
            int n = Integer.parseInt(cardNumberValidation.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        boolean validCard = (sum % 10 == 0);
        if (!validCard) {
            Toast.makeText(mContext, mContext.getString(R.string.label_enter_valid_card_number), Toast.LENGTH_LONG).show();
            return;
        }

        // CVV and name are read from the fields again rather than from the copies above. storeCard
        // is 1 when this row's radio button is checked and 0 otherwise.
        CardInput cardInput = new CardInput();
        cardInput.cardNumber = cardNumber.replace(" ", "");
        cardInput.cvv = ((AddCardViewHolder) holder).cvvEdit.getText().toString();
        cardInput.expiryMonth = expiryMonth;
        cardInput.expiryYear = expiry;
        cardInput.nameOnCard = ((AddCardViewHolder) holder).nickNameEdit.getText().toString();
        cardInput.storeCard = ((AddCardViewHolder) holder).radioButton.isChecked() ? 1 : 0;
        ((PaymentModeSheet.PaymentActionHandler) listener).onNewCardPay(cardInput);

    }

    /**
     * Card details passed to onNewCardPay: the number without spaces, the month as typed, a year
     * built as "20" plus the typed year, and storeCard set to 1 or 0.
     */
    public final class CardInput {
        public String cardNumber;
        public String cvv;
        public String expiryMonth;
        public String expiryYear;
        public String nameOnCard;
        public int storeCard;
    }

    /**
     * Stores the tapped position under UserDefaultCardForIAP in the USER_PREF preferences with a
     * synchronous commit before any check, so the position is kept even if the CVV is then
     * rejected. Only type 0 entries must have a CVV of three or more characters; for other types
     * the field's text is passed as it is.
     */
    public final void payWithSavedCard(String cvv, int cardPosition) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        prefs.putInt("UserDefaultCardForIAP", cardPosition);
        prefs.commit();

        if (paymentCards.get(cardPosition).getType() == 0) {
            if (cvv.isEmpty()) {
                UiUtil.showToast(context, context.getResources().getString(R.string.error_empty_cvv));
                return;

            } else if (cvv.length() < 3) {
                UiUtil.showToast(context,context.getResources().getString(R.string.error_invalid_cvv));
                return;
            }


        }

        ((PaymentModeSheet.PaymentActionHandler) listener).onPayAction(paymentCards.get(cardPosition), cvv);
    }

    /**
     * For a recurring request, shows the auto-pay note with the currency symbol and the
     * transaction amount divided by 100 (25000 becomes a value of 250), then relabels the pay
     * button. Otherwise it only hides the note.
     */
    public final void updateAutoPayInfo(RecyclerView.ViewHolder holder,boolean addCard){
        double baseAmt = 100;
        if(paymentRequest!=null && paymentRequest.isRecurringPayment()){
            if(addCard) {
                ((AddCardViewHolder) holder).autoPayInfoText.setVisibility(View.VISIBLE);
                ((AddCardViewHolder) holder).autoPayInfoText.setText(String.format(context.getString(R.string.txt_auto_pay_info), imageHelper.getCurrencySymbol() + " " + (paymentRequest.getTxnAmt() / (int) baseAmt)));
            }else {
                ((SavedCardViewHolder) holder).autoPayInfoText.setVisibility(View.VISIBLE);
                ((SavedCardViewHolder) holder).autoPayInfoText.setText(String.format(context.getString(R.string.txt_auto_pay_info), imageHelper.getCurrencySymbol() + " " + (paymentRequest.getTxnAmt() / (int) baseAmt)));
            }

            // A transaction type equal to the load-money label gets the set-auto-pay text; any
            // other recurring type gets the auto-pay text.
            if(paymentRequest!=null && (paymentRequest.getTxnType()!=null && !paymentRequest.getTxnType().isEmpty()) && paymentRequest.getTxnType().equalsIgnoreCase(context.getString(R.string.label_load_money)) ){
                updatePayButtonLabel(holder,addCard,true);
            }else{
                updatePayButtonLabel(holder,addCard,false);
            }
        }else{
           hideAutoPayInfo(holder,addCard);
        }
    }

    public final void hideAutoPayInfo(RecyclerView.ViewHolder holder,boolean addCard){
        if(addCard){
            ((AddCardViewHolder)holder).autoPayInfoText.setVisibility(View.GONE);
        }else{
            ((SavedCardViewHolder)holder).autoPayInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * In the load-money flow with amount info on, hides the plain pay button and shows the
     * container, whose text is the load label, the amount and the wallet label. The amount is
     * appended as a double, so 500 shows as 500.0. Otherwise the plain button is shown and the
     * container hidden.
     */
    public final void updateLoadAmountText(RecyclerView.ViewHolder holder, boolean addCard,  double loadAmt) {
        //Add New Card
        if(addCard){
            if(loadMoneyFlow && showAmountInfo) {
                ((AddCardViewHolder) holder).payButton.setVisibility(View.GONE);
                ((AddCardViewHolder) holder).payButtonContainer.setVisibility(View.VISIBLE);
                ((AddCardViewHolder) holder).loadAmountText.setText(new StringBuilder().append(context.getString(R.string.load_rupee)).append(loadAmt).append(context.getString(R.string.label_amount_to_wallet)).toString());
                return;
            }else{
                ((AddCardViewHolder) holder).payButton.setVisibility(View.VISIBLE);
                ((AddCardViewHolder) holder).payButtonContainer.setVisibility(View.GONE);
            }
        //Saved payment options
        }else{
            if(loadMoneyFlow && showAmountInfo) {
                ((SavedCardViewHolder) holder).payButton.setVisibility(View.GONE);
                ((SavedCardViewHolder) holder).payButtonContainer.setVisibility(View.VISIBLE);
                ((SavedCardViewHolder) holder).loadAmountText.setText(new StringBuilder().append(context.getString(R.string.load_rupee)).append(loadAmt).append(context.getString(R.string.label_amount_to_wallet)).toString());
                return;
            }else{
                ((SavedCardViewHolder) holder).payButton.setVisibility(View.VISIBLE);
                ((SavedCardViewHolder) holder).payButtonContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * addCard chooses which holder class to cast to. Both labels switch off all-caps.
     */
    public final void updatePayButtonLabel(RecyclerView.ViewHolder holder,boolean addCard, boolean isAutoPay){
        if(isAutoPay) {
            if (addCard) {
                ((AddCardViewHolder) holder).payButton.setText(context.getString(R.string.label_set_auto_pay));
                ((AddCardViewHolder) holder).payButton.setAllCaps(false);
            } else {
                ((SavedCardViewHolder) holder).payButton.setText(context.getString(R.string.label_set_auto_pay));
                ((SavedCardViewHolder) holder).payButton.setAllCaps(false);
            }
        }else{
            if(addCard) {
                ((AddCardViewHolder) holder).payButton.setText(context.getString(R.string.label_auto_pay));
                ((AddCardViewHolder) holder).payButton.setAllCaps(false);
            }else{
                ((SavedCardViewHolder) holder).payButton.setText(context.getString(R.string.label_auto_pay));
                ((SavedCardViewHolder) holder).payButton.setAllCaps(false);
            }
        }
    }

    /**
     * Only afterTextChanged acts, because formatCardNumber needs the editable text after the
     * change in order to rewrite it.
     */
    public final void attachCardTextWatcher(EditText cardNumberEdit) {
        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formatCardNumber(s,cardNumberEdit);
            }
        });
    }

    public final void attachCardFormatter(EditText expiryEdit) {
        expiryEdit.addTextChangedListener(new CardFormatter());
    }
    
    /**
     * On focus, sets the focused background and gives it a stroke one measured unit wide in the
     * theme's primary color. The cast requires that drawable to be a GradientDrawable, and
     * Color.parseColor throws IllegalArgumentException on a color string it cannot read. Losing
     * focus restores the other background.
     */
    public final void styleFocusedField(Context context, EditText editText){
        editText.setOnFocusChangeListener((v,hasFocus)->{
           if(hasFocus){
               editText.setBackground(AppCompatResources.getDrawable(context, R.drawable.edittext_focused));
               GradientDrawable drawable = ((GradientDrawable) editText.getBackground());
               drawable.setStroke(UIUtil.getMeasuredSize(context,1),Color.parseColor(imageHelper.getPrimaryColor()));
           }else{
               editText.setBackground(AppCompatResources.getDrawable(context, R.drawable.editext_focus_lost));
           }
        });
    }

    /**
     * Clears the old entry's flag and moves selectedPosition. The old row is redrawn only when the
     * position changes and add is false. Errors such as an out-of-range index are caught and
     * dropped; if clearing the flag fails, selectedPosition stays unchanged.
     */
    public final void selectPosition(int newPosition, boolean add) {
        int position = selectedPosition;
        try {
            if (position >= 0) {
                paymentCards.get(position).setSelcted(false);
            }
            selectedPosition = newPosition;
            if(position!=newPosition && !add)
                notifyItemChanged(position);
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * A package name containing "more" gets the more icon instead of the given drawable.
     */
    public final void setAppIcon(ImageView imageView, String packageName, Drawable drawable) {
        if (packageName.contains("more")) {
            imageView.setImageResource(R.drawable.ic_bankezy_more);
        } else {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Colors the chosen slot's corner blue and the others gray, and shows only that slot's tick.
     * Index 0, and any index outside 1 to 4, clears them all. Case 4 returns early so the fourth
     * tick stays visible; every other path ends by hiding it.
     */
    public final void highlightCustomIntentTab(CustomIntentViewHolder holder, int index) {
        switch (index) {
            case 0://no app is selected
                holder.firstAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.secondAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.thirdAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.fourthAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.firstAppTick.setVisibility(View.INVISIBLE);
                holder.secondAppTick.setVisibility(View.INVISIBLE);
                holder.thirdAppTick.setVisibility(View.INVISIBLE);
                break;
            case 1: //first app is selected
                holder.firstAppCorner.setBackgroundResource(R.drawable.rounded_blue_corner_background);
                holder.secondAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.thirdAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.fourthAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.firstAppTick.setVisibility(View.VISIBLE);
                holder.secondAppTick.setVisibility(View.INVISIBLE);
                holder.thirdAppTick.setVisibility(View.INVISIBLE);
                break;
            case 2: //second app is selected
                holder.firstAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.secondAppCorner.setBackgroundResource(R.drawable.rounded_blue_corner_background);
                holder.thirdAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.fourthAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.firstAppTick.setVisibility(View.INVISIBLE);
                holder.secondAppTick.setVisibility(View.VISIBLE);
                holder.thirdAppTick.setVisibility(View.INVISIBLE);
                break;
            case 3:                 //third app is selected
                holder.firstAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.secondAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.thirdAppCorner.setBackgroundResource(R.drawable.rounded_blue_corner_background);
                holder.fourthAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.firstAppTick.setVisibility(View.INVISIBLE);
                holder.secondAppTick.setVisibility(View.INVISIBLE);
                holder.thirdAppTick.setVisibility(View.VISIBLE);
                break;
            case 4:                 //fourth app is selected
                holder.firstAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.secondAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.thirdAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.fourthAppCorner.setBackgroundResource(R.drawable.rounded_blue_corner_background);
                holder.firstAppTick.setVisibility(View.INVISIBLE);
                holder.secondAppTick.setVisibility(View.INVISIBLE);
                holder.thirdAppTick.setVisibility(View.INVISIBLE);
                holder.fourthAppTick.setVisibility(View.VISIBLE);
                return;
            default:    //no app is selected
                holder.firstAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.secondAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.thirdAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.fourthAppCorner.setBackgroundResource(R.drawable.rouded_gray_corner_background);
                holder.firstAppTick.setVisibility(View.INVISIBLE);
                holder.secondAppTick.setVisibility(View.INVISIBLE);
                holder.thirdAppTick.setVisibility(View.INVISIBLE);

        }
        holder.fourthAppTick.setVisibility(View.INVISIBLE);

    }

    /**
     * Maps a 0-based slot to its icon view; positions past 3 are ignored.
     */
    public final void loadAppIcon(int position, String packageName, CustomIntentViewHolder holder, Drawable drawable) {
        ImageView imageView;
        switch (position) {
            case 0: //first app
                imageView = holder.firstAppIcon;
                break;
            case 1: //second app
                imageView = holder.secondAppIcon;
                break;
            case 2: //third app
                imageView = holder.thirdAppIcon;
                break;
            case 3: //fourth app
                imageView = holder.fourthAppIcon;
                break;
            default:
                return;
        }
        setAppIcon(imageView, packageName, drawable);
    }
    /**
     * Orders SpecificApps by ascending priority through subtraction, so priority 1 sorts before 3.
     * Elements of any other class make the casts throw ClassCastException.
     */
    public static final class AppPriorityComparator implements Comparator {

        @Override
        public final int compare(Object first, Object second) {
            return ((SpecificApps) first).getAppPriority() - ((SpecificApps) second).getAppPriority();
        }
    }

}
