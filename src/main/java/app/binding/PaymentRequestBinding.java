package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class PaymentRequestBinding extends DeclineSummaryBlockBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids take slots 1–8.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;


    public PaymentRequestBinding(DataBindingComponent dataBindingComponent, View view) {
        // The 9 is the array size. It must be greater than the highest slot used in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, (IncludedLayouts) null, sViewsWithIds));
    }

    public PaymentRequestBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The casts take views by slot position. If a slot in sViewsWithIds changes, the matching
        // index here must change too.
        super(dataBindingComponent, view, (ConstraintLayout) objArr[0], (View) objArr[6], (TextView) objArr[7], (TextView) objArr[4], (TextView) objArr[8], (TextView) objArr[3], (TextView) objArr[5]);
        // This value is replaced by the invalidateAll call below.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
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
            // There are no variables, so a single flag value stands for "everything dirty".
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
    public final boolean setVariable(int i5, Object obj) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int i5, Object obj, int i6) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind step. No views are updated from data here.
            this.mDirtyFlags = 0;
        }
    }
}
