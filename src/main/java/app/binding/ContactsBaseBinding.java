/*
 * Declares the views of a contacts layout: two icons, a container and an included checkable row
 * binding. It also holds the bound theme in mViewModel, which the subclass reads when it rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;

import app.theme.ThemeConfig;

public abstract class ContactsBaseBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView leftIcon;

  public final androidx.appcompat.widget.AppCompatImageView rightIcon;

  public final CheckableRowBinding contactRow;

  public final android.widget.LinearLayout container;

  @Bindable
  public ThemeConfig mViewModel;

  public ContactsBaseBinding(Object _bindingComponent, View _root,
      LinearLayout container, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      CheckableRowBinding contactRow) {
    // One local field is observed, the included contactRow binding, which
    // ContactsBinding.onFieldChange handles as field 0.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.contactRow = contactRow;
  }
}
