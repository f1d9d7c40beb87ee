/*
 * Binds a payment details layout: mapBindings fills a seven-slot array from the view tree, the
 * constructor hands the ConstraintLayout at slot 0 and three text views to the base, and
 * executeBindings only clears dirtyFlags since nothing is bound by expression.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class PaymentDetailsBinding extends HeaderBaseBinding {

   // Maps layout view ids to their index in the bound views array.
   public static final SparseIntArray viewIdIndexes;
   public long dirtyFlags;

   static {
      viewIdIndexes = new SparseIntArray();
      viewIdIndexes.put(R.id.guideline, 1);
      viewIdIndexes.put(R.id.textViewName, 2);
      viewIdIndexes.put(R.id.textViewAddress, 3);
      viewIdIndexes.put(R.id.textViewAmount, 4);
      viewIdIndexes.put(R.id.textViewLabelUPI, 5);
      viewIdIndexes.put(R.id.textViewUPI, 6);
   }

   public PaymentDetailsBinding(DataBindingComponent component, View view) {
      // Seven slots: the root at 0 plus indexes 1 to 6 from viewIdIndexes.
      this(component, view, mapBindings(component, view, 7, (ViewDataBinding.IncludedLayouts)null, viewIdIndexes));
   }

   public PaymentDetailsBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Slots 3, 4 and 2 are textViewAddress, textViewAmount and textViewName per viewIdIndexes,
      // passed in that order; guideline and the two UPI views are mapped but not kept in any
      // field.
      super(component, view, (ConstraintLayout)bindings[0], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[2]);
      this.dirtyFlags = -1L;
      this.headerLayout.setTag(null);

      // invalidateAll then sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings
      // returns true until executeBindings runs.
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
