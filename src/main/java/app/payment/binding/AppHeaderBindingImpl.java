/*
 * Binds the header layout. The constructor resolves views through sViewsWithIds into a three-slot
 * array, passes the logo and name to the base class, then marks everything dirty. No theme or
 * variable reaches these views, so executeBindings only clears mDirtyFlags. hasPendingBindings
 * turns false after that first pass.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elvevio.walletsdk.R;

public final class AppHeaderBindingImpl extends AppHeaderBinding  {

    /**
     * Maps layout view ids to slots in the bindings array; slot 0 holds the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_app_logo, 1);
        sViewsWithIds.put(R.id.txt_app_name, 2);
    }

    public long mDirtyFlags;

    public AppHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }


    public AppHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
        // Every bit is set here until invalidateAll narrows it to 1L; either way
        // hasPendingBindings reports true before the first executeBindings.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled but stores nothing, since no view here reads a variable.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

}
