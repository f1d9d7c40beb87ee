/*
 * Declares the binding for the txn_filter layout: its MaterialButton, its MaterialCheckBox, and
 * the ThemeConfig variable that a subclass applies. Every static inflate and bind overload goes to
 * ViewDataBinding.inflateInternal or bind with R.layout.txn_filter. When the caller gives no
 * component, the default DataBindingComponent is used, and the result is cast to this type.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public abstract class TxnFilterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialCheckBox checkBox;

  /**
   * Written only by the subclass's setData; stays null until the first call.
   */
  @Bindable
  public ThemeConfig mData;

  /**
   * _localFieldCount is the number of observed fields, passed unchanged to ViewDataBinding.
   */
  public TxnFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, MaterialCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.checkBox = checkBox;
  }

  public abstract void setData(@Nullable ThemeConfig data);

  @Nullable
  public ThemeConfig getData() {
    return mData;
  }

  @NonNull
  public static TxnFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout params even when attachToRoot is false; passing
    // true also adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TxnFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TxnFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TxnFilterBinding>inflateInternal(inflater, R.layout.txn_filter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TxnFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets default layout params and the caller must add the
    // view to a container.
    return ViewDataBinding.<TxnFilterBinding>inflateInternal(inflater, R.layout.txn_filter, null, false, component);
  }

  public static TxnFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TxnFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated txn_filter layout for this lookup to yield this
    // binding type.
    return (TxnFilterBinding)bind(component, view, R.layout.txn_filter);
  }
}
