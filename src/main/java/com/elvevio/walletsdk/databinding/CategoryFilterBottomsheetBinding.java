/*
 * Holds the views of a category filter bottom sheet, along with the ThemeConfig used to style it.
 * The sheet has a title, a cancel icon, a scroll view with category buttons and a confirm button.
 * The static inflate and bind methods hand R.layout.category_filter_bottomsheet to
 * ViewDataBinding, which builds the concrete binding and fills these final fields once through the
 * constructor. Callers then use the view fields directly and apply a theme with setData.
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

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;
import com.google.android.material.button.MaterialButton;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public abstract class CategoryFilterBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final MaterialButton buttonAllCategory;

  @NonNull
  public final CustomButtonV2 buttonCategorySelect;

  @NonNull
  public final MaterialButton buttonClothing;

  @NonNull
  public final MaterialButton buttonFailed;

  @NonNull
  public final MaterialButton buttonFood;

  @NonNull
  public final MaterialButton buttonOthers;

  @NonNull
  public final MaterialButton buttonUtilties;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final NestedScrollView nestedScrollExpanded;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  public ThemeConfig mData;

  /**
   * Views arrive already resolved and typed from the concrete subclass; _localFieldCount tells
   * ViewDataBinding how many child objects it observes.
   */
  public CategoryFilterBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheet, MaterialButton buttonAllCategory,
      CustomButtonV2 buttonCategorySelect, MaterialButton buttonClothing,
      MaterialButton buttonFailed, MaterialButton buttonFood, MaterialButton buttonOthers,
      MaterialButton buttonUtilties, ImageView imageCancel, NestedScrollView nestedScrollExpanded,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.buttonAllCategory = buttonAllCategory;
    this.buttonCategorySelect = buttonCategorySelect;
    this.buttonClothing = buttonClothing;
    this.buttonFailed = buttonFailed;
    this.buttonFood = buttonFood;
    this.buttonOthers = buttonOthers;
    this.buttonUtilties = buttonUtilties;
    this.imageCancel = imageCancel;
    this.nestedScrollExpanded = nestedScrollExpanded;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract so the concrete subclass can record the theme and schedule its own rebind.
   */
  public abstract void setData(@Nullable ThemeConfig data);

  @Nullable
  public ThemeConfig getData() {
    return mData;
  }

  /**
   * Uses DataBindingUtil's default component and passes the parent and attach choice straight
   * through.
   */
  @NonNull
  public static CategoryFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are dropped
   * until the sheet is added to a container.
   */
  @NonNull
  public static CategoryFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component variants are deprecated; they take an explicit binding component instead of the
   * default one.
   */
  @NonNull
  @Deprecated
  public static CategoryFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryFilterBottomsheetBinding>inflateInternal(inflater, R.layout.category_filter_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CategoryFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryFilterBottomsheetBinding>inflateInternal(inflater, R.layout.category_filter_bottomsheet, null, false, component);
  }

  public static CategoryFilterBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated sheet view to a new binding object instead of inflating.
   */
  @Deprecated
  public static CategoryFilterBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CategoryFilterBottomsheetBinding)bind(component, view, R.layout.category_filter_bottomsheet);
  }
}
