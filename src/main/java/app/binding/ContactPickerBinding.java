/*
 * Binds a contact picker screen with a LinearLayout root that holds a number input, a new-contact
 * card, a recipient block, two RecyclerViews and a button. Views are gathered into a thirteen-slot
 * array, and only the root's tag is touched. The dirty flag is the only state: invalidateAll sets
 * it and executeBindings clears it without pushing any values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelix.elvevio.wibmouicomponents.CustomButton;
import com.meltelix.elvevio.wibmouicomponents.contacts.CircleTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.walletsdk.R;

public final class ContactPickerBinding extends BaseSimpleBinding {
  /**
   * Slots 1 to 12 follow the put order below, and slot 0 holds the root.
   */
  public static final SparseIntArray sViewsWithIds;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.layout_et_number, 1);
    sViewsWithIds.put(R.id.et_number, 2);
    sViewsWithIds.put(R.id.card_new_contact, 3);
    sViewsWithIds.put(R.id.layout_send_to, 4);
    sViewsWithIds.put(R.id.txt_circle, 5);
    sViewsWithIds.put(R.id.txt_recipient_name, 6);
    sViewsWithIds.put(R.id.txt_recipient_number, 7);
    sViewsWithIds.put(R.id.layout_contacts, 8);
    sViewsWithIds.put(R.id.txt_contacts, 9);
    sViewsWithIds.put(R.id.rvList, 10);
    sViewsWithIds.put(R.id.rvIndex, 11);
    sViewsWithIds.put(R.id.buttonCtn, 12);
  }
  
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 1.
   */
  public long dirtyFlags = -1L;
  
  public ContactPickerBinding(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds)); }
  
  public ContactPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes no views, so the root is cast from slot 0 only after super returns.
    super(bindingComponent, root);
    CustomButton buttonCtn = (CustomButton)bindings[12];
    CardView cardNewContact = (CardView)bindings[3];
    TextInputEditText etNumber = (TextInputEditText)bindings[2];
    RelativeLayout layoutContacts = (RelativeLayout)bindings[8];
    TextInputLayout layoutEtNumber = (TextInputLayout)bindings[1];
    ConstraintLayout layoutSendTo = (ConstraintLayout)bindings[4];
    RecyclerView rvIndex = (RecyclerView)bindings[11];
    RecyclerView rvList = (RecyclerView)bindings[10];
    CircleTextView txtCircle = (CircleTextView)bindings[5];
    TextView txtContacts = (TextView)bindings[9];
    TextView txtRecipientName = (TextView)bindings[6];
    TextView txtRecipientNumber = (TextView)bindings[7];
    LinearLayout linearLayout = (LinearLayout)bindings[0];
    // Clears the tag the layout used to locate the root before setRootTag marks it as belonging to
    // this binding.
    linearLayout.setTag(null);
    setRootTag(root);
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
    // True while the flag from invalidateAll is still set, that is, between a rebind request and
    // the next executeBindings.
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
    // requestRebind runs after the lock is released, so it never holds this binding's monitor.
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  
  /**
   * Accepts any variable id as handled and stores nothing.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) { return true; }
}
