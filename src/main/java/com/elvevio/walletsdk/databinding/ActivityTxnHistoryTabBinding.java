/*
 * Exposes the views of the transaction history screen, a tab strip over a ViewPager2 with a
 * loading layout, a no-transactions message and an included toolbar, together with the ThemeConfig
 * used to colour it. Inflation and binding all go through ViewDataBinding with
 * R.layout.activity_txn_history_tab, which creates ActivityTxnHistoryTabBindingImpl and hands its
 * looked-up views to this constructor.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public abstract class ActivityTxnHistoryTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loader;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ConstraintLayout tabConstraintBase;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView textViewNoTxn;

  /**
   * The included toolbar has its own binding object, so its views are reached through this field
   * and it is rebound together with this screen.
   */
  @NonNull
  public final LayoutCommonToolBarBinding toolBar;

  /**
   * Theme last given to setData, null until then; this screen's bindings do not pass it on to the
   * toolbar binding.
   */
  @Bindable
  public ThemeConfig mData;

  /**
   * The subclass passes 1 for _localFieldCount, the one observed child being the toolbar binding.
   */
  public ActivityTxnHistoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loader, ViewPager2 pager, ConstraintLayout tabConstraintBase,
      TabLayout tabLayout, MaterialTextView textViewNoTxn, LayoutCommonToolBarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loader = loader;
    this.pager = pager;
    this.tabConstraintBase = tabConstraintBase;
    this.tabLayout = tabLayout;
    this.textViewNoTxn = textViewNoTxn;
    this.toolBar = toolBar;
  }

  public abstract void setData(@Nullable ThemeConfig data);

  @Nullable
  public ThemeConfig getData() {
    return mData;
  }

  /**
   * Inflates with the default binding component; attachToRoot decides whether the screen is added
   * to root or only takes its layout params.
   */
  @NonNull
  public static ActivityTxnHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTxnHistoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTxnHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTxnHistoryTabBinding>inflateInternal(inflater, R.layout.activity_txn_history_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTxnHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTxnHistoryTabBinding>inflateInternal(inflater, R.layout.activity_txn_history_tab, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of creating new views.
   */
  public static ActivityTxnHistoryTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTxnHistoryTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTxnHistoryTabBinding)bind(component, view, R.layout.activity_txn_history_tab);
  }
}
