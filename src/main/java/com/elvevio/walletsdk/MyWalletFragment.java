package com.elvevio.walletsdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.api.model.Constants;
import com.elvevio.walletsdk.databinding.AccountsRowBinding;
import com.elvevio.walletsdk.databinding.FragmentMyWalletBinding;
import com.elvevio.walletsdk.databinding.FragmentWalletCardBinding;
import com.elvevio.walletsdk.utils.WalletDetails;
import com.meltelix.elvevio.wibmouicomponents.UiUtil;

import java.util.ArrayList;
import java.util.List;

import app.theme.ThemeConfig;

/**
 * The wallet dashboard, start destination (myWalletFragment) of nav_wallet_mgmt: a toolbar whose
 * back control ends the SDK session, and the wallet card with the user's name and one row per
 * wallet item that WalletActivity put into WalletDetails. A row opens what its action code names.
 */
public class MyWalletFragment extends Fragment implements MethodBlocks, BottomBarFragment {

    /** Action code of the wallet item that opens the transaction history. */
    public static final String ACTION_TXN_HISTORY = "TXN_HISTORY";

    private FragmentMyWalletBinding binding;
    private FragmentWalletCardBinding cardBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyWalletBinding.inflate(inflater, container, false);
        cardBinding = FragmentWalletCardBinding.inflate(inflater, binding.cardFragmentContainer, true);
        init();
        return binding.getRoot();
    }

    @Override
    public void init() {
        ThemeConfig theme = UiUtil.getTheme(requireActivity());
        binding.setData(theme);
        cardBinding.setData(theme);
        binding.txtToolBar.setText(R.string.my_wallet);
        binding.imgActionBack.setOnClickListener(v -> onBackPressed());
        binding.backLayout.setOnClickListener(v -> onBackPressed());
        subscribeModels();
        showWait(false);
    }

    @Override
    public void subscribeModels() {
        WalletItems walletItems = WalletDetails.getInstance().getWalletItemsList();
        List<Items> items = walletItems != null ? walletItems.getWalletItems() : new ArrayList<>();
        cardBinding.layoutAfterWallet.txtName.setText(WalletDetails.getInstance().getUserName());
        RecyclerView list = cardBinding.layoutAfterWallet.relWalletOptions;
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new ItemsAdapter(items, binding.getData()));
    }

    /**
     * Opens what the item's action code names: TXN_HISTORY opens the transaction history
     * (TxnTabsActivity). No other code opens a screen of this SDK; such an item does nothing.
     */
    void openItem(Items item) {
        if (ACTION_TXN_HISTORY.equals(item.getActionCode())) {
            startActivity(new Intent().setClassName(requireActivity(), Constants.TXN_TAB_ACTIVITY));
        }
    }

    @Override
    public void subscribeForError() {
    }

    @Override
    public void subscribeForTimeOut() {
    }

    @Override
    public void showWait(boolean show) {
        binding.loader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Closing the dashboard ends the SDK session: the host hears onSDKProcessComplete.
     */
    @Override
    public void onBackPressed() {
        ((WalletActivity) requireActivity()).clearApplication();
        requireActivity().finish();
    }

    private class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.Row> {
        private final List<Items> items;
        private final ThemeConfig theme;

        ItemsAdapter(List<Items> items, ThemeConfig theme) {
            this.items = items;
            this.theme = theme;
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(AccountsRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            Items item = items.get(position);
            row.binding.setData(theme);
            row.binding.textViewBankName.setText(item.getItem());
            row.binding.textViewAcc.setText(item.getSubTitle());
            row.binding.getRoot().setOnClickListener(v -> openItem(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Row extends RecyclerView.ViewHolder {
            final AccountsRowBinding binding;

            Row(AccountsRowBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The row's payment parts (selection, CVV, pay button) have no use on the dashboard.
                binding.paymentSelect.setVisibility(View.GONE);
                binding.cvvEdit.setVisibility(View.GONE);
                binding.payBtn.setVisibility(View.GONE);
            }
        }
    }
}
