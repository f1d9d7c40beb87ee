/*
 * Holds a header layout's logo image and name text as public final fields, set once by the
 * constructor; subclasses supply all rebinding behavior.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AppHeaderBinding extends ViewDataBinding {

    public final ImageView appLogo;
    public final TextView appName;

    public AppHeaderBinding(Object source, View root, ImageView appLogo,
                     TextView appName) {
        super(source, root, 0);
        this.appLogo = appLogo;
        this.appName = appName;
    }

}
