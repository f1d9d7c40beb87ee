/*
 * Maps a seven-slot nickname dialog layout without binding any values. Slot 0 is the root
 * LinearLayout, and slots 1 to 6 hold the close image, message, title, input layout, input field
 * and confirm button. The static block at the end fills viewIdMap during class initialisation,
 * before any constructor can pass it to mapBindings. Flags start at -1, become 1 through
 * invalidateAll and drop to 0 in executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.walletsdk.R;

public final class NicknameDialogBinding extends NicknameBaseBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public NicknameDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    public NicknameDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view);
        // Set after super, so the field is all ones until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        CustomButtonV2 customButtonV2 = (CustomButtonV2) bindings[6];
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other six views are just cast into locals.
        linearLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        TextView textView = (TextView) bindings[3];
        TextView messageView = (TextView) bindings[2];
        TextInputLayout textInputLayout = (TextInputLayout) bindings[4];
        TextInputEditText textInputEditText = (TextInputEditText) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, though nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false
            // until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.img_close, 1);
        viewIdMap.put(R.id.tvMessage, 2);
        viewIdMap.put(R.id.textViewTitle, 3);
        viewIdMap.put(R.id.txt_field_nickname, 4);
        viewIdMap.put(R.id.txt_nickname, 5);
        viewIdMap.put(R.id.btn_confirm, 6);
    }
}
