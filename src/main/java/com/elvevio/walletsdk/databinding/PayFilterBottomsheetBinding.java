/*
 * Declares the binding for the pay-filter bottom sheet layout. It holds the sheet containers, the
 * pay-mode button, the close and cancel images, the apply row, a loader, the payment list and the
 * title texts as public final views. It also has a bindable ThemeConfig, mData, that subclasses
 * store through setData. The static inflate and bind overloads create or attach a binding for
 * R.layout.pay_filter_bottomsheet, and those without a component use DataBindingUtil's default.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public abstract class PayFilterBottomsheetBinding extends ViewDataBinding {
  @NonNull public final RelativeLayout bottomSheet;

  @NonNull public final NestedScrollView bottomSheetExpanded;

  @NonNull public final CustomButtonV2 buttonPayMode;

  @NonNull public final ImageView imageCancel;

  @NonNull public final ImageButton imageClose;

  @NonNull public final LinearLayout linearApply;

  @NonNull public final ProgressBar loader;

  @NonNull public final RecyclerView paymentList;

  @NonNull public final TextView txtSubTitle;

  @NonNull public final TextView txtTitle;

  @Bindable public ThemeConfig mData;

  /**
   * Stores the views in the order received; the subclass must pass each view to the matching
   * parameter.
   */
  public PayFilterBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomSheet, NestedScrollView bottomSheetExpanded,
      CustomButtonV2 buttonPayMode, ImageView imageCancel, ImageButton imageClose,
      LinearLayout linearApply, ProgressBar loader, RecyclerView paymentList, TextView txtSubTitle,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomSheetExpanded = bottomSheetExpanded;
    this.buttonPayMode = buttonPayMode;
    this.imageCancel = imageCancel;
    this.imageClose = imageClose;
    this.linearApply = linearApply;
    this.loader = loader;
    this.paymentList = paymentList;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Implementations must store the config in mData and request a rebind for it to take effect on
   * the views.
   */
  public abstract void setData(@Nullable ThemeConfig data);

  @Nullable
  public ThemeConfig getData() {
    // Returns the stored reference as is, or null if none has been set.
    return mData;
  }

  @NonNull
  public static PayFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PayFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<PayFilterBottomsheetBinding>inflateInternal(inflater, R.layout.pay_filter_bottomsheet, null, false, component);
  }

  @NonNull
  public static PayFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PayFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PayFilterBottomsheetBinding>inflateInternal(inflater, R.layout.pay_filter_bottomsheet, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static PayFilterBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static PayFilterBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from pay_filter_bottomsheet, because that layout id
    // drives the lookup.
    return (PayFilterBottomsheetBinding)bind(component, view, R.layout.pay_filter_bottomsheet);
  }
}
