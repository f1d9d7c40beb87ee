/*
 * Binds the OTP entry screen, which has no variables. The constructor resolves the seven views
 * found by id, clears the root ScrollView's tag and schedules one pass. executeBindings only
 * clears the dirty bit, since no view takes data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.walletsdk.R;

public final class OtpEntryBinding extends EmptyBindingBase {
    /**
     * Slots 1 to 7 are views found by id; slot 0 is the root ScrollView, found through its binding
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_otp_info, 4);
        sViewsWithIds.put(R.id.pin_entry_otp_ll, 5);
        sViewsWithIds.put(R.id.pin_entry_otp, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to 1, and
     * executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public OtpEntryBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eight slots: the root plus the seven ids above; no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public OtpEntryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root);
        final CustomButtonV2 btnNext = (CustomButtonV2) bindings[7];
        final Guideline guidelineLeft = (Guideline) bindings[1];
        final ImageView imgBack = (ImageView) bindings[2];
        final TextInputEditText pinEntryOtp = (TextInputEditText) bindings[6];
        final TextInputLayout pinEntryOtpLl = (TextInputLayout) bindings[5];
        final TextView tvOtpInfo = (TextView) bindings[4];
        final TextView tvTitle = (TextView) bindings[3];
        ((ScrollView) bindings[0]).setTag(null);

        // Keeps this binding on the root view, then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view depends on data, so the pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // No variables are declared; nothing is stored and true is returned for every id.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields, so outside changes never make this binding dirty.
        return false;
    }
}
