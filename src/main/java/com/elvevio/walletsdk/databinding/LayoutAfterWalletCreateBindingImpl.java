/*
 * Binds the after-wallet-create layout to a ThemeConfig so that the track of the details switch
 * takes the theme's primary colour when checked. The constructor maps the inflated views into a
 * slot array, hands them to the superclass, and then marks everything dirty. setData or
 * setVariable stores a new config, sets a dirty bit and requests a rebind. executeBindings later
 * reads and clears those bits under the object lock and re-tints the track. The dirty flags are
 * the only state shared between the setters and executeBindings.
 */
package com.elvevio.walletsdk.databinding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public class LayoutAfterWalletCreateBindingImpl extends LayoutAfterWalletCreateBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings gets no include
     * information.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, covering slots 2 to 32. Slot 0 is the
     * root and slot 1 is the switch; neither is listed because mapBindings finds them by their
     * binding tags rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_rel_card, 2);
        sViewsWithIds.put(R.id.imageViewStatus, 3);
        sViewsWithIds.put(R.id.txt_card_status, 4);
        sViewsWithIds.put(R.id.textViewAvailBal, 5);
        sViewsWithIds.put(R.id.linearBalance, 6);
        sViewsWithIds.put(R.id.txt_top, 7);
        sViewsWithIds.put(R.id.txt_top_balance, 8);
        sViewsWithIds.put(R.id.imageViewReload, 9);
        sViewsWithIds.put(R.id.progressReload, 10);
        sViewsWithIds.put(R.id.linearBlock, 11);
        sViewsWithIds.put(R.id.txt_block_card, 12);
        sViewsWithIds.put(R.id.layout_blur, 13);
        sViewsWithIds.put(R.id.cardViewFav, 14);
        sViewsWithIds.put(R.id.img_card_logo, 15);
        sViewsWithIds.put(R.id.card_holder_name, 16);
        sViewsWithIds.put(R.id.card_number, 17);
        sViewsWithIds.put(R.id.imageViewCopy, 18);
        sViewsWithIds.put(R.id.txt_valid_thru, 19);
        sViewsWithIds.put(R.id.txt_card_expiry, 20);
        sViewsWithIds.put(R.id.txt_cvv, 21);
        sViewsWithIds.put(R.id.txt_cvv_value, 22);
        sViewsWithIds.put(R.id.txt_name, 23);
        sViewsWithIds.put(R.id.rel_wallet_options, 24);
        sViewsWithIds.put(R.id.relativeTopUp, 25);
        sViewsWithIds.put(R.id.relativeSub, 26);
        sViewsWithIds.put(R.id.textViewTop, 27);
        sViewsWithIds.put(R.id.textView100, 28);
        sViewsWithIds.put(R.id.textView200, 29);
        sViewsWithIds.put(R.id.layout_enter_amount, 30);
        sViewsWithIds.put(R.id.editTextAmt, 31);
        sViewsWithIds.put(R.id.imageViewAdd, 32);
    }

    // bit 0x1: data changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    public LayoutAfterWalletCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array size: the highest slot, 32, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private LayoutAfterWalletCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the superclass parameter
        // order, not slot order; for example, the first view passed is slot 16 (card_holder_name).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.EditText) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the binding tags that mapBindings used to find the root and the switch, once both
        // are held in fields.
        this.rootLayout.setTag(null);
        this.switchViewDetails.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings sees a non-zero flag and tints the switch even if
        // setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: the full-rebind bit replaces any bits already pending instead
                // of being added to them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted, and the value is cast to ThemeConfig; a value of another type
        // throws ClassCastException. Any other id returns false and changes nothing.
        if (BR.data == variableId) {
            setData((ThemeConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ThemeConfig Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending full-rebind bit. For example, 0x2 becomes 0x3, and both cases
            // pass the 0x3 test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags inside the lock means a setData that arrives
            // while binding runs sets a fresh bit, which schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeConfig data = mData;
        java.lang.String dataPrimaryColor = null;

        // 0x3 covers both bits, so either a data change (0x1) or a full rebind (0x2) gives a
        // non-zero result and rereads the colour.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no config set, dataPrimaryColor stays null.
                if (data != null) {
                    // read data.getPrimaryColor()
                    dataPrimaryColor = data.getPrimaryColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // grey track when unchecked, theme colour when checked
            try {
                // A negative attribute matches when that state is absent. ColorStateList uses the
                // first row that matches, so an unchecked switch gets row 0 and a checked switch
                // gets row 1.
                int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
                // With a primary colour of "#FF0000", the array becomes {grey, red}, so only a
                // checked track turns red.
                int[] colors = {Color.parseColor("#767676"), Color.parseColor(dataPrimaryColor)};
                // The track drawable is wrapped with DrawableCompat before tinting so that
                // setTintList works on it.
                DrawableCompat.setTintList(DrawableCompat.wrap(this.switchViewDetails.getTrackDrawable()),
                        new ColorStateList(states, colors));
            } catch (Exception e) {
                // The exception is caught, so a colour that cannot be parsed leaves the track tint
                // unchanged and executeBindings still returns normally.
                e.toString();
            }
        }
    }
}
