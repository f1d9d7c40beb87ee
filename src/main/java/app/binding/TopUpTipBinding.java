/*
 * Binds a top-up tip layout shaped like TopUpInfoBinding but with one more text view,
 * tv_didyouknow, so mapBindings fills six slots; the LinearLayout root and two text views are
 * handed to BaseTopUpTipBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class TopUpTipBinding extends BaseTopUpTipBinding {

   // Maps layout view ids to their index in the bound views array.
   public static final SparseIntArray viewIdIndexes;
   public long dirtyFlags;

   static {
      viewIdIndexes = new SparseIntArray();
      viewIdIndexes.put(R.id.layout_bg, 1);
      viewIdIndexes.put(R.id.tv_didyouknow, 2);
      viewIdIndexes.put(R.id.txt_auto_top_up_info, 3);
      viewIdIndexes.put(R.id.txt_set_up_auto_top, 4);
      viewIdIndexes.put(R.id.txt_dismiss, 5);
   }

   public TopUpTipBinding(DataBindingComponent component, View view) {
      // 6 is the highest index, 5, plus one.
      this(component, view, mapBindings(component, view, 6, (ViewDataBinding.IncludedLayouts)null, viewIdIndexes));
   }

   public TopUpTipBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Slot 5 (txt_dismiss) becomes firstText and slot 4 (txt_set_up_auto_top) secondText; these
      // indexes are one higher than in TopUpInfoBinding because tv_didyouknow takes index 2.
      super(component, view, (LinearLayout)bindings[0], (TextView)bindings[5], (TextView)bindings[4]);
      this.dirtyFlags = -1L;
      this.container.setTag(null);

      this.setRootTag(view);
      // Leaves dirtyFlags at 1 and requests a rebind; the later executeBindings only resets it to
      // 0.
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
