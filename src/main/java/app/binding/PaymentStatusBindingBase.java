/*
 * Holds the root layout for a status-screen binding. The constructor also accepts four image views
 * and four text views but keeps only the root, and it passes 0 to ViewDataBinding because no local
 * fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentStatusBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public PaymentStatusBindingBase(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView tv1, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
    }
}
