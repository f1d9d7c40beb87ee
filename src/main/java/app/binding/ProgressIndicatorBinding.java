/*
 * Colours a progress layout's root from a theme: setVariable stores the ThemeConfig and sets bit
 * 1, invalidateAll sets bit 2, and executeBindings reads the model's text colour, parses it and
 * applies it as the root's background when either bit is set. The three-slot array from
 * mapBindings supplies the root ConstraintLayout; the views at slots 1 and 2 are mapped but not
 * kept.
 */
package app.binding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public final class ProgressIndicatorBinding extends BaseProgressBinding {

   // Maps layout view ids to their index in the bound views array.
   public static final SparseIntArray viewIdIndexes;
   /**
    * Bit 1 means colorModel changed and bit 2 means everything is invalid; read and written under
    * synchronized(this).
    */
   public long dirtyFlags;
   public final ConstraintLayout rootLayout;

   static {
      viewIdIndexes = new SparseIntArray();
      viewIdIndexes.put(R.id.progress_circular, 1);
      viewIdIndexes.put(R.id.progress_title, 2);
   }

   public ProgressIndicatorBinding(DataBindingComponent component, View view) {
      this(component, view, mapBindings(component, view, 3, (ViewDataBinding.IncludedLayouts)null, viewIdIndexes));
   }

   public ProgressIndicatorBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view);
      this.dirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         // Flags are copied and cleared under the lock, so a change arriving during the pass sets
         // fresh bits and leads to another pass.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String textColor = null;
      ThemeConfig model = this.colorModel;
      int color = 0;
      // Masking with 3 keeps both bits; for example setVariable right after construction leaves 2
      // | 1 = 3, so the colour is applied once.
      long changed = flags & 3L;
      if (changed != 0L) {
         if (model != null) {
            textColor = model.getTextColor();
         }

         // The string must be in a form Color.parseColor accepts, such as #RRGGBB; a colour it
         // cannot parse throws IllegalArgumentException.
         color = Color.parseColor(textColor);
      }

      if (changed != 0L) {
         // The parsed int becomes a colour drawable set as the root's background.
         Drawable background = Converters.convertColorToDrawable(color);
         ViewBindingAdapter.setBackground(this.rootLayout, background);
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      // Variable id 1 is the colour model.
      if (1 == variableId) {
         this.colorModel = (ThemeConfig)variable;
         synchronized (this) {
            this.dirtyFlags |= 1L;
         }
         this.notifyPropertyChanged(1);
         this.requestRebind();
      } else {
         handled = false;
      }

      return handled;
   }
}
