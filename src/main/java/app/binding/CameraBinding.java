/*
 * Binds a layout whose views are only located, never updated. The constructor maps the view tree,
 * clears the root's tag and schedules a rebind. executeBindings then only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.elvevio.walletsdk.R;

public final class CameraBinding extends CameraBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the bindings array, and slot 0 is the root, so three slots are
    // needed.
    sViewsWithIds.put(R.id.elvevioCustomCamera, 1);
    sViewsWithIds.put(R.id.clickedImage, 2);
  }

  public CameraBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // mapBindings walks the root and fills a three-slot array using sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public CameraBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag, and setting it makes hasPendingBindings report true until
      // executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as set, yet nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flags is the whole pass, because no view is bound.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): invalidateAll
  flag mapping end*/
}
