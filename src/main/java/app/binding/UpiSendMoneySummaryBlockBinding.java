/*
 * Keeps typed references to a data-bound send-money summary layout: its root ConstraintLayout, 26
 * TextViews and a ThemeConfig variable. The constructor stores each view once in a final field.
 * The theme arrives through setModel, and setTheme forwards to it, so this block can be themed
 * with the same call ScreenBinding takes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

/**
 * Base of the UPI send money block (upi_send_money_summary_block): the root is held as label1, the 26 texts as label2 to label27.
 */
public abstract class UpiSendMoneySummaryBlockBinding extends ViewDataBinding {
    /**
     * label1 is a ConstraintLayout, unlike label2 to label27, which are all TextViews; it is a
     * separate parameter from the root View handed to super.
     */
    public final ConstraintLayout label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final TextView label10;
    public final TextView label11;
    public final TextView label12;
    public final TextView label13;
    public final TextView label14;
    public final TextView label15;
    public final TextView label16;
    public final TextView label17;
    public final TextView label18;
    public final TextView label19;
    public final TextView label20;
    public final TextView label21;
    public final TextView label22;
    public final TextView label23;
    public final TextView label24;
    public final TextView label25;
    public final TextView label26;
    public final TextView label27;

    /**
     * Named model but typed ThemeConfig; it is bindable so the layout can be notified when a
     * subclass's setModel stores it, since this class never assigns it.
     */
    @Bindable
    protected ThemeConfig model;

    /**
     * Parameters are assigned by position, label2 through label27 in order; since all 26 share the
     * TextView type, a swapped pair compiles but attaches the wrong view.
     */
    public UpiSendMoneySummaryBlockBinding(Object bindingComponent, View root,
            ConstraintLayout label1,
            TextView label2,
            TextView label3,
            TextView label4,
            TextView label5,
            TextView label6,
            TextView label7,
            TextView label8,
            TextView label9,
            TextView label10,
            TextView label11,
            TextView label12,
            TextView label13,
            TextView label14,
            TextView label15,
            TextView label16,
            TextView label17,
            TextView label18,
            TextView label19,
            TextView label20,
            TextView label21,
            TextView label22,
            TextView label23,
            TextView label24,
            TextView label25,
            TextView label26,
            TextView label27) {
        // 0 observable local fields, so no change listeners are set up for the model variable
        // through this base.
        super(bindingComponent, root, 0);
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
        this.label20 = label20;
        this.label21 = label21;
        this.label22 = label22;
        this.label23 = label23;
        this.label24 = label24;
        this.label25 = label25;
        this.label26 = label26;
        this.label27 = label27;
    }

    /**
     * The parameter is spelled odel as it stands; this abstract setter is where a ThemeConfig
     * actually enters the binding.
     */
    public abstract void setModel(ThemeConfig odel);

    /** The summary screen themes every block through this name. */
    public void setTheme(ThemeConfig theme) {
        // Pure delegation with no extra work, so setTheme and setModel given the same theme have
        // the same effect.
        setModel(theme);
    }
}
