/*
 * Binds a SIM choice card: a MaterialCardView root with an image, an index label, a provider label
 * and a selection image. The five-slot bindings array supplies the card to the superclass. The
 * dirty flag is set once at construction, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.elvevio.walletsdk.R;

public final class SimItemBinding extends MaterialCardBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Slot 0 is the card root; the ids fill slots 1 to 4 in put order.
    sparseIntArray.put(R.id.sim_image, 1);
    sViewsWithIds.put(R.id.sim_index, 2);
    sViewsWithIds.put(R.id.sim_provider, 3);
    sViewsWithIds.put(R.id.sim_selected, 4);
  }
  
  public long dirtyFlags = -1L;
  
  public SimItemBinding(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds)); }
  
  public SimItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialCardView)bindings[0]);
    // Relies on the superclass constructor having stored the card from slot 0, and clears its
    // layout lookup tag before setRootTag runs.
    this.card.setTag(null);
    ImageView simImage = (ImageView)bindings[1];
    TextView simIndex = (TextView)bindings[2];
    TextView simProvider = (TextView)bindings[3];
    ImageView simSelected = (ImageView)bindings[4];
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Nothing is written to the views; clearing the flag only stops hasPendingBindings from
      // reporting true.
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
  
  @Override
  public final boolean setVariable(int variableId, Object variable) { return true; }
}
