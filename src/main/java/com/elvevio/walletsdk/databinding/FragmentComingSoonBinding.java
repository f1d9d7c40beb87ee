/*
 * Exposes the coming-soon layout's root ConstraintLayout as a typed field and offers static
 * inflate and bind helpers for R.layout.fragment_coming_soon. The overloads without a component
 * supply DataBindingUtil's default and forward to the deprecated overloads, which call
 * ViewDataBinding.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public abstract class FragmentComingSoonBinding extends ViewDataBinding {
  public final ConstraintLayout comingSoonFragmentConstraint;

  /**
   * Stores the root passed in by the subclass; no bindable variable is declared here.
   */
  public FragmentComingSoonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout comingSoonFragmentConstraint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comingSoonFragmentConstraint = comingSoonFragmentConstraint;
  }

  public static FragmentComingSoonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentComingSoonBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComingSoonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentComingSoonBinding>inflateInternal(inflater, R.layout.fragment_coming_soon, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentComingSoonBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentComingSoonBinding>inflateInternal(inflater, R.layout.fragment_coming_soon, null, false, component);
  }

  public static FragmentComingSoonBinding bind(View view) {
    // Binds an existing fragment_coming_soon root rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComingSoonBinding bind(View view, Object component) {
    return (FragmentComingSoonBinding)bind(component, view, R.layout.fragment_coming_soon);
  }
}
