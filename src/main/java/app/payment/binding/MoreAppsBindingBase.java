/*
 * Abstract binding base that keeps the close image and the more-apps RecyclerView as final fields
 * set once by the constructor, and tracks no observable fields.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MoreAppsBindingBase extends ViewDataBinding {
    public final ImageView imageClose;
    public final RecyclerView recyclerMoreApps;

    public MoreAppsBindingBase(final Object o, final View view, final ImageView imageClose, final RecyclerView recyclerMoreApps) {
        super(o, view, 0);
        this.imageClose = imageClose;
        this.recyclerMoreApps = recyclerMoreApps;
    }
}
