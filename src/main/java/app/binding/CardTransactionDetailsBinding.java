/*
 * Binds a transaction details layout whose views carry no expressions: the two-argument
 * constructor maps the view tree into a twelve-slot array, and the three-argument one hands the
 * root ConstraintLayout up and schedules a first pass. dirtyFlags is the shared state:
 * invalidateAll sets it, executeBindings only clears it, and hasPendingBindings reports whether it
 * is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class CardTransactionDetailsBinding extends BaseTransactionBinding {

   // Maps layout view ids to their index in the bound views array.
   public static final SparseIntArray viewIdIndexes;
   /**
    * Nonzero means a binding pass is due; every read and write happens inside synchronized blocks
    * on this.
    */
   public long dirtyFlags;

   static {
      viewIdIndexes = new SparseIntArray();
      viewIdIndexes.put(R.id.guideline, 1);
      viewIdIndexes.put(R.id.txt_label_transferred_to, 2);
      viewIdIndexes.put(R.id.txt_transferred_to, 3);
      viewIdIndexes.put(R.id.txt_label_card_no, 4);
      viewIdIndexes.put(R.id.txt_card_no, 5);
      viewIdIndexes.put(R.id.seperator1, 6);
      viewIdIndexes.put(R.id.txt_label_upi_txn_id, 7);
      viewIdIndexes.put(R.id.txt_upi_txn_id, 8);
      viewIdIndexes.put(R.id.seperator2, 9);
      viewIdIndexes.put(R.id.txt_label_top_up_via_upi_id, 10);
      viewIdIndexes.put(R.id.txt_top_up_via_upi_id, 11);
   }

   public CardTransactionDetailsBinding(DataBindingComponent component, View view) {
      // Size 12 is the highest index in viewIdIndexes, 11, plus one, since slot 0 holds the root.
      this(component, view, mapBindings(component, view, 12, (ViewDataBinding.IncludedLayouts)null, viewIdIndexes));
   }

   public CardTransactionDetailsBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (ConstraintLayout)bindings[0]);
      this.dirtyFlags = -1L;
      this.rootLayout.setTag(null);

      // Records this binding on the root view, and invalidateAll then leaves the first rebind
      // pending.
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
