/*
 * Renders the shared filter flags as themed checkbox rows in a bottom sheet. The theme is read
 * once in the constructor and attached to every inflated row. Each bind hides the row's button and
 * shows only its checkbox. Count and contents are read from FilterFlags.items on every call, so
 * whoever changes that list must notify this adapter.
 */
package com.elvevio.walletsdk.txn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.TxnFilterBinding;

import app.theme.ThemeConfig;
import filterstate.FilterFlags;

/**
 * Lists the static FilterFlags.items and writes checkbox changes straight back into it.
 * Selections therefore outlive this adapter and are seen by any other reader of that list.
 */
public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.BottomSheetViewHolder> {

    private final ThemeConfig configData;

    public BottomSheetAdapter(Context context) {
        configData = UiUtil.getTheme(context);
    }

    @Override
    public int getItemCount() {
        return FilterFlags.items.size();
    }

    @NonNull
    @Override
    public BottomSheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TxnFilterBinding optionsItemBinding =
                DataBindingUtil.inflate(
                        inflater, R.layout.txn_filter, parent, false);
        // Every row shares the single theme object captured in the constructor.
        optionsItemBinding.setData(configData);
        return new BottomSheetViewHolder(optionsItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomSheetViewHolder holder, int position) {

        // The row layout holds both a button and a checkbox; this list uses only the checkbox, so
        // every bind hides the button again for recycled rows.
        holder.button.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setText(FilterFlags.items.get(position).label);
        // The old listener must be detached first. Otherwise setChecked below would fire the
        // listener left from the row's previous binding, writing this row's state into a different
        // item's flag.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(FilterFlags.items.get(position).checked);
        // The position is captured at bind time, so the write goes to the item at that index until
        // the row is bound again.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> FilterFlags.items.get(position).checked = isChecked);
    }

    public static final class BottomSheetViewHolder extends RecyclerView.ViewHolder {
        public final MaterialButton button;
        public final MaterialCheckBox checkBox;

        public BottomSheetViewHolder(@NonNull TxnFilterBinding binding) {
            super(binding.getRoot());
            button = binding.button;
            checkBox = binding.checkBox;
        }
    }
}
