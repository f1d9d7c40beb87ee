/*
 * Binds a layout whose views are found by resource id and tints the root layout's background from
 * the theme's text colour. Setting the theme config through setVariable, or calling invalidateAll,
 * sets dirty bits and asks for a rebind. executeBindings later reads and clears those bits under
 * the instance lock. If either bit is set, it applies the tint. Bit 1 marks a changed theme config
 * and bit 2 a full invalidation, and both lead to the same tint step.
 */
package app.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public final class AccountSelectBinding extends ThemeConfigBinding {

    /**
     * This is the only view whose appearance executeBindings changes, through its background tint.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 hold the two
     * tagged layouts and the ids take slots 2 to 17, which is why 18 is passed as the array size.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public AccountSelectBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, (IncludedLayouts) null, sViewsWithIds));
    }

    public AccountSelectBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view);
        // All bits are set so the object counts as dirty until invalidateAll replaces this value
        // with the full-invalidation bit.
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.txt_msg, 4);
        sViewsWithIds.put(R.id.linearSimSelection, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.relativeSelect, 7);
        sViewsWithIds.put(R.id.imageSim, 8);
        sViewsWithIds.put(R.id.textViewSim1, 9);
        sViewsWithIds.put(R.id.textProvider, 10);
        sViewsWithIds.put(R.id.cardViewSec, 11);
        sViewsWithIds.put(R.id.relativeSelectSec, 12);
        sViewsWithIds.put(R.id.imageSimSec, 13);
        sViewsWithIds.put(R.id.textViewSim1Sec, 14);
        sViewsWithIds.put(R.id.textProviderSec, 15);
        sViewsWithIds.put(R.id.txt_submsg, 16);
        sViewsWithIds.put(R.id.btn_continue, 17);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the theme config, is accepted; any other id returns false so the
        // caller knows it was not handled.
        if (1 != variableId) {
            return false;
        }
        this.themeConfig = (ThemeConfig) variable;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of the @Bindable themeConfig property that it changed, before the rebind
        // is requested.
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        Integer num;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Reading and clearing the flags in one locked step means a change that arrives during
            // binding sets a fresh bit and causes another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        ThemeConfig themeConfig = this.themeConfig;
        // Mask 3 covers both bits, so after invalidateAll the flags are 2 and 2 & 3 = 2, and the
        // colour is parsed again.
        if ((j & 3) != 0) {
            num = Integer.valueOf(Color.parseColor(themeConfig != null ? themeConfig.getTextColor() : null));
        } else {
            num = null;
        }
        // setBackgroundTintList exists from API 21 on, so builds running on older platforms skip
        // the tint.
        if ((j & 3) != 0 && getBuildSdkInt() >= 21) {
            this.rootLayout.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(num)));
        }
    }

}
