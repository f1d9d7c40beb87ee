/*
 * Binds NetBank entries to rows showing bank name and logo, and reports a tapped row to the
 * NetBankSelectListener given at construction. The list is kept by reference, so changes to it
 * need a notify call on the adapter before they show.
 */
package com.elvevio.iaplibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevio.iapsdk.api.model.mode.NetBank;
import com.elvevio.walletsdk.R;

import java.util.List;

public final class NetBankAdapter extends RecyclerView.Adapter {

    public List<NetBank> banks;
    public Context context;
    public NetBankSelectListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.item_netbank_v2, parent, false);
        return new NetBankViewHolder(view);
    }

    public NetBankAdapter(List<NetBank> bankList, Context ctx, NetBankSelectListener listener) {
        this.banks = bankList;
        this.context = ctx;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only NetBankViewHolder, so this cast holds.
        NetBankViewHolder nbVH = (NetBankViewHolder) holder;
        nbVH.bankName.setText(banks.get(position).getBankName());

        // The logo file name is the bank code plus "B.png", e.g. code "ABC" gives "ABCB.png"; a
        // generic bank drawable is passed as well.
        ThemeHelper.loadBankImage(context, banks.get(position).getBankCode() + "B.png", nbVH.bankIcon,
            R.drawable.bankzy_pay_group_bank_ic);
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public interface NetBankSelectListener {
        void onBankSelected(NetBank bank);
    }

    public final class NetBankViewHolder extends RecyclerView.ViewHolder {
        public ImageView bankIcon;
        public TextView bankName;

        public NetBankViewHolder(View itemView) {
            super(itemView);

            bankIcon = itemView.findViewById(R.id.img_bank);
            bankName = itemView.findViewById(R.id.txt_bank);

            LinearLayout bankRoot = itemView.findViewById(R.id.ll_root);
            // getAdapterPosition is read at click time, so the listener gets the bank the row
            // shows now, even after list changes.
            bankRoot.setOnClickListener(v -> {
                listener.onBankSelected(banks.get(getAdapterPosition()));
            });
        }
    }
}
