/*
 * Binds a list of transaction records into RecyclerView rows. For each record it picks the
 * description, signed amount, account line, status label, retry or split-bill action and avatar
 * from the record's flow, status, category, action and payment-mode codes. onCreateViewHolder
 * inflates a data-bound row and gives it the theme, and onBindViewHolder fills the holder's views,
 * calling setCardDetails for the account line and setContactProfile for person-to-person or
 * mobile-number rows. setContactProfile looks up the phone contact on a background thread, then
 * posts to the main thread and loads a photo with Glide; isBoundTo drops results for holders
 * recycled to another row. Clicks go to the caller's TxnClickListener, and refresh redraws every
 * row after the shared list changes.
 */
package com.elvevio.walletsdk.txn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.meltelix.elvevio.wibmouicomponents.contacts.CircleTextView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.TxnHistoryRowItemBinding;
import com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.newUI.TxnHistoryResponse.ResponseData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.colors.AvatarColors;
import app.theme.ThemeConfig;

/**
 * TxnHistoryAdapter Class used to get view list.
 */
public class TxnHistoryAdapter extends RecyclerView.Adapter<TxnHistoryAdapter.ViewHolder> {

    /**
     * Read once in the constructor. It supplies the currency symbol, the country code for amount
     * formatting and the secondary color for fallback avatar text, and it is bound into every
     * inflated row.
     */
    private final ThemeConfig configData;
    private final Context mContext;
    private final TxnClickListener txnClickListener;
    /**
     * Held by reference, not copied, so the caller's later changes appear only after refresh or
     * another notify call. It may be null, in which case getItemCount reports zero.
     */
    private List<ResponseData> txnHistoryList;
    /**
     * Scratch value for the row being bound. Each bind overwrites it before reading it, so it
     * carries nothing from one row to the next.
     */
    private String txnAmount;
    /**
     * True when the integer resource product_version equals 3. It makes setCardDetails and the
     * fallback branches of onBindViewHolder show the wallet card label instead of hiding the
     * account line. It is public and non-final, so a change takes effect on the next bind.
     */
    public boolean isCitrus;

    private static final String TAG = "TxnHistoryAdapter";

    /**
     * The context is used at once to read the theme and a resource, so it must be non-null; the
     * list may be null. The listener is only used later, when a row or its retry button is
     * clicked.
     */
    public TxnHistoryAdapter(Context context, List<ResponseData> txnHistoryList, TxnClickListener txnClickListener){
        this.mContext = context;
        this.txnHistoryList = txnHistoryList;
        this.txnClickListener = txnClickListener;
        this.configData =  UiUtil.getTheme(context);
        this.isCitrus = context.getResources().getInteger(R.integer.product_version) == 3;
    }

    /**
     *  check for vpa
     */
    private boolean isValidVPa(String accNo){
        // Requires one or more word characters, dots or hyphens, then one @, then more of the
        // same, and matches must cover the whole string. For example "name.1@bank" passes and
        // "12345678" fails. A null argument throws NullPointerException.
        String VPAregex = "^[\\w.-]+@[\\w.-]+$";
        return accNo.matches(VPAregex);
    }

    /**
     *  check that the holder still shows the given row
     */
    private boolean isBoundTo(ViewHolder holder, ResponseData data) {
        // After the list shrinks, the position can be NO_POSITION or past the end. The identity
        // check (== rather than equals) confirms that the same record object still sits there, so
        // a late asynchronous result for a recycled holder is ignored.
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < getItemCount() && txnHistoryList.get(pos) == data;
    }

    /**
     *  set card details
     */
    private void setCardDetails(ViewHolder holder,ResponseData data , boolean isSource){
        // Callers reach this method only after the chosen side's account is non-null and longer
        // than 4 characters, so the substring below cannot go out of range. When isCitrus is false
        // only the last four characters are kept, so "123456789012" becomes "9012".
        String accNoWithBankName = null;

        if(!isCitrus)
            accNoWithBankName = isSource? data.getSourceAccount().substring(data.getSourceAccount().length() - 4):data.getDestAccount().substring(data.getDestAccount().length() - 4);
        else {
            // When isCitrus is true, the wallet card label replaces the account if the destination
            // is non-empty and either the source account (on a source row) or the destination
            // account does not look like a VPA. The receiver clause is evaluated for source rows
            // as well. Otherwise the full account string is shown.
            if ((isSource && !TextUtils.isEmpty(data.getDestAccount()) &&  !isValidVPa(data.getSourceAccount())) //sender
                    || (!TextUtils.isEmpty(data.getDestAccount()) && !isValidVPa(data.getDestAccount())) ) //receiver
                  accNoWithBankName = mContext.getString(R.string.bankezy_wallet_card) ;
            else
                accNoWithBankName = isSource? data.getSourceAccount():data.getDestAccount();
        }

        // Mode codes are compared case-insensitively in this order, and the first match wins. For
        // "RW", the isCitrus test comes before the generic one, so a non-VPA value shows the bare
        // wallet label without the masked suffix, while a VPA-shaped value is printed as is. A
        // null or unrecognized mode hides the account line that the caller had just made visible.
        if (data.getPaymentMode() != null && data.getPaymentMode().equalsIgnoreCase("D")) {
            holder.cardText.setText("Debit Card XX " + accNoWithBankName);
        } else if (data.getPaymentMode() != null && data.getPaymentMode().equalsIgnoreCase("C")) {
            holder.cardText.setText("Credit Card XX "  +  accNoWithBankName );
        } else if (data.getPaymentMode() != null && data.getPaymentMode().equalsIgnoreCase("P")) {
            holder.cardText.setText("Prepaid Card XX "  + accNoWithBankName );
        }
        else if (data.getPaymentMode() != null && data.getPaymentMode().equalsIgnoreCase("RW") && !isValidVPa(accNoWithBankName) && isCitrus) {
                holder.cardText.setText(mContext.getString(R.string.bankezy_wallet_card));
        } else if (data.getPaymentMode() != null && data.getPaymentMode().equalsIgnoreCase("RW") && !isValidVPa(accNoWithBankName)) {
                holder.cardText.setText(mContext.getString(R.string.bankezy_wallet_card) + " XX " + accNoWithBankName);
        } else if (data.getPaymentMode() != null && data.getPaymentMode().equalsIgnoreCase("RW")) {
            holder.cardText.setText(accNoWithBankName);
        } else if (data.getPaymentMode() != null && data.getPaymentMode().equalsIgnoreCase("OT")) {
            holder.cardText.setText("One Time Wallet XX " + accNoWithBankName);
        } else if (data.getPaymentMode() != null && data.getPaymentMode().equalsIgnoreCase("FC")) {
            holder.cardText.setText("Food Wallet XX " + accNoWithBankName);
        } else if (data.getPaymentMode() != null && data.getPaymentMode().equalsIgnoreCase("UPI")) {
            holder.cardText.setText("Bank UPI XX " + accNoWithBankName);
        } else if (data.getPaymentMode() != null && data.getPaymentMode().equalsIgnoreCase("UPII")) {
            // For "UPII" the account is ignored: the line shows the merchant name if it is
            // non-empty, else the generic UPI payment label.
            holder.cardText.setText(!TextUtils.isEmpty(data.getMerName())?data.getMerName():mContext.getString(R.string.upi_payment));
        } else {
            holder.cardText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry returns before any view is touched.
        ResponseData data = txnHistoryList.get(position);
        if(data == null)
            return;

        // The description falls back from the short description to the full description, then to
        // "NA".
        holder.descText.setText(data.getTxnShortDesc() != null ? data.getTxnShortDesc() :  (data.getTxnDesc() != null ? data.getTxnDesc() :  "NA" ));

        // The currency symbol comes first, followed by the amount formatted for the theme's
        // country code. The flow branches below may prefix a sign.
        txnAmount = configData.getCurrencySymbol() + UiUtil.formatAmount(configData.getCountryCode(),data.getTxnAmount());
        holder.amountText.setText(txnAmount);

        // Incoming ("I") amounts get "+" and outgoing ("O") amounts get "-". Status F or P puts
        // the sign directly before the amount; any other non-null status adds a leading space, for
        // example " +". A null status leaves the amount unsigned.
        if (data.getTxnFlow() != null && data.getTxnFlow().equalsIgnoreCase("I")) {
            if(data.getTxnStatus() != null)
                holder.amountText.setText((data.getTxnStatus().equalsIgnoreCase("F") || data.getTxnStatus().equalsIgnoreCase("P")? "+" : " +") + txnAmount);

            // The account line is chosen in order. A source account longer than 4 characters goes
            // through setCardDetails. A UPII or UPIC mode swaps the description for the merchant
            // name or a fallback label (merchant for action IAP, wallet card otherwise). Action
            // "lm" in isCitrus mode shows the load-money text. Otherwise isCitrus shows the wallet
            // label, and the rest make the line INVISIBLE, which keeps its space in the layout.
            if (data.getSourceAccount() != null && data.getSourceAccount().length() > 4) {
                holder.cardText.setVisibility(View.VISIBLE);
                setCardDetails(holder, data, true);
            } else if(data.getPaymentMode() != null && ( data.getPaymentMode().equalsIgnoreCase("UPII")
                    || data.getPaymentMode().equalsIgnoreCase("UPIC"))){
                holder.cardText.setVisibility(View.VISIBLE);
                holder.descText.setText(data.getMerName() != null ? data.getMerName()  :
                        ((data.getAction() != null && data.getAction().equalsIgnoreCase("IAP")) ? mContext.getString(R.string.label_merchant) : mContext.getString(R.string.bankezy_wallet_card)));
                // The short description is read from the record, not from descText, so it is
                // unaffected by the description replaced just above.
                holder.cardText.setText(TextUtils.isEmpty(data.getTxnShortDesc()) ? mContext.getString(R.string.upi_payment) : data.getTxnShortDesc());
            }else if(isCitrus && data.getAction() != null && data.getAction().equalsIgnoreCase("lm"))
            {
                holder.cardText.setVisibility(View.VISIBLE);
                holder.cardText.setText(mContext.getString(R.string.bankezy_wallet_card));
                holder.descText.setText(mContext.getString(R.string.label_load_money));
            }
            else {

                if(isCitrus) {
                    holder.cardText.setVisibility(View.VISIBLE);
                    holder.cardText.setText(mContext.getString(R.string.bankezy_wallet_card));
                } else
                    holder.cardText.setVisibility(View.INVISIBLE);
            }

        } else if (data.getTxnFlow() != null && data.getTxnFlow().equalsIgnoreCase("O")) {

            if(data.getTxnStatus() != null)
                holder.amountText.setText((data.getTxnStatus().equalsIgnoreCase("F") || data.getTxnStatus().equalsIgnoreCase("P")? "-" : " -") +  txnAmount);

            // Mirrors the incoming branch but uses the destination account, and it has no
            // load-money case.
            if (data.getDestAccount() != null && data.getDestAccount().length() > 4) {
                holder.cardText.setVisibility(View.VISIBLE);
                setCardDetails(holder, data, false);
            }
            else if(data.getPaymentMode() != null && ( data.getPaymentMode().equalsIgnoreCase("UPII")
                    || data.getPaymentMode().equalsIgnoreCase("UPIC"))){
                holder.cardText.setVisibility(View.VISIBLE);
                holder.descText.setText(data.getMerName() != null ? data.getMerName()  :
                        ((data.getAction() != null && data.getAction().equalsIgnoreCase("IAP")) ? mContext.getString(R.string.label_merchant) : mContext.getString(R.string.bankezy_wallet_card)));
                holder.cardText.setText(TextUtils.isEmpty(data.getTxnShortDesc()) ? mContext.getString(R.string.upi_payment) : data.getTxnShortDesc());
            }else {
                if(isCitrus) {
                    holder.cardText.setVisibility(View.VISIBLE);
                    holder.cardText.setText(mContext.getString(R.string.bankezy_wallet_card));
                } else
                    holder.cardText.setVisibility(View.INVISIBLE);
            }

        } else {

            holder.amountText.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
            if (data.getSourceAccount() != null && data.getSourceAccount().length() > 4) {

                holder.cardText.setVisibility(View.VISIBLE);
                setCardDetails(holder, data, true);
            }else if(data.getPaymentMode() != null && ( data.getPaymentMode().equalsIgnoreCase("UPII")
                    || data.getPaymentMode().equalsIgnoreCase("UPIC"))){
                holder.cardText.setVisibility(View.VISIBLE);
                holder.cardText.setText(!TextUtils.isEmpty(data.getMerName()) ? data.getMerName()  : mContext.getString(R.string.upi_payment));
            }
            else {
                if(isCitrus) {
                    holder.cardText.setVisibility(View.VISIBLE);
                    holder.cardText.setText(mContext.getString(R.string.bankezy_wallet_card));
                } else
                    holder.cardText.setVisibility(View.INVISIBLE);
            }
        }

        try {
            // The contact lookup runs for category P2PD or P2PC, or when the short description is
            // exactly a mobile number. Any exception from the check or the lookup start is caught
            // so that binding continues.
            if ((data.getTxnCategory() != null && data.getTxnCategory().equalsIgnoreCase("P2PD")) ||
                    (data.getTxnCategory() != null && data.getTxnCategory().equalsIgnoreCase("P2PC"))) {
                setContactProfile(holder, data);
            } else if(data.getTxnShortDesc() != null && !data.getTxnShortDesc().isEmpty()){
                // the short description is exactly a mobile number
                String regex =
                        "(0|91)?[7-9][0-9]{9}";
                // The pattern is an optional "0" or "91", then a digit from 7 to 9 and nine more
                // digits. Comparing the found group with the whole string enforces an exact match.
                // For example "917123456789" matches, while "7123456789x" fails because the group
                // covers only the first ten characters.
                String _str = data.getTxnShortDesc();
                Pattern p = Pattern.compile(regex);
                boolean isMatchFound;
                Matcher m = p.matcher(_str);
                isMatchFound = m.find() && m.group().equals(_str) ;
                if(isMatchFound){
                    setContactProfile(holder, data);
                }
            }
        } catch (Exception e) {
               e.toString();
        }

        // Shows the merchant category as a tag when present. Several status branches below hide it
        // again.
        if (data.getMerCategory() != null) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setText(data.getMerCategory());
        } else {
            holder.tagText.setVisibility(View.GONE);
        }


        /* Failed Transactions */
        if (data.getTxnStatus()!= null && data.getTxnStatus().equalsIgnoreCase("F")) {

            // Failed (F), expired (E) and declined (D) rows share one layout. The retry label is
            // "retry adding" for action MER_TXN or lm with category lm, "retry sending" for action
            // P2P with category P2PD, and the retry button is hidden otherwise. The status and
            // amount use the failed color, with an alert icon on the amount.
            holder.retryButton.setVisibility(View.VISIBLE);
            if (data.getAction()!=null && (data.getAction().equalsIgnoreCase("MER_TXN") || data.getAction().equalsIgnoreCase("lm"))
                    && data.getTxnCategory() != null && data.getTxnCategory().equalsIgnoreCase("lm"))
                holder.retryButton.setText(R.string.retry_adding);
            else if (data.getAction()!= null && data.getAction().equalsIgnoreCase("P2P")
                    && data.getTxnCategory() != null && data.getTxnCategory().equalsIgnoreCase("P2PD"))
                holder.retryButton.setText(R.string.retry_sending);
            else
                holder.retryButton.setVisibility(View.GONE);

            holder.statusText.setVisibility(View.VISIBLE);
            holder.tagText.setVisibility(View.GONE);
            holder.statusText.setText("Payment Failed");
            holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.failed_txn_color));
            holder.retryButton.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_refresh_blue), null, null, null);
            holder.amountText.setTextColor(ContextCompat.getColor(mContext, R.color.failed_txn_color));
            holder.amountText.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_alert_red), null, null, null);

        } else if(data.getTxnStatus()!= null && data.getTxnStatus().equalsIgnoreCase("E")){ /* Expired Transactions */
            holder.retryButton.setVisibility(View.VISIBLE);
            if (data.getAction()!=null && (data.getAction().equalsIgnoreCase("MER_TXN") || data.getAction().equalsIgnoreCase("lm"))
                    && data.getTxnCategory() != null && data.getTxnCategory().equalsIgnoreCase("lm"))
                holder.retryButton.setText(R.string.retry_adding);
            else if (data.getAction()!= null && data.getAction().equalsIgnoreCase("P2P")
                    && data.getTxnCategory() != null && data.getTxnCategory().equalsIgnoreCase("P2PD"))
                holder.retryButton.setText(R.string.retry_sending);
            else
                holder.retryButton.setVisibility(View.GONE);

            holder.statusText.setVisibility(View.VISIBLE);
            holder.tagText.setVisibility(View.GONE);
            // Only the status wording differs from the failed branch above.
            holder.statusText.setText("Expired");
            holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.failed_txn_color));
            holder.retryButton.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_refresh_blue), null, null, null);
            holder.amountText.setTextColor(ContextCompat.getColor(mContext, R.color.failed_txn_color));
            holder.amountText.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_alert_red), null, null, null);

        }else if(data.getTxnStatus()!= null && data.getTxnStatus().equalsIgnoreCase("D") ){

            holder.retryButton.setVisibility(View.VISIBLE);
            if ((data.getAction()!= null && (data.getAction().equalsIgnoreCase("MER_TXN") || data.getAction().equalsIgnoreCase("lm")))
                    && data.getTxnCategory() != null  && data.getTxnCategory().equalsIgnoreCase("lm"))
                holder.retryButton.setText(R.string.retry_adding);
            else if (data.getAction()!= null && data.getAction().equalsIgnoreCase("P2P")
                    && data.getTxnCategory() != null && data.getTxnCategory().equalsIgnoreCase("P2PD"))
                holder.retryButton.setText(R.string.retry_sending);
            else
                holder.retryButton.setVisibility(View.GONE);

            holder.statusText.setVisibility(View.VISIBLE);
            holder.tagText.setVisibility(View.GONE);
            // Same layout and retry rules as the failed and expired branches, with the declined
            // wording.
            holder.statusText.setText("Payment Declined");
            holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.failed_txn_color));
            holder.retryButton.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_refresh_blue), null, null, null);
            holder.amountText.setTextColor(ContextCompat.getColor(mContext, R.color.failed_txn_color));
            holder.amountText.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_alert_red), null, null, null);

        }/* Success & Pending Transactions */
        else {
            // Pending rows hide the tag and retry button, and the amount gets the pending color
            // and icon.
            if(data.getTxnStatus()!= null && data.getTxnStatus().equalsIgnoreCase("P")) {

                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("Pending");
                holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.pending_txn_color));
                holder.tagText.setVisibility(View.GONE);
                holder.retryButton.setVisibility(View.GONE);
                holder.amountText.setTextColor(ContextCompat.getColor(mContext, R.color.pending_txn_color));
                holder.amountText.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_pendingicon), null, null, null);
            } else {
                // Turns the retry button into a split-bill action. This requires the
                // wallet-created flag from secure preferences, category IAP and action bp or
                // MER_TXN, for any status not handled above. "Success" is shown only for status S.
                // A click still calls onRetryClicked, so the listener must tell the cases apart
                // from the record. The tag is not hidden here.
                if( SecurePrefHandler.getBoolFromPref("KEY_IS_WALLET_CREATED") && data.getTxnStatus()!= null
                        && data.getTxnCategory()!=null && data.getTxnCategory().equalsIgnoreCase("IAP")
                        && ( data.getAction() != null && (data.getAction().equalsIgnoreCase("bp") || data.getAction().equalsIgnoreCase("MER_TXN")))){
                    holder.retryButton.setVisibility(View.VISIBLE);
                    if(data.getTxnStatus() != null && data.getTxnStatus().equalsIgnoreCase("S")) {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText("Success");
                        holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.active_green));
                    }else {
                        holder.statusText.setVisibility(View.GONE);
                    }
                    holder.retryButton.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_split_bill_small), null, null, null);
                    holder.retryButton.setText(R.string.split_bill);
                    holder.amountText.setTextColor(ContextCompat.getColor(mContext, R.color.text_colors));
                }else if(data.getTxnStatus()!= null && data.getTxnStatus().equalsIgnoreCase("S"))
                {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("Success");
                    holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.active_green));
                    holder.tagText.setVisibility(View.GONE);
                    holder.retryButton.setVisibility(View.GONE);
                    holder.amountText.setTextColor(ContextCompat.getColor(mContext, R.color.text_colors));
                }
                else{
                     holder.statusText.setVisibility(View.GONE);
                     holder.retryButton.setVisibility(View.GONE);
                     holder.amountText.setTextColor(ContextCompat.getColor(mContext, R.color.text_colors));

                 }
                // Clears any alert or pending icon left on the amount by an earlier bind of this
                // recycled holder.
                holder.amountText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }

        }

        // Load-money rows get the wallet icon; all other rows get an initials avatar.
        // setContactProfile was started earlier but posts its result later, so a found contact
        // replaces this avatar once the lookup finishes.
        if(data.getTxnCategory()!=null && data.getTxnCategory().equalsIgnoreCase("lm")){
            holder.profileImage.setImageDrawable(mContext.getDrawable(R.drawable.ic_wallet_txn));
            holder.profileImage.setVisibility(View.VISIBLE);
            holder.profileText.setVisibility(View.INVISIBLE);
        }else{
            holder.profileImage.setVisibility(View.INVISIBLE);
            holder.profileText.setVisibility(View.VISIBLE);
            // Initials come from the short description, else the full description, else the
            // literal "NA".
            holder.profileText.setCustomText(data.getTxnShortDesc() != null && !data.getTxnShortDesc().isEmpty() ? AvatarColors.getInitials(data.getTxnShortDesc()) : data.getTxnDesc() != null && !data.getTxnDesc().isEmpty() ? AvatarColors.getInitials(data.getTxnDesc()) :  "NA" );
            // Server colors are used only when both are present. The text color goes through
            // Color.parseColor, which throws IllegalArgumentException for an unparsable string.
            // Otherwise a fixed background string and the theme's secondary color are used.
            if (data.getTextColor() != null && data.getBgColor() != null) {

                holder.profileText.setSolidColor(data.getBgColor());
                holder.profileText.setTextColor(Color.parseColor(data.getTextColor()));

            } else {
                holder.profileText.setSolidColor("#20673dda");
                holder.profileText.setTextColor(Color.parseColor(configData.getSecondaryColor()));
            }
            holder.profileText.setCustomTextSize(14.0f);
        }

        // When both accounts are empty and a date string exists, the account line shows the date,
        // overriding whatever the branches above set.
        if(TextUtils.isEmpty(data.getSourceAccount()) && TextUtils.isEmpty(data.getDestAccount()) && !TextUtils.isEmpty(data.getTxnDateStr())){
            holder.cardText.setVisibility(View.VISIBLE);
            holder.cardText.setText(data.getTxnDateStr());
        }

        // Each bind replaces the listeners, so a click always reports the record most recently
        // bound to this holder.
        holder.rowLayout.setOnClickListener(view -> txnClickListener.onTxnSelected(data));

        // The description is read at click time, so it carries the contact name if the lookup has
        // since replaced the text.
        holder.retryButton.setOnClickListener(view -> txnClickListener.onRetryClicked(data,holder.descText.getText().toString()));

    }

    /**
     * This method is used to set contact profile pic
     */
    private void setContactProfile(final ViewHolder holder,final ResponseData data) {

        if (data.getTxnShortDesc() != null) {
            {
                // One-element arrays pass the name and URI from the background task to the
                // main-thread task, because captured locals must be effectively final.
                final Uri[] uri = new Uri[1];
                final String[] name = new String[1];
                // Each call creates its own single-thread executor. The shutdown after execute
                // lets the queued task finish and then releases the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(() -> { //Background work here
                    try {
                        // Index 0 holds the name and index 1 the contact id. A non-numeric id
                        // throws after the name is set, which leaves the name filled and the URI
                        // null.
                        String[] contactDetails = UiUtil.getContactNameAndId(data.getTxnShortDesc(), mContext);
                        if (contactDetails != null ) {
                            name[0] = contactDetails[0];

                            Long contactId = Long.parseLong(contactDetails[1]);

                            uri[0] = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "" + contactId);

                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                    handler.post(() -> {  //UI Thread work here
                        // Views are touched only if the activity is still alive and the holder
                        // still shows this record.
                        if (UiUtil.isActivityAlive(mContext) && isBoundTo(holder, data)) {

                            // If no contact name was found, the generic person icon replaces the
                            // initials avatar.
                            if (TextUtils.isEmpty(name[0])) {
                                holder.profileImage.setVisibility(View.VISIBLE);
                                holder.profileText.setVisibility(View.INVISIBLE);
                                holder.profileImage.setImageResource(R.drawable.ic_person_no_name);
                            } else {
                                // Loads the contact's URI into profileImage. Both listener
                                // callbacks check isBoundTo again, because the holder can be
                                // recycled while Glide is loading.
                                Glide.with(mContext)
                                        .load(uri[0])
                                        .listener(new RequestListener() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                                // Returning true marks the failure as handled, so
                                                // Glide leaves the stale holder's target alone.
                                                if (!isBoundTo(holder, data)) return true;
                                                holder.profileText.setCustomText(name[0] != null && !name[0].isEmpty() ? AvatarColors.getInitials(name[0]) : "NA");
                                                // Unlike onBindViewHolder, the background and text
                                                // colors are applied independently here. The fixed
                                                // fallback pair is used only when both are absent.
                                                if (data.getBgColor() != null) {
                                                    holder.profileText.setSolidColor(data.getBgColor());
                                                }
                                                if (data.getTextColor() != null)
                                                    holder.profileText.setTextColor(Color.parseColor(data.getTextColor()));
                                                if (data.getTextColor() == null && data.getBgColor() == null) {
                                                    holder.profileText.setSolidColor("#20673dda");
                                                    holder.profileText.setTextColor(Color.parseColor(configData.getSecondaryColor()));
                                                }
                                                holder.profileText.setCustomTextSize(14.0f);
                                                holder.profileImage.setVisibility(View.INVISIBLE);
                                                holder.profileText.setVisibility(View.VISIBLE);
                                                // The description becomes the contact name, or the
                                                // short description if the name is empty.
                                                holder.descText.setText((name[0] != null && !name[0].isEmpty()) ? name[0] : data.getTxnShortDesc());
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                                if (!isBoundTo(holder, data)) return true;
                                                Drawable image = (Drawable) resource;
                                                holder.profileImage.setVisibility(View.VISIBLE);

                                                holder.profileText.setVisibility(View.INVISIBLE);
                                                holder.descText.setText((name[0] != null && !name[0].isEmpty()) ? name[0] : data.getTxnShortDesc());
                                                // Returning false lets Glide set the loaded drawable
                                                // on profileImage.
                                                return false;
                                            }
                                        })
                                        .into(holder.profileImage);
                            }

                        }
                    });
                });

                executor.shutdown(); // Terminates the ThreadPool
            }
        }

    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return txnHistoryList != null ? txnHistoryList.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        TxnHistoryRowItemBinding itemBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.txn_history_row_item, viewGroup, false);
            // Binds the theme into the row layout's data variable, which the layout can use for
            // styling.
            itemBinding.setData(configData);
        return new ViewHolder(itemBinding);
    }

    public void refresh() {
        // Rebinds every visible row with no item animations. Call it after changing the list
        // passed to the constructor.
        notifyDataSetChanged();
    }

    /**
     * ViewHolder class
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * retryButton also serves as the split-bill action. statusText is bound from textFailed
         * but shows every status word, including Pending and Success.
         */
        public final TextView descText,statusText,retryButton,amountText,tagText,cardText;
        public final ConstraintLayout rowLayout;
        public final CircleImageView profileImage;
        public final CircleTextView profileText;
        public ViewHolder(TxnHistoryRowItemBinding binding) {
            super(binding.getRoot());
            descText = binding.textDesc;

            amountText = binding.textAmount;
            rowLayout = binding.constraintLayout;
            retryButton = binding.txtRetry;
            statusText = binding.textFailed;
            profileImage = binding.imgProfile;
            profileText = binding.txtProfile;
            cardText = binding.textCard;
            tagText =  binding.textTag;

        }
    }

    /**
     * Implemented by the screen that hosts the list. onRetryClicked receives the record and the
     * description text shown when the button was clicked.
     */
    public interface TxnClickListener {
        void onTxnSelected(ResponseData data);

        void onRetryClicked(ResponseData data,String description);
    }
}
