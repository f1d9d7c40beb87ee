/*
 * Binds a wallet-transfer details layout by passing the root and eight text views found through
 * sViewsWithIds to WalletTransferBindingBase. No variable drives it. setVariable accepts any id
 * without storing it, and onFieldChange ignores every change. executeBindings only clears the flag
 * that invalidateAll set, so this binding writes no view content itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class WalletTransferBinding extends WalletTransferBindingBase {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public WalletTransferBinding(DataBindingComponent dataBindingComponent, View view) {
        // Eighteen slots: the root at 0 and the seventeen mapped ids at 1 to 17.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, (IncludedLayouts) null, sViewsWithIds));
    }

    public WalletTransferBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The order matches the base constructor's parameters: 8 is txt_auto_add, 10 txt_bal, 17
        // txt_bank_ac_number, 15 txt_card_no, 16 txt_label_bank, 13 txt_top_up_via, 3
        // txt_transferred_to and 5 txt_wallet_card_no.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.txt_label_transferred_to, 2);
        sViewsWithIds.put(R.id.txt_transferred_to, 3);
        sViewsWithIds.put(R.id.txt_label_wallet_card_no, 4);
        sViewsWithIds.put(R.id.txt_wallet_card_no, 5);
        sViewsWithIds.put(R.id.seperator1, 6);
        sViewsWithIds.put(R.id.txt_label_auto_add, 7);
        sViewsWithIds.put(R.id.txt_auto_add, 8);
        sViewsWithIds.put(R.id.txt_label_bal, 9);
        sViewsWithIds.put(R.id.txt_bal, 10);
        sViewsWithIds.put(R.id.seperator2, 11);
        sViewsWithIds.put(R.id.txt_label_top_up_via, 12);
        sViewsWithIds.put(R.id.txt_top_up_via, 13);
        sViewsWithIds.put(R.id.txt_label_card_no, 14);
        sViewsWithIds.put(R.id.txt_card_no, 15);
        sViewsWithIds.put(R.id.txt_label_bank, 16);
        sViewsWithIds.put(R.id.txt_bank_ac_number, 17);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is the whole flag set here, since no variable has a bit of its own.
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
        // Returns true for every id without keeping the value, so no rebind follows.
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
