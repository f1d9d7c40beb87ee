/*
 * Shows category toggle buttons in a bottom sheet and reports the chosen categories to a
 * FilterListener. The selection lives in static FilterFlags fields, so other code shares it and it
 * outlasts the sheet. Each click changes flags and then repaints all six buttons through
 * SingleSelector. onCreateDialog must run first, because it loads the theme and binding that
 * initUI and the repaint code read. The select button turns the flags into TxnFilterItem entries,
 * hands them to onCategoryMode and dismisses the sheet.
 */
package com.elvevio.walletsdk.txn.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.theme.ThemeConfig;
import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.CategoryFilterBottomsheetBinding;

import filtermodel.TxnFilterItem;
import filterstate.FilterFlags;

import java.util.ArrayList;

public class CategoryFilterBottomSheet extends BottomSheetDialogFragment implements com.elvevio.walletsdk.transactions.filter.FilterAdapter.FilterFragmentListener
{

  private static final String TAG = "FilterBottomSheet";
  /**
   * Theme loaded in onCreateDialog; its primary color string is parsed on every repaint of a
   * selected button, so it must be set before initUI runs.
   */
  private          ThemeConfig                            configData;
  /**
   * Set by newInstance; a sheet recreated by the system reports to its parent fragment instead.
   */
  private          FilterListener mFilterListener;
  private          CategoryFilterBottomsheetBinding binding;

  /**
   * Filled only when the select button is pressed, then handed to the listener as this same list
   * object.
   */
  private final ArrayList<TxnFilterItem> categoryFilter = new ArrayList<TxnFilterItem>();

  /**
   * Repaints each of the six buttons from its current flag; called once at setup and again after
   * every click.
   */
  private void SingleSelector() {

    sbtnSelector(FilterFlags.food, binding.buttonFood);
    sbtnSelector(FilterFlags.clothing, binding.buttonClothing);
    sbtnSelector(FilterFlags.utilities, binding.buttonUtilties);
    sbtnSelector(FilterFlags.failed, binding.buttonFailed);
    sbtnSelector(FilterFlags.others, binding.buttonOthers);
    sbtnSelector(FilterFlags.allCategory, binding.buttonAllCategory);
  }

  /**
   * A selected button gets a dim blue tint, with text and stroke in the theme primary color; an
   * unselected one gets a white tint, the default text color and a grey border. Color.parseColor
   * throws IllegalArgumentException if the theme color string can't be parsed.
   */
  private void sbtnSelector(boolean state, MaterialButton button) {

    ColorStateList tagColor;

    if (state) {
      button.setBackgroundTintList(requireActivity().getColorStateList(R.color.color_blue_dim));
      button.setTextColor(Color.parseColor(configData.getPrimaryColor()));
      tagColor = ColorStateList.valueOf(Color.parseColor(configData.getPrimaryColor()));
    }
    else {
      button.setBackgroundTintList(requireActivity().getColorStateList(R.color.iap_white));
      button.setTextColor(requireActivity().getColor(R.color.text_colors));
      tagColor = requireActivity().getColorStateList(R.color.color_grey_border);
    }
    button.setStrokeColor(tagColor);
    // Rechecks the select button after each repaint, so its state always follows the flags.
    handleButtonEnable();
  }


  private void callCategoryCallback() {
    // Falls back to the parent fragment as listener; with neither, nothing is reported, yet the
    // click handler still dismisses the sheet.
    if (mFilterListener == null && getParentFragment() instanceof FilterListener)
      mFilterListener = (FilterListener) getParentFragment();
    if (mFilterListener == null)
      return;

    categoryFilter.add(new TxnFilterItem(binding.buttonFood.getText().toString(), FilterFlags.food));
    categoryFilter.add(new TxnFilterItem(binding.buttonClothing.getText().toString(), FilterFlags.clothing));
    categoryFilter.add(new TxnFilterItem(binding.buttonFailed.getText().toString(), "F", FilterFlags.failed));
    categoryFilter.add(new TxnFilterItem(binding.buttonOthers.getText().toString(), FilterFlags.others));
    categoryFilter.add(new TxnFilterItem(binding.buttonUtilties.getText().toString(), FilterFlags.utilities));
    // All categories overrides the rest: the five entries just added are dropped and the flags are
    // cleared, so the listener gets one item instead of five.
    if (FilterFlags.allCategory) {
      categoryFilter.clear();
      FilterFlags.clearAll();
      categoryFilter.add(new TxnFilterItem(binding.buttonAllCategory.getText().toString(), FilterFlags.allCategory));
    }
    mFilterListener.onCategoryMode(categoryFilter);
  }

  /**
   * Required by the implemented listener interface; this sheet takes no action on check events.
   */
  @Override
  public void onCheckClicked(boolean isChecked, String label)
  {
  }

  /**
   * Disables the select button and greys its text when no flag is set, all categories included;
   * otherwise enables it with white text. Example: after turning food on and then off again, every
   * flag is false and the button is disabled.
   */
  private void handleButtonEnable()
  {
    TextView textView;
    int color;

    if (!(FilterFlags.allCategory|| FilterFlags.food || FilterFlags.clothing || FilterFlags.failed || FilterFlags.utilities || FilterFlags.others)) {
      binding.buttonCategorySelect.setEnabled(false);

      textView = binding.buttonCategorySelect;
      color = R.color.colorInactiveButton;
    }
    else {
      binding.buttonCategorySelect.setEnabled(true);

      textView = binding.buttonCategorySelect;
      color = R.color.iap_white;
    }
    textView.setTextColor(requireActivity().getColor(color));
  }

  private void initUI() {

    handleButtonEnable();

    SingleSelector();

    // clearAll runs first and allCategory is set after it, so all categories stays on after the
    // reset.
    binding.buttonAllCategory.setOnClickListener(v -> {

      FilterFlags.clearAll();
      FilterFlags.allCategory = true;
      SingleSelector();
    });

    // Each single-category button toggles its own flag and turns all categories off; the four
    // handlers below follow the same pattern.
    binding.buttonFailed.setOnClickListener(v -> {
      FilterFlags.failed = !FilterFlags.failed;
      FilterFlags.allCategory = false;
      SingleSelector();
    });

    binding.buttonFood.setOnClickListener(v -> {
      FilterFlags.food = !FilterFlags.food;
      FilterFlags.allCategory = false;
      SingleSelector();
    });
    binding.buttonClothing.setOnClickListener(v -> {
      FilterFlags.clothing = !FilterFlags.clothing;
      FilterFlags.allCategory = false;
      SingleSelector();
    });

    binding.buttonUtilties.setOnClickListener(v -> {
      FilterFlags.utilities = !FilterFlags.utilities;
      FilterFlags.allCategory = false;
      SingleSelector();
    });

    binding.buttonOthers.setOnClickListener(v -> {
      FilterFlags.others = !FilterFlags.others;
      FilterFlags.allCategory = false;
      SingleSelector();
    });

    binding.buttonCategorySelect.setOnClickListener(v -> {
      callCategoryCallback();
      dismiss();
    });

    binding.imageCancel.setOnClickListener(v -> dismiss());
  }

  @Override
  public void onCancel(DialogInterface dialog) {

    super.onCancel(dialog);
  }

  /**
   * Order matters here: the theme is read before initUI repaints the buttons, and initUI needs the
   * binding. The view is set as content before its parent is looked up for the behavior. The sheet
   * opens fully expanded, and the activity window pans for the soft keyboard.
   */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    configData = UiUtil.getTheme(requireActivity());

    final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

    final View view = View.inflate(getContext(), R.layout.category_filter_bottomsheet, null);
    binding = DataBindingUtil.bind(view);
    if (binding != null)
      binding.setData(configData);
    dialog.setContentView(view);

    final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    initUI();
    behavior.addBottomSheetCallback(new CategoryFilterSheetCallback());

    return dialog;
  }

  /**
   * Pass null to make the sheet fall back to its parent fragment when the select button is
   * pressed.
   */
  public static CategoryFilterBottomSheet newInstance(FilterListener filterListener)
  {
    CategoryFilterBottomSheet filterBottomSheet = new CategoryFilterBottomSheet();
    filterBottomSheet.mFilterListener = filterListener;
    return filterBottomSheet;
  }


}
