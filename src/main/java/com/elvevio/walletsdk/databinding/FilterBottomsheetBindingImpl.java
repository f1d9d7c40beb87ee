/*
 * Connects the filter bottom sheet's views to their typed fields and tracks a single dirty bit,
 * since there is no variable to apply. The constructor collects ten views, nine by id and the root
 * by tag, then marks the binding dirty; executeBindings does nothing but clear that bit.
 */
package com.elvevio.walletsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public class FilterBottomsheetBindingImpl extends FilterBottomsheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each id to its slot; slot 0 is left for the root sheet.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageViewBack, 1);
    sViewsWithIds.put(R.id.textViewTitle, 2);
    sViewsWithIds.put(R.id.textViewClear, 3);
    sViewsWithIds.put(R.id.viewSperator, 4);
    sViewsWithIds.put(R.id.gridHead, 5);
    sViewsWithIds.put(R.id.textViewInstru, 6);
    sViewsWithIds.put(R.id.imgAccept, 7);
    sViewsWithIds.put(R.id.imgDecline, 8);
    sViewsWithIds.put(R.id.recyclerViewList, 9);
  }

  public FilterBottomsheetBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Ten slots, indices 0 to 9, matching the root plus the nine ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FilterBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.gridlayout.widget.GridLayout) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.view.View) bindings[4]
        );
    // Only the root is found by tag, so it is the only one whose tag is reset.
    this.filterSheet.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough: with nothing bound, it only makes hasPendingBindings report true until
      // the next executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the base class is 0, so no observable field is registered to
    // call back here.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole bind pass; hasPendingBindings returns false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
