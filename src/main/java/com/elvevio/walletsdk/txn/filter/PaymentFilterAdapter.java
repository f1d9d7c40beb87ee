/*
 * Shows one single-choice row per ListOfAccounts entry, each with a radio button, and fills the
 * row according to the entry's getType value. The same value also serves as the RecyclerView view
 * type. Tapping a row or its radio stores the position in lastSelectedPosition and hands that
 * entry to the FilterClickInterface. It then rebinds every row so only the matching radio stays
 * checked. refreshData swaps in a new list and redraws it.
 */
package com.elvevio.walletsdk.txn.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.AccountsRowBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.theme.ThemeConfig;
import formatter.AmountFormatter;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.Account;
import elvevio.core.sdk.appstart.pojo.fetchAccounts.LinkedCard;
import elvevio.core.sdk.appstart.pojo.fetchAccounts.ListOfAccounts;

public class PaymentFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<ListOfAccounts> payList;
    private final FilterClickInterface filterClickListener;
    /**
     * Compared by equality on every bind, so a value matching no row leaves all radios unchecked;
     * only taps change it, refreshData does not.
     */
    private int lastSelectedPosition;
    private final ThemeConfig configData;

    public interface FilterClickInterface{
        void onSelect(ListOfAccounts listOfAccounts);
    }

    /**
     * Inner class because its click handlers write lastSelectedPosition and read payList of the
     * enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView paymodeName;
        public MaterialRadioButton selectionState;
        public LinearLayout payRow,payButtonRow;
        public ImageView iconCardAssciation;
        public Button payBtn;
        public TextView textViewBal ;


        public ViewHolder(AccountsRowBinding accountRow) {
            super(accountRow.getRoot());
            paymodeName=accountRow.paymentName;
            selectionState=accountRow.paymentSelect;
            payRow=accountRow.paylistRow;
            payButtonRow=accountRow.paybuttonlayout;
            iconCardAssciation=accountRow.iconCardAssciation;
            payBtn=accountRow.payBtn;
            textViewBal = accountRow.textViewBal;


            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or a full
            // update is pending, and payList.get(-1) would throw, so such taps are dropped.
            payRow.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                lastSelectedPosition=getAdapterPosition();
                if (filterClickListener != null) {
                    filterClickListener.onSelect(payList.get(getAdapterPosition()));
                }
                // A full refresh is needed because the previously checked position is gone once
                // lastSelectedPosition is overwritten, and that row must be rebound to clear its
                // radio.
                notifyDataSetChanged();

            });

            // Repeats the row handler so tapping the radio itself selects the entry and notifies
            // the listener, rather than only toggling the button.
            selectionState.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                lastSelectedPosition=getAdapterPosition();
                if (filterClickListener != null) {
                    filterClickListener.onSelect(payList.get(getAdapterPosition()));
                }
                notifyDataSetChanged();
                Objects.toString(paymodeName.getText());

            });

        }
    }

    public PaymentFilterAdapter(List<ListOfAccounts> payList, int lastSelectedPosition, Activity context, FilterClickInterface filterClickListener) {
        this.payList = payList;
        this.context = context;
        this.filterClickListener=filterClickListener;
        this.lastSelectedPosition=lastSelectedPosition;
        // Read once and bound into every row in onCreateViewHolder.
        this.configData = UiUtil.getTheme(context);

    }

    @Override
    public int getItemCount() {
        return payList == null ? 0 : payList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because each type is its own view type, RecyclerView reuses a holder only for rows of
        // the same type, so styling that one branch sets and others never reset, such as the white
        // background or the theme-colored background, stays within rows of that type.
        return payList == null ? 0 : payList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        AccountsRowBinding accountBinding;
        // Every type inflates the same accounts_row layout; viewType only keeps the holder pools
        // apart.
        accountBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.accounts_row, parent, false);
        accountBinding.setData(configData);
        return new ViewHolder(accountBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        viewHolder.payBtn.setVisibility(View.GONE);
        // Set before the switch so that every row, including types no case handles, shows the
        // current selection.
        viewHolder.selectionState.setChecked(lastSelectedPosition == position);
        switch (payList.get(position).getType()){
            case 0: // wallet
                if(payList==null)
                       return;

                // Only the last four characters are shown: "1234567890123456" appends " XX 3456"
                // to the wallet label, while a null number or one of four or fewer characters
                // appends nothing.
                String walletCard = payList.get(position).getWallet().getCardNumber();
                StringBuilder sb = new StringBuilder();
                if(walletCard!=null && walletCard.length() > 4) {
                    String lastFour = walletCard.substring(walletCard.length()-4);
                    sb.append(" XX ").append(lastFour);
                }
                viewHolder.paymodeName.setText(context.getString(R.string.bankezy_wallet_card)+ sb.toString());
                viewHolder.iconCardAssciation.setImageResource(R.drawable.ic_wallet);

                return;

            case 1: // UPI account
                Account upiAcc=payList.get(position).getAccount();
                viewHolder.iconCardAssciation.setImageResource(R.drawable.ic_upi_bottom);
                // A number longer than four characters is cut to its last four, e.g. "0012345678"
                // becomes "5678"; shorter or null values reach AmountFormatter.mask unchanged.
                String accnbr= upiAcc.getAccountNumber();
                if(accnbr!=null && accnbr.length() > 4) {
                    final String lastFour = accnbr.substring(accnbr.length()-4);
                    accnbr = lastFour;
                }
                viewHolder.paymodeName.setText( String.format( context.getString(R.string.place_holder_bank_name_number),upiAcc.getBankName(),AmountFormatter.mask("XX ",accnbr)));
                viewHolder.textViewBal.setVisibility(View.GONE);
                return;

            case 3: // linked card
                LinkedCard linkedCard=payList.get(position).getLinkedCard();
                // Association "V" and any null or unmatched value use master_card; only "M", in
                // any case, uses ic_mastercard.
                if(payList!=null && linkedCard.getCardAssociation()!=null && linkedCard.getCardAssociation().equalsIgnoreCase("V")) {
                    viewHolder.iconCardAssciation.setImageResource(R.drawable.master_card);
                }
                else if(payList!=null && linkedCard.getCardAssociation()!=null && linkedCard.getCardAssociation().equalsIgnoreCase("M")) {
                    viewHolder.iconCardAssciation.setImageResource(R.drawable.ic_mastercard);
                }else{
                    viewHolder.iconCardAssciation.setImageResource(R.drawable.master_card);
                }
                String cardNumber = linkedCard.getCardNumber();
                if(cardNumber!=null && cardNumber.length() > 4) {
                    final String lastFour = cardNumber.substring(cardNumber.length()-4);
                    cardNumber = lastFour;
                }
                // With bank name "City", card type "Debit" and number "4000001234567899" this
                // reads "City Debit Card XX 7899"; a number of four or fewer characters is shown
                // whole.
                final String cardName = linkedCard.getBankName()+ " "+linkedCard.getCardType()+" Card XX "+ cardNumber;
                viewHolder.paymodeName.setText(cardName);
                viewHolder.textViewBal.setVisibility(View.GONE);
                viewHolder.selectionState.setChecked(lastSelectedPosition == position);
                return;

            case 2: // add UPI row
                viewHolder.textViewBal.setVisibility(View.GONE);
                viewHolder.paymodeName.setTypeface(null, Typeface.NORMAL);
                viewHolder.payRow.setBackgroundColor(ContextCompat.getColor(context, R.color.iap_white));
                viewHolder.payButtonRow.setVisibility(View.GONE);
                viewHolder.paymodeName.setText(R.string.label_add_upi);
                viewHolder.payBtn.setText(R.string.label_add);
                viewHolder.payButtonRow.setVisibility(View.GONE);
                viewHolder.selectionState.setChecked(lastSelectedPosition == position);
                return;
            case 4: // all payments
                viewHolder.textViewBal.setVisibility(View.GONE);
                // Color.parseColor accepts forms such as "#RRGGBB" or a known color name and
                // throws IllegalArgumentException otherwise, so the theme's text color must use
                // such a form.
                viewHolder.payRow.setBackgroundColor(Color.parseColor(configData.getTextColor()));
                viewHolder.payButtonRow.setVisibility(View.GONE);
                viewHolder.paymodeName.setText(R.string.filter_all_pays);
                viewHolder.selectionState.setChecked(lastSelectedPosition == position);
                return;

        }

        if(payList.get(position).getType()==0)
            viewHolder.iconCardAssciation.setImageResource(R.drawable.ic_wallet);
        else if(payList.get(position).getType()==1 || payList.get(position).getType()==2)
            viewHolder.iconCardAssciation.setImageResource(R.drawable.ic_upi_bottom);
    }

    // Method to refresh data
    public void refreshData(List<ListOfAccounts> updatedAccounts) {
        // A null argument keeps the current list, or an empty one if it was null, and skips the
        // redraw.
        if (this.payList == null) {
            this.payList = new ArrayList<>();
        }
        if (updatedAccounts != null) {
            // The caller's list is held by reference, so later edits to it appear only after
            // another notify.
            this.payList = updatedAccounts;
            notifyDataSetChanged(); // Update the RecyclerView
        }
    }

}
