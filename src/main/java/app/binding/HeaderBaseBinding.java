/*
 * Base binding for a header layout that exposes its ConstraintLayout root and three text views
 * named for title, subtitle and amount. It declares no variable and observes no local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class HeaderBaseBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.TextView amountText;

  public final android.widget.TextView titleText;

  public final android.widget.TextView subtitleText;

  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  public HeaderBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout headerLayout, TextView titleText, TextView subtitleText,
      TextView amountText) {
    super(_bindingComponent, _root, 0);
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
  }
}
