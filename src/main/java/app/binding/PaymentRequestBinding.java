/*
 * Binds a request-details layout by passing the root, a separator view and five text views found
 * through sViewsWithIds to DeclineSummaryBlockBinding's constructor. No data variable is used. The
 * dirty flag only records whether invalidateAll has run since executeBindings last cleared it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class PaymentRequestBinding extends DeclineSummaryBlockBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;


    public PaymentRequestBinding(DataBindingComponent dataBindingComponent, View view) {
        // Nine slots: the root at 0 and the eight mapped ids at 1 to 8.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, (IncludedLayouts) null, sViewsWithIds));
    }

    public PaymentRequestBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 6 is the separator and slots 7, 4, 8, 3 and 5 are the label and value text views,
        // in the order the superclass constructor expects.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0], (View) bindings[6], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.txt_label_request_from, 2);
        sViewsWithIds.put(R.id.txt_request_from, 3);
        sViewsWithIds.put(R.id.txt_label_upi_id, 4);
        sViewsWithIds.put(R.id.txt_upi_id, 5);
        sViewsWithIds.put(R.id.seperator1, 6);
        sViewsWithIds.put(R.id.txt_label_massage, 7);
        sViewsWithIds.put(R.id.txt_massage, 8);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough here because no variable has a bit of its own to tell apart from a
            // full invalidation.
            this.mDirtyFlags = 1;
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
        // Every variable id is reported as handled and the value is dropped, so setting a variable
        // never triggers a rebind.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
