/*
 * Binds a toolbar layout whose root is a ConstraintLayout: mapBindings fills eight slots, the root
 * goes to the base constructor, and the other seven views are mapped but not kept. Nothing is
 * bound by expression, so executeBindings just clears dirtyFlags, which invalidateAll sets to 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class ToolbarActionBinding extends ConstraintBaseBinding {

   // Maps layout view ids to their index in the bound views array.
   public static final SparseIntArray viewIdIndexes;
   /**
    * Nonzero from construction until the first executeBindings; read and written under
    * synchronized(this).
    */
   public long dirtyFlags;

   static {
      viewIdIndexes = new SparseIntArray();
      viewIdIndexes.put(R.id.layout_tool_bar, 1);
      viewIdIndexes.put(R.id.back_layout, 2);
      viewIdIndexes.put(R.id.img_action_back, 3);
      viewIdIndexes.put(R.id.txt_tool_bar, 4);
      viewIdIndexes.put(R.id.img_tool_bar, 5);
      viewIdIndexes.put(R.id.img_action_more, 6);
      viewIdIndexes.put(R.id.view, 7);
   }

   public ToolbarActionBinding(DataBindingComponent component, View view) {
      // Eight slots: the root at 0 plus layout_tool_bar through view at 1 to 7.
      this(component, view, mapBindings(component, view, 8, (ViewDataBinding.IncludedLayouts)null, viewIdIndexes));
   }

   public ToolbarActionBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (ConstraintLayout)bindings[0]);
      this.dirtyFlags = -1L;
      this.constraintContainer.setTag(null);

      // Tags the root view with this binding, then invalidateAll schedules the first pass.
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
