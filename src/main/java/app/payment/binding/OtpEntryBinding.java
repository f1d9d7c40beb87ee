/*
 * Binding for an OTP entry screen whose root is a ScrollView. mapBindings maps ten views by id
 * into an 11-slot array, but only the root is used, and ViewBindingBase receives nothing beyond
 * the root. The array constructor clears the root's tag and attaches the binding, then
 * invalidateAll marks it dirty and requests a rebind. executeBindings answers that rebind by
 * clearing the flag, since no expressions are bound.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class OtpEntryBinding extends ViewBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding reports pending work until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.guideline_left, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_otp_info, 4);
        sViewsWithIds.put(R.id.pin_entry_otp_ll, 5);
        sViewsWithIds.put(R.id.pin_entry_otp, 6);
        sViewsWithIds.put(R.id.txt_expiry_time, 7);
        sViewsWithIds.put(R.id.txt_bank, 8);
        sViewsWithIds.put(R.id.txt_link_to_bank, 9);
        sViewsWithIds.put(R.id.btn_secure_pay, 10);
    }

    public OtpEntryBinding(final DataBindingComponent bindingComponent, final View root) {
        // 11 is the root slot plus the ten ids in slots 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, OtpEntryBinding.sViewsWithIds));
    }

    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the flag is the whole binding pass.
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending, because hasPendingBindings compares
            // only with zero.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public boolean setVariable(final int variableId, final Object variable) {
        // Returns true for any id while storing nothing.
        return true;
    }

    public OtpEntryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root);
        this.mDirtyFlags = -1L;
        // Slot 0 is always the root; the cast fails if the layout root stops being a ScrollView.
        final ScrollView scrollView = (ScrollView)array[0];
        scrollView.setTag(null);
        this.setRootTag(root);
        // Called last so the binding is attached to the root before a rebind is requested.
        this.invalidateAll();
    }
}
