/*
 * Declares the binding for the txn_history_row_item layout. It exposes the row container, profile
 * image, circular profile text, the description and amount groups, and the description, card,
 * amount, failed, tag and retry text views, plus a ThemeConfig variable. A subclass receives the
 * mapped views through the constructor and implements setData. The static inflate and bind
 * overloads all go to ViewDataBinding with R.layout.txn_history_row_item and use the default
 * DataBindingComponent when the caller gives none.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelix.elvevio.wibmouicomponents.contacts.CircleTextView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public abstract class TxnHistoryRowItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout linearAmt;

  @NonNull
  public final LinearLayout linearDesc;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textCard;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textFailed;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final CircleTextView txtProfile;

  @NonNull
  public final TextView txtRetry;

  /**
   * Stays null until the subclass's setData stores a config.
   */
  @Bindable
  public ThemeConfig mData;

  /**
   * The subclass must pass its mapped views in exactly this order. Seven of them are TextView, so
   * a swap would compile but bind the wrong views without any error.
   */
  public TxnHistoryRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, CircleImageView imgProfile, LinearLayout linearAmt,
      LinearLayout linearDesc, TextView textAmount, TextView textCard, TextView textDesc,
      TextView textFailed, TextView textTag, CircleTextView txtProfile, TextView txtRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imgProfile = imgProfile;
    this.linearAmt = linearAmt;
    this.linearDesc = linearDesc;
    this.textAmount = textAmount;
    this.textCard = textCard;
    this.textDesc = textDesc;
    this.textFailed = textFailed;
    this.textTag = textTag;
    this.txtProfile = txtProfile;
    this.txtRetry = txtRetry;
  }

  /**
   * Implementations store the value in mData and schedule a rebind.
   */
  public abstract void setData(@Nullable ThemeConfig data);

  @Nullable
  public ThemeConfig getData() {
    return mData;
  }

  @NonNull
  public static TxnHistoryRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot true also adds the row to root. RecyclerView
    // rows are normally inflated with false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TxnHistoryRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TxnHistoryRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the row layout id fixed.
    return ViewDataBinding.<TxnHistoryRowItemBinding>inflateInternal(inflater, R.layout.txn_history_row_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TxnHistoryRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets default layout params.
    return ViewDataBinding.<TxnHistoryRowItemBinding>inflateInternal(inflater, R.layout.txn_history_row_item, null, false, component);
  }

  public static TxnHistoryRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TxnHistoryRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view that is the root of an inflated txn_history_row_item layout.
    return (TxnHistoryRowItemBinding)bind(component, view, R.layout.txn_history_row_item);
  }
}
