/*
 * Colours the retry text of a transaction history row from the ThemeConfig text colour. The
 * constructor maps 11 views: the root ConstraintLayout in slot 0, the retry text in tagged slot 1
 * and the rest by id in slots 2 to 10. It clears the two tags and then invalidates. setData, or
 * setVariable with BR.data, sets bit 0x1 and schedules a rebind. executeBindings takes and clears
 * the flags under the lock, then parses the colour and applies it to txtRetry.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.BR;
import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public class TxnHistoryRowItemBindingImpl extends TxnHistoryRowItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are missing because the root and the retry text are found by binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_profile, 2);
        sViewsWithIds.put(R.id.img_profile, 3);
        sViewsWithIds.put(R.id.linearDesc, 4);
        sViewsWithIds.put(R.id.textDesc, 5);
        sViewsWithIds.put(R.id.textCard, 6);
        sViewsWithIds.put(R.id.linearAmt, 7);
        sViewsWithIds.put(R.id.textAmount, 8);
        sViewsWithIds.put(R.id.textFailed, 9);
        sViewsWithIds.put(R.id.textTag, 10);
    }

    public TxnHistoryRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, one for each index 0 to 10 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TxnHistoryRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the inflated root, so the constraintLayout field and getRoot refer to the same
        // view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.meltelix.elvevio.wibmouicomponents.contacts.CircleTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the two binding tags used to find these views.
        this.constraintLayout.setTag(null);
        this.txtRetry.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass reads the config even without setData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits; the 0x3 mask below treats both bits
                // alike.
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
        // Any id other than BR.data returns false and changes nothing.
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
            // Set under the lock that executeBindings uses for its read-and-clear, so no request
            // is lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeConfig data = mData;
        int dataTextColorRed = 0;
        java.lang.String dataTextColor = null;

        // The mask 0x3 runs this block both after invalidateAll and after setData.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    dataTextColor = data.getTextColor();
                }

                // parseColor accepts "#RRGGBB", "#AARRGGBB" and some colour names. For example,
                // "#333333" gives 0xFF333333, with alpha filled in as opaque.
                dataTextColorRed = android.graphics.Color.parseColor(dataTextColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the retry text is coloured; every other text view keeps the colour set in the
            // layout.
            this.txtRetry.setTextColor(dataTextColorRed);
        }
    }
    // dirty flag (0x1: data, 0x2: invalidate all)
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
