/*
 * Binds a transaction details layout with a ConstraintLayout root into a thirteen-slot array,
 * hands the root to BaseConstraintBinding as rootLayout and keeps no other view. With no
 * expressions, executeBindings just clears dirtyFlags; invalidateAll sets it to 1 and requests a
 * rebind, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class TransactionDetailsBinding2 extends BaseConstraintBinding {

   // Maps layout view ids to their index in the bound views array.
   public static final SparseIntArray viewIdIndexes;
   /**
    * Starts at -1 in the constructor, becomes 1 in invalidateAll and 0 after executeBindings;
    * guarded by synchronized(this).
    */
   public long dirtyFlags;

   static {
      viewIdIndexes = new SparseIntArray();
      viewIdIndexes.put(R.id.guideline, 1);
      viewIdIndexes.put(R.id.txt_label_transferred_to, 2);
      viewIdIndexes.put(R.id.txt_transferred_to, 3);
      viewIdIndexes.put(R.id.txt_label_upi_txn_id, 4);
      viewIdIndexes.put(R.id.txt_upi_txn_id, 5);
      viewIdIndexes.put(R.id.seperator1, 6);
      viewIdIndexes.put(R.id.txt_label_top_up_via, 7);
      viewIdIndexes.put(R.id.txt_top_up_via, 8);
      viewIdIndexes.put(R.id.txt_label_bank_ac_number, 9);
      viewIdIndexes.put(R.id.txt_bank_ac_number, 10);
      viewIdIndexes.put(R.id.txt_label_upi_id, 11);
      viewIdIndexes.put(R.id.txt_upi_id, 12);
   }

   public TransactionDetailsBinding2(DataBindingComponent component, View view) {
      // Thirteen slots: the root at 0 plus the twelve ids at 1 to 12.
      this(component, view, mapBindings(component, view, 13, (ViewDataBinding.IncludedLayouts)null, viewIdIndexes));
   }

   public TransactionDetailsBinding2(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (ConstraintLayout)bindings[0]);
      this.dirtyFlags = -1L;
      this.rootLayout.setTag(null);

      // setRootTag stores this binding on the root view so the binding can later be looked up from
      // that view.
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
