/*
 * Binds a send-money layout with an included contact row and wires that included binding, ctn,
 * into this one. The short constructor maps 15 slots using both an include table and an id map.
 * The long one passes ctn and the ConstraintLayout in slot 1 to the superclass, then registers ctn
 * as a contained binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also forward to ctn, so the pair is refreshed, queried and scheduled together. This binding
 * itself writes no view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elvevio.walletsdk.R;

public final class UpiSendMoneyBinding extends app.binding.ConstraintHeaderBinding
{
    /**
     * Fifteen entries, one per slot of the bindings array.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a change reported by ctn and bit 2 a full invalidation. The value -1 sets all
     * bits until the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // Declares that the view in slot 1 contains an include tagged item_upi_contact, bound into
        // slot 2 with the item_upi_contact layout. That is why bindings[2] is a binding object
        // rather than a view.
        sIncludes.setIncludes(1, new String[]{"item_upi_contact"}, new int[]{2}, new int[]{R.layout.item_upi_contact});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.sep_1, 5);
        sViewsWithIds.put(R.id.cv_txn_detail, 6);
        sViewsWithIds.put(R.id.contact_seperator, 7);
        sViewsWithIds.put(R.id.et_no_upi, 8);
        sViewsWithIds.put(R.id.txt_other_option, 9);
        sViewsWithIds.put(R.id.radio_group_send_money_options, 10);
        sViewsWithIds.put(R.id.radio_option_request_qr, 11);
        sViewsWithIds.put(R.id.radio_option_vpa, 12);
        sViewsWithIds.put(R.id.radio_invite_bankEzy_upi, 13);
        sViewsWithIds.put(R.id.buttonCtn, 14);
    }


    public UpiSendMoneyBinding( androidx.databinding.DataBindingComponent bindingComponent,  android.view.View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, UpiSendMoneyBinding.sIncludes, UpiSendMoneyBinding.sViewsWithIds));
    }


    public UpiSendMoneyBinding(  androidx.databinding.DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings)
    {
        // Slot 2 holds the included binding and slot 1 its enclosing ConstraintLayout, following
        // the include table above.
        super(bindingComponent, root, (ConstraintContainerBinding) bindings[2] /* ctn */,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        com.meltelix.elvevio.wibmouicomponents.CustomButton buttonCtn = (com.meltelix.elvevio.wibmouicomponents.CustomButton) bindings[14];
        android.view.View contactSeparator = (android.view.View) bindings[7];
        androidx.cardview.widget.CardView cvTxnDetail = (androidx.cardview.widget.CardView) bindings[6];
        androidx.appcompat.widget.AppCompatTextView etNoUpi = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        android.widget.ImageView imgBack = (android.widget.ImageView) bindings[3];
        ConstraintContainerBinding ctn = (ConstraintContainerBinding) bindings[2];
        androidx.constraintlayout.widget.ConstraintLayout containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        android.widget.RadioGroup radioGroupSendMoneyOptions = (android.widget.RadioGroup) bindings[10];
        androidx.appcompat.widget.AppCompatRadioButton radioInviteBankEzyUpi = (androidx.appcompat.widget.AppCompatRadioButton) bindings[13];
        androidx.appcompat.widget.AppCompatRadioButton radioOptionRequestQr = (androidx.appcompat.widget.AppCompatRadioButton) bindings[11];
        androidx.appcompat.widget.AppCompatRadioButton radioOptionVpa = (androidx.appcompat.widget.AppCompatRadioButton) bindings[12];
        android.view.View sep1 = (android.view.View) bindings[5];
        androidx.appcompat.widget.AppCompatTextView txtOtherOption = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        android.widget.TextView txtTitle = (android.widget.TextView) bindings[4];
            // Registers ctn as this binding's child, so a rebind requested by ctn is routed
            // through this binding.
            this.setContainedBinding(this.ctn);
        this.rootLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }




    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in ctn counts as pending here, even when this binding's own flags are 0.
        if (ctn.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates ctn first, so the rebind requested next covers both bindings.
        ctn.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed down so that ctn observes with the same owner as this
        // binding.
        ctn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId,  Object variable)
    {
        boolean variableSet = true;

        // Accepts every variable id without storing it.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId,  Object object,  int fieldId)
    {
        switch (localFieldId)
        {
            case 0 :
            {
                // Local field 0 is ctn, per the flag mapping below. Only an all-properties change
                // (fieldId 0) sets bit 1 and returns true; any other field id or local field
                // returns false.
                app.binding.ConstraintContainerBinding ctnBinding = (app.binding.ConstraintContainerBinding) object;
                // field id 0 stands for a change of every property
                if (fieldId == 0)
                {
                    synchronized(this) {
                            mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings()
    {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before ctn's bindings run, so a change that ctn reports during its
        // pass sets a fresh bit.
        ViewDataBinding.executeBindingsOn(ctn);
    }
    /* flag mapping
        flag 0 (0x1L): ctn
        flag 1 (0x2L): null
    flag mapping end*/
}
