/*
 * Binds a payee request layout with a LinearLayout root: the two-argument constructor maps eight
 * views (the root plus seven ids), and the three-argument one passes the root up and schedules a
 * first pass. No expressions are evaluated, so executeBindings only clears dirtyFlags, which
 * invalidateAll sets to 1 and hasPendingBindings tests.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class PayeeRequestBinding extends LinearBaseBinding {

   // Maps layout view ids to their index in the bound views array.
   public static final SparseIntArray viewIdIndexes;
   /**
    * Guarded by synchronized(this); the -1 set in the constructor is replaced by 1 in
    * invalidateAll.
    */
   public long dirtyFlags;

   static {
      viewIdIndexes = new SparseIntArray();
      viewIdIndexes.put(R.id.img_close, 1);
      viewIdIndexes.put(R.id.tv_amount, 2);
      viewIdIndexes.put(R.id.txt_circle, 3);
      viewIdIndexes.put(R.id.tv_payee_name, 4);
      viewIdIndexes.put(R.id.buttonAccept, 5);
      viewIdIndexes.put(R.id.txt_decline_request, 6);
      viewIdIndexes.put(R.id.txt_block_person, 7);
   }

   public PayeeRequestBinding(DataBindingComponent component, View view) {
      // 8 is the highest mapped index, 7, plus one.
      this(component, view, mapBindings(component, view, 8, (ViewDataBinding.IncludedLayouts)null, viewIdIndexes));
   }

   public PayeeRequestBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (LinearLayout)bindings[0]);
      this.dirtyFlags = -1L;
      this.container.setTag(null);

      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return true;
   }
}
