/*
 * Binds a sheet layout of 29 view slots and themes its header. The constructor hands eighteen
 * views to PaymentSheetBinding, keeps the toolbar and header layout in its own fields, and starts
 * a full pass. setTheme and setVariable store a ThemeConfig and set dirty bit 1L, and
 * invalidateAll sets bit 2L. executeBindings parses only the text color, using it to paint the
 * toolbar background and, from API 21, tint the header layout.
 */
package app.payment.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public final class PaymentSheetBindingImpl extends PaymentSheetBinding  {

    /**
     * Ids here fill slots 3 to 28; slots 0 to 2 are the root, the toolbar and the header layout,
     * found through their layout tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.cancelBtn, 4);
        sViewsWithIds.put(R.id.txt_titlebar, 5);
        sViewsWithIds.put(R.id.bottomSheet, 6);
        sViewsWithIds.put(R.id.topBar, 7);
        sViewsWithIds.put(R.id.titleLayout, 8);
        sViewsWithIds.put(R.id.chosePayLayout, 9);
        sViewsWithIds.put(R.id.txt_choose, 10);
        sViewsWithIds.put(R.id.txt_payment_mode, 11);
        sViewsWithIds.put(R.id.payAmountLayout, 12);
        sViewsWithIds.put(R.id.totalAmount, 13);
        sViewsWithIds.put(R.id.lay_info_tpv, 14);
        sViewsWithIds.put(R.id.txt_tpv_info, 15);
        sViewsWithIds.put(R.id.offersTxt, 16);
        sViewsWithIds.put(R.id.layout_promo, 17);
        sViewsWithIds.put(R.id.iconPromo, 18);
        sViewsWithIds.put(R.id.promo_name_txt, 19);
        sViewsWithIds.put(R.id.icon_navigate, 20);
        sViewsWithIds.put(R.id.payMethodTxt, 21);
        sViewsWithIds.put(R.id.layout_load_pay, 22);
        sViewsWithIds.put(R.id.chk_box_wallet, 23);
        sViewsWithIds.put(R.id.payment_name, 24);
        sViewsWithIds.put(R.id.iconCardAssciation, 25);
        sViewsWithIds.put(R.id.payment_lst, 26);
        sViewsWithIds.put(R.id.bank_list, 27);
        sViewsWithIds.put(R.id.extraSpace, 28);
    }

    /**
     * Assigned from slot 2 and tinted with the theme's text color from API 21.
     */
    public final LinearLayout headerLayout;
    /**
     * Assigned from slot 1; each pass that sees a dirty bit replaces its background with a
     * ColorDrawable of the text color.
     */
    public final MaterialToolbar toolbar;

    public long mDirtyFlags;

    public PaymentSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }


    public PaymentSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: for example, slot 3 is
        // the AppBarLayout, slot 27 a RecyclerView and slot 28 a plain View.
        super(bindingComponent, root, (AppBarLayout) bindings[3], (RecyclerView) bindings[27], (ImageButton) bindings[4], (CheckBox) bindings[23], (LinearLayout) bindings[9], (View) bindings[28], (LinearLayout) bindings[14], (LinearLayout) bindings[22], (LinearLayout) bindings[12], (TextView) bindings[21], (RecyclerView) bindings[26], (TextView) bindings[24], (View) bindings[7], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[15]);
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Both fields are final and are set after super, before invalidateAll schedules the first
        // pass that reads them.
        this.headerLayout = (LinearLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.toolbar = (MaterialToolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled; other ids return false and leave the theme and flags unchanged.
        if (1 == variableId) {
            setTheme((ThemeConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTheme(ThemeConfig theme) {
        this.theme = theme;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Listeners on property 1 are told of the new theme before requestRebind schedules the
        // pass.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int themeGetTextColorGetColor = 0;
        String themeGetTextColor = null;
        // Copying then clearing the flags under the lock means a setTheme arriving during the pass
        // sets a fresh bit that survives for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeConfig theme = this.theme;
        if ((dirtyFlags & 3) != 0) {
            if (theme != null) {
                themeGetTextColor = theme.getTextColor();
            }
            // Example: a text color of "#336699" parses to 0xFF336699, and that one int serves
            // both the toolbar drawable and the header tint list.
            themeGetTextColorGetColor = Color.parseColor(themeGetTextColor);
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(themeGetTextColorGetColor));
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.headerLayout.setBackgroundTintList(Converters.convertColorToColorStateList(themeGetTextColorGetColor));
            }
        }
    }

}
