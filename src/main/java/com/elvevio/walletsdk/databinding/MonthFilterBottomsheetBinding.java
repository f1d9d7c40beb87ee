/*
 * Declares the binding for the month-filter bottom sheet layout. It holds the sheet containers,
 * the period buttons, the start and end date inputs and the title as public final views. It also
 * has a bindable ThemeConfig, mData, which subclasses must store through setData. The static
 * inflate and bind overloads create or attach a binding for R.layout.month_filter_bottomsheet, and
 * those without a component use DataBindingUtil's default.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public abstract class MonthFilterBottomsheetBinding extends ViewDataBinding {
  @NonNull public final LinearLayout bottomSheet;

  @NonNull public final NestedScrollView bottomSheetExpanded;

  @NonNull public final MaterialButton buttonCustom;

  @NonNull public final CustomButtonV2 buttonMonthSelect;

  @NonNull public final MaterialButton buttonOneMonth;

  @NonNull public final MaterialButton buttonOneYear;

  @NonNull public final MaterialButton buttonSixMonth;

  @NonNull public final MaterialButton buttonThreeMonth;

  @NonNull public final TextInputEditText editTextEnd;

  @NonNull public final TextInputEditText editTextStart;

  @NonNull public final ImageView imageCancel;

  @NonNull public final ImageButton imageClose;

  @NonNull public final TextInputLayout layoutDate;

  @NonNull public final TextInputLayout layoutEndDate;

  @NonNull public final LinearLayout linearDates;

  @NonNull public final LinearLayout linearMain;

  @NonNull public final TextView txtTitle;

  @Bindable public ThemeConfig mData;

  /**
   * Stores the views in the order given; the subclass is responsible for passing them to the
   * matching parameters.
   */
  public MonthFilterBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheet, NestedScrollView bottomSheetExpanded,
      MaterialButton buttonCustom, CustomButtonV2 buttonMonthSelect, MaterialButton buttonOneMonth,
      MaterialButton buttonOneYear, MaterialButton buttonSixMonth, MaterialButton buttonThreeMonth,
      TextInputEditText editTextEnd, TextInputEditText editTextStart, ImageView imageCancel,
      ImageButton imageClose, TextInputLayout layoutDate, TextInputLayout layoutEndDate,
      LinearLayout linearDates, LinearLayout linearMain, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomSheetExpanded = bottomSheetExpanded;
    this.buttonCustom = buttonCustom;
    this.buttonMonthSelect = buttonMonthSelect;
    this.buttonOneMonth = buttonOneMonth;
    this.buttonOneYear = buttonOneYear;
    this.buttonSixMonth = buttonSixMonth;
    this.buttonThreeMonth = buttonThreeMonth;
    this.editTextEnd = editTextEnd;
    this.editTextStart = editTextStart;
    this.imageCancel = imageCancel;
    this.imageClose = imageClose;
    this.layoutDate = layoutDate;
    this.layoutEndDate = layoutEndDate;
    this.linearDates = linearDates;
    this.linearMain = linearMain;
    this.txtTitle = txtTitle;
  }

  /**
   * Implementations must both store the value in mData and schedule a rebind so that the views
   * pick up the theme colours.
   */
  public abstract void setData(@Nullable ThemeConfig data);

  @Nullable
  public ThemeConfig getData() {
    // Returns the stored config without any copy, or null if none has been set.
    return mData;
  }

  @NonNull
  public static MonthFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MonthFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must attach the root view.
    return ViewDataBinding.<MonthFilterBottomsheetBinding>inflateInternal(inflater, R.layout.month_filter_bottomsheet, null, false, component);
  }

  @NonNull
  public static MonthFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach choice through, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MonthFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters; attachToRoot decides whether the inflated view
    // is also added to that root.
    return ViewDataBinding.<MonthFilterBottomsheetBinding>inflateInternal(inflater, R.layout.month_filter_bottomsheet, root, attachToRoot, component);
  }

  public static MonthFilterBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static MonthFilterBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from month_filter_bottomsheet, because that layout id
    // drives the lookup.
    return (MonthFilterBottomsheetBinding)bind(component, view, R.layout.month_filter_bottomsheet);
  }
}
