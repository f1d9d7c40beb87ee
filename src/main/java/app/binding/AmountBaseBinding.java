package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

/**
 * Base of the wallet summary block (wallet_summary_block): the root is held as textView1, the six value texts as textView2 to textView7.
 */
public abstract class AmountBaseBinding extends ViewDataBinding {
    public final ConstraintLayout textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;

    @Bindable
    protected ThemeConfig viewModel;

    public AmountBaseBinding(Object bindingComponent, View root,
            ConstraintLayout textView1,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7) {
        super(bindingComponent, root, 0);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    public abstract void setViewModel(ThemeConfig viewmodel);

    /** The summary screen themes every block through this name. */
    public void setTheme(ThemeConfig theme) {
        setViewModel(theme);
    }
}
