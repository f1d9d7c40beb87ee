/*
 * Presents the transaction-type filter as a bottom sheet that opens fully expanded and lists its
 * items through BottomSheetAdapter. The dialog, its data binding and both click handlers are built
 * in onCreateDialog. The confirm button collects the labels of every checked item in the shared
 * static FilterFlags.items list, passes them to the listener and dismisses. The cancel icon only
 * dismisses, sending nothing.
 */
package com.elvevio.walletsdk.txn.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.TypeFilterBottomsheetBinding;
import com.elvevio.walletsdk.txn.BottomSheetAdapter;

import filtermodel.TxnFilterItem;
import filterstate.FilterFlags;

import java.util.ArrayList;

import app.theme.ThemeConfig;

public class TypeFilterBottomSheet extends BottomSheetDialogFragment {
    private static final String TAG = "PayFilterBottomSheet";
    private TypeFilterBottomsheetBinding binding;
    /**
     * Set by newInstance; a sheet recreated by the system reports to its parent fragment instead.
     */
    private FilterListener mFilterListener;


    /**
     * Falls back to the parent fragment when no listener was set and reports nothing if neither
     * exists. Labels keep FilterFlags.items order, and with nothing checked the listener receives
     * an empty list.
     */
    private void callTypeCallback() {
        if (mFilterListener == null && getParentFragment() instanceof FilterListener)
            mFilterListener = (FilterListener) getParentFragment();
        if (mFilterListener == null)
            return;
        ArrayList<String> list = new ArrayList<>();
        for (TxnFilterItem item : FilterFlags.items) {
            if (item.checked)
                list.add(item.label);
        }
        mFilterListener.onTransactionType(list);
    }
    private void initUI() {
        BottomSheetAdapter typeFilterAdapter = new BottomSheetAdapter(requireActivity());
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(requireActivity());
        binding.recyclerViewList.setLayoutManager(linearLayoutManager);
        binding.recyclerViewList.setAdapter(typeFilterAdapter);


        binding.buttonPayType.setOnClickListener(v -> {
            callTypeCallback();
            dismiss();
        });

        binding.imageCancel.setOnClickListener(v -> {
            dismiss();
        });
    }
   public static TypeFilterBottomSheet newInstance(FilterListener callBack) {
       TypeFilterBottomSheet fragment = new TypeFilterBottomSheet();
       fragment.mFilterListener = callBack;

       return fragment;
   }

    /**
     * Cancelling by back press or an outside tap only closes the sheet; no selection is reported.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ThemeConfig configData = UiUtil.getTheme(requireActivity());
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.type_filter_bottomsheet, null);
        binding = DataBindingUtil.bind(view);
        if (binding != null) {
            binding.setData(configData);
        }
        dialog.setContentView(view);
        // BottomSheetBehavior.from reads the container the view was placed into by setContentView,
        // so this must follow that call; the view was inflated with no parent, so before it
        // getParent() is null.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Opens fully expanded instead of at peek height, so the whole type list shows at once.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        initUI();

        bottomSheetBehavior.addBottomSheetCallback(new SheetCallback());
        return dialog;
    }
}
