/*
 * Binds a send-money layout that includes a contact item layout, so it drives a child
 * ContactItemBinding alongside its own views. Each binding step is passed on to that child.
 * invalidateAll invalidates it, setLifecycleOwner gives it the same owner, and hasPendingBindings
 * consults it. executeBindings runs the child's pending bindings after clearing this binding's own
 * flags. Its only change tracking of its own is onFieldChange, which sets bit 1 when the whole
 * object in local field 0 changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elvevio.walletsdk.R;

public final class SendMoneyBinding extends SendMoneyBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public SendMoneyBinding(DataBindingComponent dataBindingComponent, View view) {
        // Fifteen slots: the root, the including layout and the include's binding take 0 to 2, and
        // the mapped ids take 3 to 14.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    public SendMoneyBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 2 holds a binding object, not a view, because it is registered as an include in
        // sIncludes.
        super(dataBindingComponent, view, (ContactItemBinding) bindings[2], (ConstraintLayout) bindings[1]);
        this.mDirtyFlags = -1;
        // Registers the include as a child of this binding. It has to follow the super call,
        // because contactBinding is assigned there.
        setContainedBinding(this.contactBinding);
        this.rootLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(15);
        sIncludes = includedLayouts;
        // The layout in binding slot 1 includes item_upi_contact, whose binding is stored in slot
        // 2; this is what makes the cast of bindings[2] valid.
        includedLayouts.setIncludes(1, new String[]{"item_upi_contact"}, new int[]{2}, new int[]{R.layout.item_upi_contact});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.sep_1, 5);
        sViewsWithIds.put(R.id.cv_txn_detail, 6);
        sViewsWithIds.put(R.id.contact_seperator, 7);
        sViewsWithIds.put(R.id.et_no_upi, 8);
        sViewsWithIds.put(R.id.txt_other_option, 9);
        sViewsWithIds.put(R.id.radio_group_send_money_options, 10);
        sViewsWithIds.put(R.id.radio_option_ifsc, 11);
        sViewsWithIds.put(R.id.radio_option_vpa, 12);
        sViewsWithIds.put(R.id.radio_invite_bankEzy_upi, 13);
        sViewsWithIds.put(R.id.buttonCtn, 14);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Without this, a full refresh would leave the included contact views unbound.
        this.contactBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child needs the same owner so any LiveData it observes follows this screen's
        // lifecycle.
        this.contactBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if its own flags or the child say so. For example, with
        // its own flags at 0 and a dirty child, it still returns true.
        if (this.contactBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0, which data binding uses for a change to the whole
        // object, sets the dirty bit. Anything else returns false and is ignored.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The child runs after this binding's flags are cleared, so the contact item is refreshed
        // in the same pass.
        ViewDataBinding.executeBindingsOn(this.contactBinding);
    }
}
