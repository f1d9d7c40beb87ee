/*
 * Maps an eight-slot nickname layout and binds no values to it. Slot 0 is the root LinearLayout,
 * and slots 1 to 7 hold the back image, title, separator, message, input field and confirm button.
 * The constructor casts each slot into a local, clears the root's tag and schedules one pass.
 * invalidateAll sets flag 0x1 and executeBindings only clears it, so hasPendingBindings turns
 * false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class NicknameBinding extends app.binding.EmptyViewBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 with all bits set, until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.sep_1, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
        sViewsWithIds.put(R.id.txt_field_nickname, 5);
        sViewsWithIds.put(R.id.txt_nickname, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }

    public NicknameBinding(  androidx.databinding.DataBindingComponent bindingComponent,  android.view.View root)
    {
        // Eight slots cover index 0 for the root and indexes 1 to 7 from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, NicknameBinding.sViewsWithIds));
    }


    public NicknameBinding(  androidx.databinding.DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings)
    {
        super(bindingComponent, root
        );
        // A view of another type in any slot throws ClassCastException here, during construction.
        com.meltelix.elvevio.wibmouicomponents.CustomButton btnConfirm = (com.meltelix.elvevio.wibmouicomponents.CustomButton) bindings[7];
        android.widget.ImageView imgBack = (android.widget.ImageView) bindings[1];
        android.view.View sep1 = (android.view.View) bindings[3];
        android.widget.TextView tvMessage = (android.widget.TextView) bindings[4];
        com.google.android.material.textfield.TextInputLayout txtFieldNickname = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        com.google.android.material.textfield.TextInputEditText txtNickname = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        android.widget.TextView txtTitle = (android.widget.TextView) bindings[2];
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
        return false;
    }
    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId,  Object variable)
    {
        // Reports every variable as set without storing it, so setVariable never signals an
        // unknown id.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId,  Object object,  int fieldId)
    {
        return false;
    }




    @Override
    public final void executeBindings()
    {
        // Only clears the flags; no view values are written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
