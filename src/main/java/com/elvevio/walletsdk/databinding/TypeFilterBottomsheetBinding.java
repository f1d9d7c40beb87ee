/*
 * Binds the type_filter_bottomsheet layout to Java fields: a sheet container, a scroll area, a
 * title, a cancel image, five checkboxes, a list and a button, plus a bindable ThemeConfig that
 * drives their colours. Callers get an instance from an inflate or bind overload, each of which
 * hands R.layout.type_filter_bottomsheet to the ViewDataBinding helpers. They then call setData.
 * The concrete subclass finds the views and applies the theme colours.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public abstract class TypeFilterBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final NestedScrollView bottomSheetExpanded;

  @NonNull
  public final CustomButtonV2 buttonPayType;

  @NonNull
  public final MaterialCheckBox checkCashback;

  @NonNull
  public final MaterialCheckBox checkCredit;

  @NonNull
  public final MaterialCheckBox checkDebit;

  @NonNull
  public final MaterialCheckBox checkRefund;

  @NonNull
  public final MaterialCheckBox checkSuspecious;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  public ThemeConfig mData;

  /**
   * Only stores the view references that the subclass resolved; _localFieldCount is the number of
   * observable fields the binding watches and goes straight to ViewDataBinding.
   */
  public TypeFilterBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, NestedScrollView bottomSheetExpanded,
      CustomButtonV2 buttonPayType, MaterialCheckBox checkCashback, MaterialCheckBox checkCredit,
      MaterialCheckBox checkDebit, MaterialCheckBox checkRefund, MaterialCheckBox checkSuspecious,
      ImageView imageCancel, RecyclerView recyclerViewList, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomSheetExpanded = bottomSheetExpanded;
    this.buttonPayType = buttonPayType;
    this.checkCashback = checkCashback;
    this.checkCredit = checkCredit;
    this.checkDebit = checkDebit;
    this.checkRefund = checkRefund;
    this.checkSuspecious = checkSuspecious;
    this.imageCancel = imageCancel;
    this.recyclerViewList = recyclerViewList;
    this.txtTitle = txtTitle;
  }

  /**
   * The subclass stores the theme, marks the binding dirty and schedules a rebind, so the colours
   * change on the next binding pass and not at once.
   */
  public abstract void setData(@Nullable ThemeConfig data);

  @Nullable
  public ThemeConfig getData() {
    return mData;
  }

  /**
   * Uses the default binding component and no parent, so the returned root is not attached to any
   * view.
   */
  @NonNull
  public static TypeFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the sheet is added to root at once; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static TypeFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the one below, with the layout id fixed to
   * type_filter_bottomsheet.
   */
  @NonNull
  @Deprecated
  public static TypeFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TypeFilterBottomsheetBinding>inflateInternal(inflater, R.layout.type_filter_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TypeFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TypeFilterBottomsheetBinding>inflateInternal(inflater, R.layout.type_filter_bottomsheet, null, false, component);
  }

  /**
   * The view passed in is expected to be the root of type_filter_bottomsheet, since bind resolves
   * it against that layout id.
   */
  public static TypeFilterBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TypeFilterBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (TypeFilterBottomsheetBinding)bind(component, view, R.layout.type_filter_bottomsheet);
  }
}
