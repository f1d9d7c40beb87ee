/*
 * Binds the contacts layout to a ThemeConfig. setVariable stores the theme and marks it dirty.
 * executeBindings parses the theme's primary and text colours, tints both icons, paints the root
 * background and passes the theme to the included row. The included CheckableRowBinding is kept in
 * step: invalidation, pending checks, lifecycle owner and execution are all forwarded to it. Dirty
 * bits are 0x1 for a change in the included row, 0x2 for the theme and 0x4 for a full
 * invalidation.
 */
package app.binding;

import android.graphics.Color;
import android.view.View;

import com.elvevio.walletsdk.R;

import app.theme.ThemeConfig;

public final class ContactsBinding extends ContactsBaseBinding {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // The layout has 21 slots, and the container in slot 3 includes contact_row_item, whose
    // binding lands in slot 4.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
    sIncludes.setIncludes(3, new String[] {"contact_row_item"}, new int[] {4}, new int[] {R.layout.contact_row_item});
    sViewsWithIds = new android.util.SparseIntArray();
    // These views get slots 5 to 20 during mapping, but the constructor reads only slots 0 to 4.
    sViewsWithIds.put(R.id.layout_no_recent_txns, 5);
    sViewsWithIds.put(R.id.img_no_contact, 6);
    sViewsWithIds.put(R.id.txt_frequent_txns, 7);
    sViewsWithIds.put(R.id.list_view_collect_request_min, 8);
    sViewsWithIds.put(R.id.searchLayout, 9);
    sViewsWithIds.put(R.id.et_number, 10);
    sViewsWithIds.put(R.id.txt_error_search, 11);
    sViewsWithIds.put(R.id.layout_txns, 12);
    sViewsWithIds.put(R.id.txt_user_not_in_contact_list, 13);
    sViewsWithIds.put(R.id.list_view_collect_request, 14);
    sViewsWithIds.put(R.id.layout_contacts, 15);
    sViewsWithIds.put(R.id.txt_contacts, 16);
    sViewsWithIds.put(R.id.layoutNoContacts, 17);
    sViewsWithIds.put(R.id.txt_no_contacts, 18);
    sViewsWithIds.put(R.id.rvList, 19);
    sViewsWithIds.put(R.id.btn_confirm, 20);
  }

  // views
  public final android.widget.LinearLayout contactsRoot;

  public ContactsBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public ContactsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 is the container, slot 2 the left icon, slot 1 the right icon and slot 4 the included
    // row binding.
    super(bindingComponent, root, (android.widget.LinearLayout) bindings[3],
        (androidx.appcompat.widget.AppCompatImageView) bindings[2],
        (androidx.appcompat.widget.AppCompatImageView) bindings[1],
        (CheckableRowBinding) bindings[4]);
    // Mapping tags on the captured views are cleared once the views are held in fields.
    this.container.setTag(null);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    // Registers the included binding as a child of this one so its rebinds are coordinated through
    // this binding.
    setContainedBinding(this.contactRow);
    this.contactsRoot = (android.widget.LinearLayout) bindings[0];
    this.contactsRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 alone refreshes everything, because each check in executeBindings tests 0x6, and
      // 0x4 & 0x6 = 4.
      mDirtyFlags = 0x4L;
    }
    // The included row is invalidated too, so it rebinds in the same pass.
    contactRow.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included row also counts as pending here.
    if (contactRow.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 1 is the only accepted variable; any other id returns false and leaves the theme
    // unchanged.
    if (1 == variableId) {
      this.mViewModel = (ThemeConfig) variable;
      synchronized (this) {
        // Bit 0x2 marks the theme as changed.
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(1);
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLifecycleOwner(
      androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so both follow one lifecycle.
    contactRow.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the included contactRow binding.
      case 0 : {
        return onChangeContactRow((CheckableRowBinding) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeContactRow(CheckableRowBinding ContactRow, int fieldId) {
    // field id 0 means the whole included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change made during the pass sets fresh
      // flags for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field currentViewModelprimaryColor
    java.lang.String currentViewModelprimaryColor = null;
    // field currentViewModel
    ThemeConfig currentViewModel = mViewModel;
    // field currentViewModeltextColor
    java.lang.String currentViewModeltextColor = null;
    // field Color.parseColorcurrentViewModelprimaryColor
    int colorParse = 0;
    // field Color.parseColorcurrentViewModeltextColor
    int colorParseCurrent = 0;

    // Mask 0x6 covers the theme bit and the full invalidation. For example, a row-only change
    // gives 0x1 & 0x6 = 0, so colours are not re-read and only executeBindingsOn(contactRow) does
    // work.
    if ((dirtyFlags & 0x6L) != 0) {
      if (currentViewModel != null) {
        // read currentViewModel.primaryColor
        currentViewModelprimaryColor = currentViewModel.getPrimaryColor();
        // read currentViewModel.textColor
        currentViewModeltextColor = currentViewModel.getTextColor();
      }
      // read Color.parseColor(currentViewModelprimaryColor)
      colorParse = Color.parseColor(currentViewModelprimaryColor);
      // read Color.parseColor(currentViewModeltextColor)
      colorParseCurrent = Color.parseColor(currentViewModeltextColor);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // api target 21
      if (getBuildSdkInt() >= 21) {

        // Image tint lists are applied only on API 21 and above, so older devices skip this step.
        this.leftIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorParse));
        this.rightIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorParse));
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // The included row receives the same theme object as this binding.
      this.contactRow.setTheme(currentViewModel);
      // The root background uses the theme's text colour, not its primary colour.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contactsRoot, androidx.databinding.adapters.Converters.convertColorToDrawable(colorParseCurrent));
    }
    // The included row runs its own pending bindings last, after it has been given the theme.
    executeBindingsOn(contactRow);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): contactRow
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
