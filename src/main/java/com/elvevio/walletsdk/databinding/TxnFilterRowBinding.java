/*
 * Declares the binding for the txn_filter_row layout: two check boxes, a LinearLayout and the item
 * MaterialTextView. Each is held in a final field set once by the constructor. It has no bindable
 * variable, so callers read and change these views directly. The static inflate and bind overloads
 * go to ViewDataBinding with R.layout.txn_filter_row and use the default component when the caller
 * gives none.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.elvevio.walletsdk.R;

public abstract class TxnFilterRowBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkCheck;

  @NonNull
  public final CheckBox chkUnCheck;

  @NonNull
  public final LinearLayout linearBelow;

  @NonNull
  public final MaterialTextView textViewItem;

  /**
   * The subclass passes the views already cast from its mapped array. Two arguments are both
   * CheckBox, so swapping them would still compile but would connect the wrong views.
   */
  public TxnFilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkCheck, CheckBox chkUnCheck, LinearLayout linearBelow,
      MaterialTextView textViewItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkCheck = chkCheck;
    this.chkUnCheck = chkUnCheck;
    this.linearBelow = linearBelow;
    this.textViewItem = textViewItem;
  }

  @NonNull
  public static TxnFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater: root supplies layout params, and true
    // also attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TxnFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TxnFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TxnFilterRowBinding>inflateInternal(inflater, R.layout.txn_filter_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TxnFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must add the returned root view to a container.
    return ViewDataBinding.<TxnFilterRowBinding>inflateInternal(inflater, R.layout.txn_filter_row, null, false, component);
  }

  public static TxnFilterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TxnFilterRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view that is the root of an inflated txn_filter_row layout.
    return (TxnFilterRowBinding)bind(component, view, R.layout.txn_filter_row);
  }
}
