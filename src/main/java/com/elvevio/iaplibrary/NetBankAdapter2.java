/*
 * Feeds a RecyclerView of net-banking banks from a shared list, inflating one item_netbank_v2 row
 * per entry. Each row shows the bank's remote logo and name. An entry with no name becomes a "View
 * All Banks" row with the default icon. A tap on any row passes the entry at the tapped position
 * to the NetBankSelectListener.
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

public final class NetBankAdapter2 extends RecyclerView.Adapter{

    /**
     * The list is held by reference and indexed by adapter position both when binding and when
     * clicking, so its order and size must match what the RecyclerView was last told.
     */
    public List<NetBank> banks;
    public Context context;
    public NetBankAdapter2.NetBankSelectListener listener;

    public interface NetBankSelectListener {
        void onBankSelected(NetBank bank);
    }

    public NetBankAdapter2(List<NetBank> banks, Context context, NetBankAdapter2.NetBankSelectListener listener) {
        this.banks=banks;
        this.context = context;
        this.listener = listener;
    }

    public final class NetBankViewHolder extends RecyclerView.ViewHolder {
        public ImageView bankImage;
        public TextView bankName;

        public NetBankViewHolder(@NonNull View itemView) {
            super(itemView);
            bankImage = (ImageView) itemView.findViewById(R.id.img_bank);
            bankName = (TextView) itemView.findViewById(R.id.txt_bank);
            LinearLayout netBankRootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            // The position is read when the tap happens, not when the holder is built, so recycled
            // holders report the row they currently show.
            netBankRootLayout.setOnClickListener(v -> {
                listener.onBankSelected(banks.get(getAdapterPosition()));
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_netbank_v2, parent, false);

        return new NetBankAdapter2.NetBankViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NetBankAdapter2.NetBankViewHolder viewHolder = (NetBankAdapter2.NetBankViewHolder) holder;
        // A row with a null name gets the layout's default bank icon back, since no image is
        // loaded for it.
        if(banks.get(position).getBankName() != null){
            // The image name is the bank code with "B.png" appended. For example, code "ABC" loads
            // img_url + "ABCB.png", with the default icon shown as placeholder.
            ThemeHelper.loadBankImage(context, banks.get(position).getBankCode() + "B.png", viewHolder.bankImage, R.drawable.bankzy_pay_group_bank_ic);
            viewHolder.bankName.setText(banks.get(position).getBankName());
        }
        else{
            viewHolder.bankImage.setImageResource(R.drawable.bankzy_pay_group_bank_ic);
            // This row is the entry point to the full bank list and passes its nameless entry to
            // the listener when tapped.
            viewHolder.bankName.setText("View All Banks");
        }
    }

    @Override
    public final int getItemCount() {
        return banks.size();
    }


}
