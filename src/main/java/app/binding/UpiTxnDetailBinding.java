/*
 * Binding for a UPI transaction-detail layout built on UpiSummaryBlockBinding. mapBindings fills a
 * 13-slot array from the root and the twelve ids below. The three-argument constructor hands the
 * root ConstraintLayout and eight TextViews to the superclass. No variables or observable fields
 * are bound, so the dirty flag only records that a rebind was requested, and executeBindings
 * resets it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class UpiTxnDetailBinding extends UpiSummaryBlockBinding {
    /**
     * Ids take slots 1 to 12 in the order listed here, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.txt_label_transferred_to, 2);
        sViewsWithIds.put(R.id.txt_transferred_to, 3);
        sViewsWithIds.put(R.id.txt_label_upi_txn_id, 4);
        sViewsWithIds.put(R.id.txt_upi_txn_id, 5);
        sViewsWithIds.put(R.id.seperator1, 6);
        sViewsWithIds.put(R.id.txt_label_top_up_via, 7);
        sViewsWithIds.put(R.id.txt_top_up_via, 8);
        sViewsWithIds.put(R.id.txt_label_bank_ac_number, 9);
        sViewsWithIds.put(R.id.txt_bank_ac_number, 10);
        sViewsWithIds.put(R.id.txt_label_upi_id, 11);
        sViewsWithIds.put(R.id.txt_upi_id, 12);
    }

    public UpiTxnDetailBinding(final DataBindingComponent bindingComponent, final View root) {
        // 13 covers the root in slot 0 plus the twelve mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, (ViewDataBinding.IncludedLayouts) null, UpiTxnDetailBinding.sViewsWithIds));
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only while the flag is nonzero, that is, between invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings, which here only clears the flag set above.
        requestRebind();
    }

    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    public UpiTxnDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slots are passed out of id order; for example slot 10 (txt_bank_ac_number) comes before
        // slot 9, so any change to the static map must be checked against this argument list.
        // Slots 1, 2, 6 and 7 are not handed on.
        super(bindingComponent, root, (ConstraintLayout) array[0], (TextView) array[10], (TextView) array[9], (TextView) array[11], (TextView) array[4], (TextView) array[8], (TextView) array[3], (TextView) array[12], (TextView) array[5]);
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        this.setRootTag(root);
        // Leaves the binding dirty so the first frame runs executeBindings once.
        this.invalidateAll();
    }
}
