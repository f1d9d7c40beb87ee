/*
 * Declares the typed view handles and theme variable for the date picker layout, and the static
 * entry points that inflate or bind it. Every inflate and bind overload funnels into the
 * deprecated variants taking a binding component, which call ViewDataBinding with
 * R.layout.date_picker; a subclass supplies setData.
 */
package com.elvevio.walletsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public abstract class DatePickerBinding extends ViewDataBinding {
  public final MaterialButton btnPay;

  public final DatePicker datePicker;

  public final ShapeableImageView imageClose;

  public final TextView textTitle;

  /**
   * Theme read by the subclass during binding; set it through setData so the change is flagged for
   * a rebind.
   */
  @Bindable
  public ThemeConfig mData;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * become public final handles.
   */
  public DatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPay, DatePicker datePicker, ShapeableImageView imageClose,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.datePicker = datePicker;
    this.imageClose = imageClose;
    this.textTitle = textTitle;
  }

  /**
   * Abstract so the concrete binding decides how a new theme is flagged and reaches the views.
   */
  public abstract void setData(ThemeConfig data);

  public ThemeConfig getData() {
    return mData;
  }

  public static DatePickerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is not attached to any ViewGroup.
   */
  public static DatePickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DatePickerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DatePickerBinding>inflateInternal(inflater, R.layout.date_picker, root, attachToRoot, component);
  }

  @Deprecated
  public static DatePickerBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DatePickerBinding>inflateInternal(inflater, R.layout.date_picker, null, false, component);
  }

  public static DatePickerBinding bind(View view) {
    // Wraps an already inflated date_picker tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DatePickerBinding bind(View view, Object component) {
    return (DatePickerBinding)bind(component, view, R.layout.date_picker);
  }
}
