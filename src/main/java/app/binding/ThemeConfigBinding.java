/*
 * Base for bindings that take a ThemeConfig. The field is @Bindable, so a subclass can announce
 * its replacement through notifyPropertyChanged, as AccountSelectBinding does with property id 1.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

public abstract class ThemeConfigBinding extends ViewDataBinding {

    @Bindable
    public ThemeConfig themeConfig;


    public ThemeConfigBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
