/*
 * Binds a receipt layout by passing views found through sViewsWithIds to QrSummaryCardBinding's
 * constructor: two groups, the root layout and eleven text views. Nothing here binds a value from
 * data. setVariable accepts variable id 1 and returns without storing it, and executeBindings only
 * clears the dirty flags. This binding therefore writes no view content itself. invalidateAll and
 * hasPendingBindings use the same locked dirty-flag scheme as the other bindings in this package.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public final class PaymentReceiptBinding extends QrSummaryCardBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public PaymentReceiptBinding(DataBindingComponent dataBindingComponent, View view) {
        // Twenty-five slots: index 0 holds the root and indices 1 to 24 hold the ids mapped below.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 25, (IncludedLayouts) null, sViewsWithIds));
    }

    public PaymentReceiptBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The argument order has to match the superclass constructor's parameters. The indices
        // follow sViewsWithIds: slot 23 is group_additional, slot 24 is group_tip, and the text
        // views are the value fields, such as 3 for paid-to and 22 for total. Label views,
        // guidelines and dividers are mapped so they can be found, but they are not passed on.
        super(dataBindingComponent, view, (Group) bindings[23], (Group) bindings[24], (ConstraintLayout) bindings[0], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[22]);
        // All bits stay set until invalidateAll narrows them to the full-invalidation bit.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guideline_left1, 1);
        sViewsWithIds.put(R.id.text_paidto_label, 2);
        sViewsWithIds.put(R.id.text_paidto_value, 3);
        sViewsWithIds.put(R.id.text_upiId_label, 4);
        sViewsWithIds.put(R.id.text_merchantId_value, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.text_paidvia_label, 7);
        sViewsWithIds.put(R.id.text_paymentMode_value, 8);
        sViewsWithIds.put(R.id.text_upiid_label, 9);
        sViewsWithIds.put(R.id.text_cardno_value, 10);
        sViewsWithIds.put(R.id.viewdevider, 11);
        sViewsWithIds.put(R.id.text_additional_one_label, 12);
        sViewsWithIds.put(R.id.text_additional_one_value, 13);
        sViewsWithIds.put(R.id.text_additional_two_label, 14);
        sViewsWithIds.put(R.id.text_additional_two_value, 15);
        sViewsWithIds.put(R.id.view2, 16);
        sViewsWithIds.put(R.id.text_paymentamt_label, 17);
        sViewsWithIds.put(R.id.text_paymentamt_value, 18);
        sViewsWithIds.put(R.id.text_tip_label, 19);
        sViewsWithIds.put(R.id.text_tip_value, 20);
        sViewsWithIds.put(R.id.text_tot_label, 21);
        sViewsWithIds.put(R.id.text_tot_value, 22);
        sViewsWithIds.put(R.id.group_additional, 23);
        sViewsWithIds.put(R.id.group_tip, 24);
    }

    @Override
    public final void bindConfig() {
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
        // Variable id 1 is accepted and any other id is refused with false. Accepting a value
        // leaves the dirty flags alone, so it schedules no rebind.
        if (1 != variableId) {
            return false;
        }
        ThemeConfig config = (ThemeConfig) variable;
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flags, so hasPendingBindings turns false after a pass; no view is
        // written.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

}
