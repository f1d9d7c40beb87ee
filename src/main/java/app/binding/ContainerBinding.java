/*
 * Binds a layout made only of its root LinearLayout. The constructor captures the root as the
 * container, clears its tag and schedules a rebind, and nothing is bound to it afterwards.
 */
package app.binding;

import android.view.View;

public final class ContainerBinding extends ContainerBaseBinding {

  public ContainerBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Only one slot is needed, the root, so no id table or include table is passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  public ContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (android.widget.LinearLayout) bindings[0]);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x1 is the sole flag, and it only marks a pending rebind.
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
    // Clearing the flag is the whole pass, and no view changes.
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
