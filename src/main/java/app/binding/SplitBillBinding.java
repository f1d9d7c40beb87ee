/*
 * Binds a layout whose views are only located. The constructor maps eight slots, hands the list
 * view and root container to the base class, clears the root's tag and schedules one rebind. That
 * rebind only resets the dirty flag, since no variable is stored and no field is observed.
 */
package app.binding;

import android.view.View;

import com.elvevio.walletsdk.R;

public final class SplitBillBinding extends SplitBillBaseBinding {

  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The list view lands in slot 7; the other views listed here get slots but are not kept.
    sViewsWithIds.put(R.id.constraintHeading, 1);
    sViewsWithIds.put(R.id.guideline, 2);
    sViewsWithIds.put(R.id.textViewLabelFrom, 3);
    sViewsWithIds.put(R.id.textViewLabelAmt, 4);
    sViewsWithIds.put(R.id.textViewLabelUPI, 5);
    sViewsWithIds.put(R.id.textViewUPI, 6);
    sViewsWithIds.put(R.id.list_view_split_bill, 7);
  }

  public SplitBillBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  public SplitBillBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 7 is the list view, and slot 0, the root, is the container.
    super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[7],
        (android.widget.LinearLayout) bindings[0]);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x1 is the single flag, and it marks a pending rebind.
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
    // Any variable id is accepted, yet nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // The pass has nothing to bind, so it only clears the flag.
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
