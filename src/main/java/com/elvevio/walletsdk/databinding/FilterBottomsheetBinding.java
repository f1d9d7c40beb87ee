/*
 * Holds typed handles to the ten views of the filter bottom sheet layout and offers static ways to
 * inflate it or bind an existing view tree. It declares no bindable variable, so callers only read
 * the view fields. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which delegate to ViewDataBinding with R.layout.filter_bottomsheet.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.elvevio.walletsdk.R;

public abstract class FilterBottomsheetBinding extends ViewDataBinding {
  public final ConstraintLayout filterSheet;

  public final GridLayout gridHead;

  public final ImageView imageViewBack;

  public final ShapeableImageView imgAccept;

  public final ShapeableImageView imgDecline;

  public final RecyclerView recyclerViewList;

  public final AppCompatTextView textViewClear;

  public final MaterialTextView textViewInstru;

  public final AppCompatTextView textViewTitle;

  public final View viewSperator;

  /**
   * Arguments arrive in the order the subclass reads them from its bindings array, for example
   * filterSheet from slot 0 and gridHead from slot 5; swapping two of the same type would compile
   * but bind the wrong views.
   */
  public FilterBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout filterSheet, GridLayout gridHead, ImageView imageViewBack,
      ShapeableImageView imgAccept, ShapeableImageView imgDecline, RecyclerView recyclerViewList,
      AppCompatTextView textViewClear, MaterialTextView textViewInstru,
      AppCompatTextView textViewTitle, View viewSperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterSheet = filterSheet;
    this.gridHead = gridHead;
    this.imageViewBack = imageViewBack;
    this.imgAccept = imgAccept;
    this.imgDecline = imgDecline;
    this.recyclerViewList = recyclerViewList;
    this.textViewClear = textViewClear;
    this.textViewInstru = textViewInstru;
    this.textViewTitle = textViewTitle;
    this.viewSperator = viewSperator;
  }

  /**
   * With attachToRoot true the inflated sheet is added to root; with false root only supplies
   * layout parameters.
   */
  public static FilterBottomsheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FilterBottomsheetBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the sheet comes back detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterBottomsheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FilterBottomsheetBinding>inflateInternal(inflater, R.layout.filter_bottomsheet, root, attachToRoot, component);
  }

  @Deprecated
  public static FilterBottomsheetBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FilterBottomsheetBinding>inflateInternal(inflater, R.layout.filter_bottomsheet, null, false, component);
  }

  /**
   * Wraps an already inflated filter_bottomsheet tree instead of inflating a new one.
   */
  public static FilterBottomsheetBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterBottomsheetBinding bind(View view, Object component) {
    return (FilterBottomsheetBinding)bind(component, view, R.layout.filter_bottomsheet);
  }
}
