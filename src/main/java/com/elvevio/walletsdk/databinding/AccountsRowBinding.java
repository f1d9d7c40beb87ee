/*
 * Holds typed references to each view of the accounts_row layout, plus the ThemeConfig the row is
 * coloured from. The layout is a payment row with a selection radio button, bank and card icons,
 * account and balance text, a CVV field and a pay button. Every static inflate and bind method
 * ends in ViewDataBinding with R.layout.accounts_row, which builds AccountsRowBindingImpl and
 * passes the views it found to this constructor. The view fields are final and set once, so a
 * binding always points at the same hierarchy, and callers push a theme through setData.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public abstract class AccountsRowBinding extends ViewDataBinding {
  @NonNull
  public final EditText cvvEdit;

  @NonNull
  public final ImageView iconCardAssciation;

  @NonNull
  public final ImageView imageViewBank;

  @NonNull
  public final ImageView imageViewNext;

  @NonNull
  public final CustomButtonV2 payBtn;

  @NonNull
  public final LinearLayout paybuttonlayout;

  @NonNull
  public final LinearLayout paylistMain;

  @NonNull
  public final LinearLayout paylistRow;

  @NonNull
  public final LinearLayout paylistSelf;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final MaterialRadioButton paymentSelect;

  @NonNull
  public final TextView textViewAcc;

  @NonNull
  public final TextView textViewBal;

  @NonNull
  public final TextView textViewBankName;

  @Bindable
  public ThemeConfig mData;

  /**
   * Receives the views already looked up and cast by the subclass, in that order; _localFieldCount
   * is the number of observed child objects, which the subclass passes as zero for this row.
   */
  public AccountsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText cvvEdit, ImageView iconCardAssciation, ImageView imageViewBank,
      ImageView imageViewNext, CustomButtonV2 payBtn, LinearLayout paybuttonlayout,
      LinearLayout paylistMain, LinearLayout paylistRow, LinearLayout paylistSelf,
      TextView paymentName, MaterialRadioButton paymentSelect, TextView textViewAcc,
      TextView textViewBal, TextView textViewBankName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvvEdit = cvvEdit;
    this.iconCardAssciation = iconCardAssciation;
    this.imageViewBank = imageViewBank;
    this.imageViewNext = imageViewNext;
    this.payBtn = payBtn;
    this.paybuttonlayout = paybuttonlayout;
    this.paylistMain = paylistMain;
    this.paylistRow = paylistRow;
    this.paylistSelf = paylistSelf;
    this.paymentName = paymentName;
    this.paymentSelect = paymentSelect;
    this.textViewAcc = textViewAcc;
    this.textViewBal = textViewBal;
    this.textViewBankName = textViewBankName;
  }

  /**
   * AccountsRowBindingImpl implements this by storing the theme and scheduling a rebind, so
   * colours change on the next binding pass rather than at once.
   */
  public abstract void setData(@Nullable ThemeConfig data);

  @Nullable
  public ThemeConfig getData() {
    return mData;
  }

  /**
   * Uses the app's default binding component; with attachToRoot false the parent only supplies
   * layout params and the row is not added to it.
   */
  @NonNull
  public static AccountsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountsRowBinding>inflateInternal(inflater, R.layout.accounts_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountsRowBinding>inflateInternal(inflater, R.layout.accounts_row, null, false, component);
  }

  /**
   * Wraps a view already inflated from accounts_row instead of inflating a new one.
   */
  public static AccountsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountsRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountsRowBinding)bind(component, view, R.layout.accounts_row);
  }
}
