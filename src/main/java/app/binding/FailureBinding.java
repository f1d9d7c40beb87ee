/*
 * Binds a layout with a title, a done button and a content root to the ThemeConfig held in the
 * inherited mViewModel. setVariable with id 1 stores the theme and sets bit 0x1, and invalidateAll
 * sets bit 0x2. Either bit makes executeBindings parse three colours and apply them. The secondary
 * colour goes to the title text, the text colour to the content background and the primary colour
 * to the done button's tint.
 */
package app.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public final class FailureBinding extends ButtonTextBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These views get slots 3 to 5 during mapping but are not kept in fields.
    sViewsWithIds.put(R.id.imageViewFailed, 3);
    sViewsWithIds.put(R.id.textViewTitle, 4);
    sViewsWithIds.put(R.id.textViewSubTitle, 5);
  }

  // views
  public final ConstraintLayout contentLayout;

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 1 is accepted. The theme is stored directly in the field, then property 1 is
    // notified and a rebind scheduled; any other id returns false.
    if (1 == variableId) {
      this.mViewModel = (ThemeConfig) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(1);
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public FailureBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Six slots are used: the root at 0, the title at 1, the button at 2, and the three views
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  public FailureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes titleView and slot 2 becomes doneButton in the base class.
    super(bindingComponent, root, (com.google.android.material.textview.MaterialTextView) bindings[1],
        (com.meltelix.elvevio.wibmouicomponents.CustomButtonV2) bindings[2]);
    this.doneButton.setTag(null);
    this.titleView.setTag(null);
    // The root ConstraintLayout is kept as contentLayout so its background can be themed.
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks a full refresh, and it passes the 0x3 mask just as the theme bit does.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a theme set during the pass schedules
      // another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field currentViewModelprimaryColor
    java.lang.String currentViewModelprimaryColor = null;
    // field currentViewModel
    ThemeConfig currentViewModel = mViewModel;
    // field currentViewModelsecondaryColor
    java.lang.String currentViewModelsecondaryColor = null;
    // field currentViewModeltextColor
    java.lang.String currentViewModeltextColor = null;
    // field colorGetColorCallColor
    int colorGetColorCallColor = 0;
    // field colorCallColor
    int colorCallColor = 0;
    // field colorGetColorCallColor
    int colorGetColorCallColor2 = 0;

    // For example, after setVariable the flags are 0x1, and 0x1 & 0x3 = 1, so all three colours
    // are parsed.
    if ((dirtyFlags & 0x3L) != 0) {
      if (currentViewModel != null) {
        // read currentViewModel.primaryColor
        currentViewModelprimaryColor = currentViewModel.getPrimaryColor();
        // read currentViewModel.secondaryColor
        currentViewModelsecondaryColor = currentViewModel.getSecondaryColor();
        // read currentViewModel.textColor
        currentViewModeltextColor = currentViewModel.getTextColor();
      }
      // read Color.parseColor(currentViewModelprimaryColor)
      colorGetColorCallColor = Color.parseColor(currentViewModelprimaryColor);
      // read Color.parseColor(currentViewModelsecondaryColor)
      colorCallColor = Color.parseColor(currentViewModelsecondaryColor);
      // read Color.parseColor(currentViewModeltextColor)
      colorGetColorCallColor2 = Color.parseColor(currentViewModeltextColor);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The title text uses the secondary colour.
      this.titleView.setTextColor(colorCallColor);
      // The content root's background uses the theme's text colour.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorGetColorCallColor2));
      // api target 21
      if (getBuildSdkInt() >= 21) {

        // Background tint lists are applied only on API 21 and above, so older devices skip the
        // button tint.
        this.doneButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorGetColorCallColor));
      }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidateAll
  flag mapping end*/
}
