/*
 * Binds a toolbar layout with a Toolbar root and twenty-five more mapped views: the two-argument
 * constructor fills a twenty-six-slot array, and the three-argument one passes slot 0 to
 * BaseToolbarBinding as toolbar, tags the root and schedules a first pass. executeBindings
 * evaluates nothing and only resets dirtyFlags, which hasPendingBindings tests.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class ToolbarWithLogosBinding extends BaseToolbarBinding {

   // Maps layout view ids to their index in the bound views array.
   public static final SparseIntArray viewIdIndexes;
   /**
    * Set to 1 by invalidateAll and reset to 0 by executeBindings, always under the lock on this.
    */
   public long dirtyFlags;

   static {
      viewIdIndexes = new SparseIntArray();
      // Index 1 is toolbar_old, a separate view; the root Toolbar itself is slot 0 and not in this
      // map.
      viewIdIndexes.put(R.id.toolbar_old, 1);
      viewIdIndexes.put(R.id.back_layout, 2);
      viewIdIndexes.put(R.id.toolbar_back, 3);
      viewIdIndexes.put(R.id.toolbar_start_elvevio_logo, 4);
      viewIdIndexes.put(R.id.toolbar_profile, 5);
      viewIdIndexes.put(R.id.toolbar_text, 6);
      viewIdIndexes.put(R.id.toolbar_bankezy_logo, 7);
      viewIdIndexes.put(R.id.toolbar_skip, 8);
      viewIdIndexes.put(R.id.toolbar_help, 9);
      viewIdIndexes.put(R.id.toolbar_right_elvevio_logo, 10);
      viewIdIndexes.put(R.id.toolbar_notification, 11);
      viewIdIndexes.put(R.id.toolbar_scan_pay, 12);
      viewIdIndexes.put(R.id.drop_shadow, 13);
      viewIdIndexes.put(R.id.toolbar_new, 14);
      viewIdIndexes.put(R.id.action_bar_back, 15);
      viewIdIndexes.put(R.id.action_bar_logo_text, 16);
      viewIdIndexes.put(R.id.action_bar_logo1, 17);
      viewIdIndexes.put(R.id.barrier, 18);
      viewIdIndexes.put(R.id.barrier1, 19);
      viewIdIndexes.put(R.id.title_lay, 20);
      viewIdIndexes.put(R.id.action_bar_txt, 21);
      viewIdIndexes.put(R.id.action_bar_txt1, 22);
      viewIdIndexes.put(R.id.drawable_right, 23);
      viewIdIndexes.put(R.id.drawable_left, 24);
      viewIdIndexes.put(R.id.action_bar_logo2, 25);
   }

   public ToolbarWithLogosBinding(DataBindingComponent component, View view) {
      // 26 is the highest index, 25, plus one.
      this(component, view, mapBindings(component, view, 26, (ViewDataBinding.IncludedLayouts)null, viewIdIndexes));
   }

   public ToolbarWithLogosBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (Toolbar)bindings[0]);
      this.dirtyFlags = -1L;
      // Only the root Toolbar is kept; the logo, text and action views stay in the array and are
      // not stored in any field.
      this.toolbar.setTag(null);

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
      // Returns true between invalidateAll and the next executeBindings.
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
