/*
 * Declares the binding for the common toolbar layout, which holds the back image, the toolbar
 * container and the name text as public final view fields. Its static inflate and bind methods
 * create or attach an instance for R.layout.layout_common_tool_bar through ViewDataBinding's
 * internal helpers. Each overload without a component fills in DataBindingUtil's default
 * component.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.elvevio.walletsdk.R;

public abstract class LayoutCommonToolBarBinding extends ViewDataBinding {
  @NonNull public final ImageView imageViewBack;

  @NonNull public final RelativeLayout relativeToolbar;

  @NonNull public final MaterialTextView tvName;

  /**
   * The views arrive already resolved; the constructor only passes the root and field count to
   * ViewDataBinding and stores the three views.
   */
  public LayoutCommonToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewBack, RelativeLayout relativeToolbar, MaterialTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBack = imageViewBack;
    this.relativeToolbar = relativeToolbar;
    this.tvName = tvName;
  }

  @NonNull
  public static LayoutCommonToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LayoutCommonToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot mean the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<LayoutCommonToolBarBinding>inflateInternal(inflater, R.layout.layout_common_tool_bar, null, false, component);
  }

  @NonNull
  public static LayoutCommonToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LayoutCommonToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonToolBarBinding>inflateInternal(inflater, R.layout.layout_common_tool_bar, root, attachToRoot, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one.
   */
  public static LayoutCommonToolBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static LayoutCommonToolBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_common_tool_bar, since the
    // layout id is passed to the lookup.
    return (LayoutCommonToolBarBinding)bind(component, view, R.layout.layout_common_tool_bar);
  }
}
