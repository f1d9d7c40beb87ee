/*
 * Shows a fixed grid of six bank rows from a shared list, inflating item_topbank_v2 for each. Rows
 * 0 to 4 show a bank's logo and name. Row 5 shows a logo but is labelled "Select another Bank".
 * Tapping rows 0 to 4 passes that bank to the TopBankSelectListener, while tapping row 5 passes
 * null so the listener can open the full list.
 */
package com.elvevio.iaplibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevio.iapsdk.api.model.mode.NetBank;
import com.elvevio.walletsdk.R;

import java.util.List;

public final class TopBankAdapter extends RecyclerView.Adapter {

    /**
     * Binding reads index 5 even for the "Select another Bank" row, so a non-empty list is
     * expected to hold at least six banks.
     */
    public List<NetBank> banks;
    public Context context;
    public TopBankAdapter.TopBankSelectListener listener;

    public interface TopBankSelectListener {
        void onBankSelected(NetBank bank);
    }

    public TopBankAdapter(List<NetBank> banks, Context context, TopBankAdapter.TopBankSelectListener listener) {
        this.banks=banks;
        this.context = context;
        this.listener = listener;
    }

    public final class TopBankViewHolder extends RecyclerView.ViewHolder {
        public ImageView bankImage;
        public TextView bankName;

        public TopBankViewHolder(@NonNull View itemView) {
            super(itemView);
            bankImage = (ImageView) itemView.findViewById(R.id.img_bank);
            bankName = (TextView) itemView.findViewById(R.id.txt_bank);
            LinearLayout topBankRootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            topBankRootLayout.setOnClickListener(v -> {
                // Position is read at tap time. Row 5 reports null instead of a bank, so the
                // listener must treat null as a request for the full bank list.
                if (getAdapterPosition() != 5) {
                    listener.onBankSelected(banks.get(getAdapterPosition()));
                } else {
                    listener.onBankSelected(null);
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topbank_v2, parent, false);

        return new TopBankAdapter.TopBankViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopBankAdapter.TopBankViewHolder viewHolder = (TopBankAdapter.TopBankViewHolder) holder;
        // With a null or empty list the row keeps the layout's default image and text.
        if (banks != null && !banks.isEmpty()) {
            banks.get(position).getBankName();
            // Row 5 also loads the logo of the sixth bank in the list, even though its label is
            // replaced.
            ThemeHelper.loadBankImage(context, banks.get(position).getBankCode() + "B.png", viewHolder.bankImage, R.drawable.bankzy_pay_group_bank_ic);
            // the last slot (position 5) offers the full bank list
            String txt = (position == 5)? "Select another Bank" :(banks.get(position).getBankName());
            viewHolder.bankName.setText(txt);
        }
    }

    @Override
    public final int getItemCount() {
        // The count ignores the list size: there are always five bank rows plus the selector row.
        return 6;
    }
}
