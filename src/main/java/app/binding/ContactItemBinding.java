/*
 * Binds a contact row whose root is a ConstraintLayout holding a circle avatar and two text views.
 * The constructor maps the inflated views into a four-slot array, hands slot 0 to the superclass
 * and marks everything dirty. executeBindings then only clears the flag, because no variables or
 * expressions are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meltelix.elvevio.wibmouicomponents.contacts.CircleTextView;
import com.elvevio.walletsdk.R;

public final class ContactItemBinding extends ConstraintContainerBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids take
   * slots 1 to 3.
   */
  public static final SparseIntArray sViewsWithIds;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.profile_img, 1);
    sViewsWithIds.put(R.id.txt_upi_contact_name, 2);
    sViewsWithIds.put(R.id.txt_upi_contact_number, 3);
  }
  
  public long dirtyFlags = -1L;
  
  public ContactItemBinding(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds)); }
  
  public ContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    CircleTextView profileImg = (CircleTextView)bindings[1];
    AppCompatTextView txtUpiContactName = (AppCompatTextView)bindings[2];
    AppCompatTextView txtUpiContactNumber = (AppCompatTextView)bindings[3];
    setRootTag(root);
    // Sets dirtyFlags to 1 and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  
  /**
   * Reports every variable id as handled without storing anything.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) { return true; }
}
