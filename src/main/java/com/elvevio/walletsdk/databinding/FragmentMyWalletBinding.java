/*
 * Declares typed handles for the wallet screen layout, namely two RelativeLayouts, two
 * FrameLayouts, an ImageView, a ProgressBar and a TextView, plus a bindable ThemeConfig. A
 * subclass implements setData to apply the theme. The static inflate and bind overloads pass
 * DataBindingUtil's default component down to ViewDataBinding with R.layout.fragment_my_wallet.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public abstract class FragmentMyWalletBinding extends ViewDataBinding {
  public final RelativeLayout backLayout;

  public final FrameLayout cardFragmentContainer;

  public final ImageView imgActionBack;

  public final ProgressBar loader;

  public final FrameLayout recentTxnsFragmentContainer;

  public final RelativeLayout rootLayout;

  public final TextView txtToolBar;

  /**
   * Written through the subclass's setData; reading it gives the last theme set, or null before
   * any.
   */
  @Bindable
  public ThemeConfig mData;

  /**
   * The view arguments must arrive in this declared order, since several share a type and a swap
   * would still compile.
   */
  public FragmentMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backLayout, FrameLayout cardFragmentContainer, ImageView imgActionBack,
      ProgressBar loader, FrameLayout recentTxnsFragmentContainer, RelativeLayout rootLayout,
      TextView txtToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.cardFragmentContainer = cardFragmentContainer;
    this.imgActionBack = imgActionBack;
    this.loader = loader;
    this.recentTxnsFragmentContainer = recentTxnsFragmentContainer;
    this.rootLayout = rootLayout;
    this.txtToolBar = txtToolBar;
  }

  /**
   * Abstract so the concrete binding decides how a new theme is flagged and reaches the views.
   */
  public abstract void setData(ThemeConfig data);

  public ThemeConfig getData() {
    return mData;
  }

  public static FragmentMyWalletBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyWalletBinding inflate(LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyWalletBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component argument is a DataBindingComponent passed as Object; the non-deprecated
    // overloads supply the default one.
    return ViewDataBinding.<FragmentMyWalletBinding>inflateInternal(inflater, R.layout.fragment_my_wallet, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentMyWalletBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentMyWalletBinding>inflateInternal(inflater, R.layout.fragment_my_wallet, null, false, component);
  }

  public static FragmentMyWalletBinding bind(View view) {
    // Wraps an existing fragment_my_wallet root instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyWalletBinding bind(View view, Object component) {
    return (FragmentMyWalletBinding)bind(component, view, R.layout.fragment_my_wallet);
  }
}
