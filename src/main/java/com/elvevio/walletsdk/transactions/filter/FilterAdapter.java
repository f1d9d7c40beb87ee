/*
 * Shows TxnFilterItem rows in a RecyclerView, each with a label and a checkbox seeded from the
 * item's checked field. Ticking or unticking the box does not write back to the item. Instead the
 * change goes to the FilterFragmentListener together with the row's displayed label, and the owner
 * records it. The list is held by reference, so the owner must notify the adapter after changing
 * it before the rows update.
 */
package com.elvevio.walletsdk.transactions.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.TxnFilterRowBinding;

import filtermodel.TxnFilterItem;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    private final List<TxnFilterItem> txnFiltersList;
    private final FilterFragmentListener filterFragmentListener;

    public FilterAdapter(List<TxnFilterItem> filters, FilterFragmentListener listener) {

        txnFiltersList = filters;
        filterFragmentListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, as size is called on it without a
        // check.
        return txnFiltersList.size();
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TxnFilterRowBinding binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.txn_filter_row, parent, false);
        return new FilterAdapter.FilterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterAdapter.FilterViewHolder holder, int position) {
        holder.itemText.setText(txnFiltersList.get(position).label);
        holder.checkBox.setChecked(txnFiltersList.get(position).checked);
        // The title sent to the listener is read from the text view when the box changes, so it is
        // the label currently shown in that row.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> filterFragmentListener.onCheckClicked(isChecked, holder.itemText.getText().toString()));
        // The second checkbox gets an empty listener, so toggling it changes only its own look and
        // reports nothing.
        holder.unCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView itemText;
        public final CheckBox checkBox, unCheckBox;

        public FilterViewHolder(TxnFilterRowBinding binding) {
            super(binding.getRoot());
            itemText = binding.textViewItem;
            checkBox = binding.chkCheck;
            unCheckBox = binding.chkUnCheck;
        }
    }

    /**
     * Implemented by the owner to collect selections. The row is identified by its label, not its
     * position, so two rows with the same label cannot be told apart.
     */
    public interface FilterFragmentListener {
        void onCheckClicked(boolean isChecked, String title);
    }
}
