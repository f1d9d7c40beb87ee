/*
 * Shows a list of TxnFilterItem entries as themed buttons with a down arrow and forwards taps to a
 * FilterFragmentListener. A checked item has white text on the theme secondary color. An unchecked
 * one has text in the secondary color on a dim blue background. setItemClicked replaces the whole
 * list and redraws every row.
 */
package com.elvevio.walletsdk.txn.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ThemeConfig;
import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.android.material.button.MaterialButton;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.TxnFilterBinding;

import filtermodel.TxnFilterItem;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder>
{

  public interface FilterFragmentListener {
    void onDropDownClicked(TxnFilterItem item);
  }

  /**
   * Replaced by setItemClicked; it must not be null, since getItemCount reads its size.
   */
  private List<TxnFilterItem> txnFiltersList;
  private final FilterFragmentListener filterFragmentListener;

  private final Context mContext;

  private final ThemeConfig configData;

  public FilterAdapter(  Context context, List<TxnFilterItem> filtersList, FilterFragmentListener callback) {
    mContext = context;
    txnFiltersList = filtersList;
    filterFragmentListener = callback;
    // The theme is read once here and reused for every row's colors and data binding.
    configData = UiUtil.getTheme(context);

  }
  private void setItemChecked(Button button, boolean checked)
  {
    int drawable;
    if (checked) {
      button.setTextColor(mContext.getColor(R.color.iap_white));
      button.setBackgroundColor(Color.parseColor(configData.getSecondaryColor()));
      drawable = R.drawable.ic_arrow_down_white;
    } else {
      button.setTextColor(Color.parseColor(configData.getSecondaryColor()));
      button.setBackgroundColor(mContext.getColor(R.color.color_blue_dim));
      drawable = R.drawable.ic_arrow_down_purple;
    }
    button.setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(mContext, drawable), null);
  }

  @Override
  public int getItemCount() {
    return txnFiltersList.size();
  }

  @Override
  public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    TxnFilterBinding binding = DataBindingUtil.inflate(inflater, R.layout.txn_filter, parent, false);
    binding.setData(configData);
    return new FilterViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(FilterViewHolder holder, int position) {
    holder.button.setText(txnFiltersList.get(position).label);

    setItemChecked(holder.button, txnFiltersList.get(position).checked);

    // The item is looked up at click time from the current list, using the position captured at
    // bind time; notifyDataSetChanged after a list swap rebinds the rows, so positions refresh.
    holder.button.setOnClickListener(v -> {
      filterFragmentListener.onDropDownClicked(txnFiltersList.get(position));
    });
  }

  public static final class FilterViewHolder extends RecyclerView.ViewHolder{

    public final MaterialButton button;

    public FilterViewHolder(TxnFilterBinding binding) {
      super(binding.getRoot());
      this.button = binding.button;
    }
  }

  /**
   * Swaps in a new list and redraws every row, with no per-item change tracking.
   */
  public void setItemClicked( List<TxnFilterItem> txnFiltersList)
  {
    this.txnFiltersList = txnFiltersList;
    notifyDataSetChanged();
  }
}
