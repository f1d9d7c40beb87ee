/*
 * Holds a title text view and a done button for a layout, plus the bound theme in mViewModel.
 * Subclasses pull both views from the inflated layout and apply the theme to them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;
import com.google.android.material.textview.MaterialTextView;

import app.theme.ThemeConfig;

public abstract class ButtonTextBaseBinding extends androidx.databinding.ViewDataBinding {
  public final com.google.android.material.textview.MaterialTextView titleView;

  public final com.meltelix.elvevio.wibmouicomponents.CustomButtonV2 doneButton;

  @Bindable
  public ThemeConfig mViewModel;

  public ButtonTextBaseBinding(Object _bindingComponent, View _root,
      MaterialTextView titleView, CustomButtonV2 doneButton) {
    // Zero is the count of observed local fields, since this binding watches no observable
    // objects.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.doneButton = doneButton;
  }
}
