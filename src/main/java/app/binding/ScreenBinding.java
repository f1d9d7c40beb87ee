/*
 * Holds, for a data-bound summary layout, direct references to its two Group views, its
 * ConstraintLayout and 24 TextViews, plus the ThemeConfig variable the layout binds against. A
 * concrete subclass builds it by passing every view into the constructor, and setTheme later hands
 * over the theme that the bound expressions read. The view fields are final and set once, so the
 * references never change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

/**
 * Base of the UPI QR summary block (upi_qr_summary_block): the two groups, the root, and textViewN for the text tagged binding_N.
 */
public abstract class ScreenBinding extends ViewDataBinding {
    /**
     * Both groups are ConstraintLayout Group helpers, so changing the visibility of one shows or
     * hides every view it references at once.
     */
    public final Group groupAdditional;
    public final Group groupTip;
    public final ConstraintLayout rootLayout;
    /**
     * The TextView fields are not in numeric order; their order matches the constructor's
     * parameters, which are assigned by position.
     */
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView10;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView9;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    public final TextView textView23;
    public final TextView textView24;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView5;
    public final TextView textView6;

    /**
     * Marked bindable so the layout's expressions can be notified when a new theme is stored; this
     * class never assigns it, and a subclass's setTheme does.
     */
    @Bindable
    protected ThemeConfig theme;

    /**
     * Every parameter after root is stored unchanged in the field of the same name; because all 24
     * TextView parameters share one type, passing two of them in swapped order still compiles but
     * wires the wrong view to the field.
     */
    public ScreenBinding(Object bindingComponent, View root,
            Group groupAdditional,
            Group groupTip,
            ConstraintLayout rootLayout,
            TextView textView15,
            TextView textView16,
            TextView textView17,
            TextView textView18,
            TextView textView10,
            TextView textView13,
            TextView textView14,
            TextView textView7,
            TextView textView8,
            TextView textView1,
            TextView textView2,
            TextView textView9,
            TextView textView19,
            TextView textView20,
            TextView textView21,
            TextView textView22,
            TextView textView23,
            TextView textView24,
            TextView textView3,
            TextView textView4,
            TextView textView11,
            TextView textView12,
            TextView textView5,
            TextView textView6) {
        // The last argument is the count of observable local fields; 0 means no variable is
        // watched for changes through this base.
        super(bindingComponent, root, 0);
        this.groupAdditional = groupAdditional;
        this.groupTip = groupTip;
        this.rootLayout = rootLayout;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView10 = textView10;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView9 = textView9;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    /**
     * Implemented by the concrete binding; it is the one method this class declares for supplying
     * the theme.
     */
    public abstract void setTheme(ThemeConfig theme);
}
