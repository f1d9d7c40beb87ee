/*
 * Gives the wallet screen's root LinearLayout and the FragmentContainerView that hosts its
 * navigation, plus the ThemeConfig that colours the root. Every inflate and bind path ends in
 * ViewDataBinding with R.layout.activity_wallet, which builds ActivityWalletBindingImpl and passes
 * in the two views.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public abstract class ActivityWalletBinding extends ViewDataBinding {
  /**
   * Container the screen's fragments are shown in; this binding only holds the reference.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Theme last given to setData; null until then.
   */
  @Bindable
  public ThemeConfig mData;

  public ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.rootLayout = rootLayout;
  }

  public abstract void setData(@Nullable ThemeConfig data);

  @Nullable
  public ThemeConfig getData() {
    return mData;
  }

  /**
   * With attachToRoot true the inflated screen is added to root straight away; with false root
   * only lends its layout params.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  /**
   * Wraps an already inflated activity_wallet view using the default component.
   */
  public static ActivityWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
  }
}
