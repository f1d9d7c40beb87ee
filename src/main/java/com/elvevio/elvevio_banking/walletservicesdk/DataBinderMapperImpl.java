/*
 * Resolves layout ids, layout tags and bindable-property ids for data binding, and passes other
 * lookups on to the base adapters mapper. Both getDataBinder overloads check the root view's tag
 * only when viewTagFlags marks the layout, then return null. getLayoutId and convertBrIdToString
 * read the two static tables in the nested classes.
 */
package com.elvevio.elvevio_banking.walletservicesdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * A value above zero for a layout id means that layout's root view must carry a tag. The array
   * starts empty, and SparseIntArray.get returns 0 for any key it lacks, so the tag checks below
   * are skipped until an entry is added.
   */
  public static final SparseIntArray viewTagFlags;

  static  {
    viewTagFlags = new SparseIntArray(0);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if(viewTagFlags.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
      return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] read below: a null or empty array returns null before any indexing.
    if (views == null || views.length == 0) { 
      return null;
    }
    if (viewTagFlags.get(layoutId) > 0 && views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
    }
      return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data binding library consults the mappers in this list for ids this mapper does not
    // resolve.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and a tag missing from layoutNameToId both give 0. The Integer is unboxed only
    // when it is non-null, so a missing tag cannot cause a NullPointerException.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutNameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. Id 0 therefore yields "_all", and any id
    // never put into idToName yields null.
    String tmpVal = BrIdNameMap.idToName.get(localId);
    return tmpVal;
  }

  public static final class BrIdNameMap {
    public static final SparseArray<String> idToName = new SparseArray<>(1);
  static {
      idToName.put(0, "_all");
    }
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutNameToId = new HashMap<>(0);
  }
}
