/*
 * Binds a top-up information layout: mapBindings fills five slots, and the constructor passes the
 * LinearLayout root with two of the text views to BaseTopUpInfoBinding before scheduling a first
 * pass; executeBindings only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class TopUpInfoBinding extends BaseTopUpInfoBinding {

   // Maps layout view ids to their index in the bound views array.
   public static final SparseIntArray viewIdIndexes;
   public long dirtyFlags;

   static {
      viewIdIndexes = new SparseIntArray();
      viewIdIndexes.put(R.id.layout_bg, 1);
      viewIdIndexes.put(R.id.txt_auto_top_up_info, 2);
      viewIdIndexes.put(R.id.txt_set_up_auto_top, 3);
      viewIdIndexes.put(R.id.txt_dismiss, 4);
   }

   public TopUpInfoBinding(DataBindingComponent component, View view) {
      // Five slots: the root at 0 plus indexes 1 to 4.
      this(component, view, mapBindings(component, view, 5, (ViewDataBinding.IncludedLayouts)null, viewIdIndexes));
   }

   public TopUpInfoBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Slot 4 (txt_dismiss) becomes firstText and slot 3 (txt_set_up_auto_top) secondText;
      // layout_bg and txt_auto_top_up_info are mapped but not kept.
      super(component, view, (LinearLayout)bindings[0], (TextView)bindings[4], (TextView)bindings[3]);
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
         // 1 marks the binding dirty, so hasPendingBindings returns true until executeBindings
         // resets it.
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
