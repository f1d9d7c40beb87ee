/*
 * Applies a ThemeConfig to the date picker layout: the pay button gets the primary color as
 * background tint, while the inner ConstraintLayout tint and the DatePicker background take the
 * text color. Construction maps six view slots, stores the two layouts the base class lacks,
 * clears tags and marks all dirty. setData sets bit 0 and requests a rebind; executeBindings
 * snapshots and clears the bits under the lock before parsing and applying the colors.
 */
package com.elvevio.walletsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public class DatePickerBindingImpl extends DatePickerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the title and close image are found by id, in slots 4 and 5; slots 0 to 3 are the tagged
   * views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.textTitle, 4);
    sViewsWithIds.put(R.id.imageClose, 5);
  }

  // views
  private final ConstraintLayout mboundView0;

  private final ConstraintLayout mboundView1;

  public DatePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots, indices 0 to 5, covering the four tagged views and the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.DatePicker) bindings[2]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.btnPay.setTag(null);
    this.datePicker.setTag(null);
    // The root and inner ConstraintLayout are not base-class fields, so they are kept here; only
    // mboundView1 is tinted later.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 means rebind everything; it replaces the initial all-ones value.
        mDirtyFlags = 0b10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Returns false for any id other than BR.data, leaving state untouched.
    if (BR.data == variableId) {
      setData((ThemeConfig) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(ThemeConfig Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0b1L;
    }
    // Observers of the data property hear of the change before the rebind is scheduled.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing together under the lock means a setData racing with binding leaves its
    // bit set for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemeConfig data = mData;
    java.lang.String dataPrimaryColor = null;
    java.lang.String dataTextColor = null;
    int primaryColor = 0;
    int textColor = 0;

    // Runs on either dirty bit; Color.parseColor accepts strings like "#RRGGBB" and throws
    // IllegalArgumentException on an unknown color.
    if ((dirtyFlags & 0b11L) != 0) {

      if (data != null) {
        // read data.getPrimaryColor()
        dataPrimaryColor = data.getPrimaryColor();
        // read data.getTextColor()
        dataTextColor = data.getTextColor();
      }

      // read Color.parseColor(data.getPrimaryColor())
      primaryColor = android.graphics.Color.parseColor(dataPrimaryColor);
      // read Color.parseColor(data.getTextColor())
      textColor = android.graphics.Color.parseColor(dataTextColor);
    }
    if ((dirtyFlags & 0b11L) != 0) {

      // Background tints need API 21; below that only the DatePicker background is set.
      if (getBuildSdkInt() >= 21) {
        btnPay.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(primaryColor));
        mboundView1.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(textColor));
      }
      // The text color is wrapped in a drawable, so for example "#FFFFFF" gives the DatePicker a
      // solid white background.
      ViewBindingAdapter.setBackground(datePicker, androidx.databinding.adapters.Converters.convertColorToDrawable(textColor));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
  flag mapping end*/
}
