/*
 * Binds a layout whose ScrollView root contains twenty-four views reachable by id, with no
 * variables or expressions. The constructor maps the views into a 25-slot array, clears the root's
 * tag, attaches itself to the root and schedules a pass. That pass, like every later one, only
 * clears mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings share the flag under
 * this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class PaymentStatusBinding extends PlainViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so these ids fill slots 1 to 24 and mapBindings is sized 25; an id
        // added here needs the next free slot and a larger size.
        sViewsWithIds.put(R.id.layout_status, 1);
        sViewsWithIds.put(R.id.img_status, 2);
        sViewsWithIds.put(R.id.tv_statusTitle, 3);
        sViewsWithIds.put(R.id.cardViewAutoTopup, 4);
        sViewsWithIds.put(R.id.imageViewAuto, 5);
        sViewsWithIds.put(R.id.textViewTitle, 6);
        sViewsWithIds.put(R.id.textViewSub, 7);
        sViewsWithIds.put(R.id.imageViewGo, 8);
        sViewsWithIds.put(R.id.card_payment_summary, 9);
        sViewsWithIds.put(R.id.tv_amount, 10);
        sViewsWithIds.put(R.id.tv_date, 11);
        sViewsWithIds.put(R.id.view1, 12);
        sViewsWithIds.put(R.id.tv_to, 13);
        sViewsWithIds.put(R.id.tv_to_merchant_name, 14);
        sViewsWithIds.put(R.id.tv_from, 15);
        sViewsWithIds.put(R.id.tv_from_name, 16);
        sViewsWithIds.put(R.id.tv_trans_id_label, 17);
        sViewsWithIds.put(R.id.tv_trans_id_value, 18);
        sViewsWithIds.put(R.id.tv_upi_trans_id_label, 19);
        sViewsWithIds.put(R.id.tv_upi_trans_id_value, 20);
        sViewsWithIds.put(R.id.guideline, 21);
        sViewsWithIds.put(R.id.card_payment_failed_summary, 22);
        sViewsWithIds.put(R.id.txt_error, 23);
        sViewsWithIds.put(R.id.btn_done, 24);
    }
    /**
     * 0x1 is the full-rebind bit; -1 keeps everything dirty until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public PaymentStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public PaymentStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // initialize components
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, after which hasPendingBindings turns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from each invalidateAll until the pass that follows it has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any variable id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so only invalidateAll makes this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written; this reset is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
