/*
 * Connects data-binding layouts in this module to their generated binding classes. A view's tag
 * string such as "layout/custom_pay_row_0" resolves to a layout resource id through getLayoutId.
 * getDataBinder then turns that resource id into a local index from 1 to 7 via layoutIdByViewId,
 * checks the view's tag again and builds the matching binding. Layouts not listed here give 0 or
 * null, and collectDependencies names the other mappers that supply bindings outside this module.
 */
package com.elvevio.iaplibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment.binding.AppHeaderBindingImpl;
import app.payment.binding.CardDetailsBinding;
import app.payment.binding.MoreAppsBinding;
import app.payment.binding.OtpEntryBinding;
import app.payment.binding.PayOptionBinding;
import app.payment.binding.PaymentOptionBindingImpl;
import app.payment.binding.PaymentSheetBindingImpl;
import app.theme.MessageFormatter;

import com.elvevio.walletsdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are local switch indexes 1 to 7. 0 is not used as an
   * index because SparseIntArray returns 0 for a missing key.
   */
  public static final SparseIntArray layoutIdByViewId = new SparseIntArray(7);

  static {
    layoutIdByViewId.put(R.layout.activity_i_v_r2, 1);
    layoutIdByViewId.put(R.layout.activity_upi_more_apps, 2);
    layoutIdByViewId.put(R.layout.custom_pay_row, 3);
    layoutIdByViewId.put(R.layout.item_add_card, 4);
    layoutIdByViewId.put(R.layout.item_more_apps, 5);
    layoutIdByViewId.put(R.layout.layout_bottomsheet, 6);
    layoutIdByViewId.put(R.layout.layout_netbanking_v2, 7);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout not in the table, get returns 0, so the check below fails and the method
    // returns null instead of throwing.
    int localizedLayoutId = layoutIdByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is how the layout was marked for binding, and a null tag means the view was not
      // inflated from a binding layout, so it is treated as an error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
        // Each case accepts only the "_0" tag of its own layout. For example, index 3 with tag
        // "layout/custom_pay_row_0" yields a PayOptionBinding, while any other tag throws
        // IllegalArgumentException with the received tag in the message.
        switch(localizedLayoutId) {
        case  3: {
          if ("layout/custom_pay_row_0".equals(tag)) {
            return new PayOptionBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for custom_pay_row is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/layout_bottomsheet_0".equals(tag)) {
            return new PaymentSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_bottomsheet is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/layout_netbanking_v2_0".equals(tag)) {
            return new PaymentOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_netbanking_v2 is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/item_add_card_0".equals(tag)) {
            return new CardDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_add_card is invalid. Received: ", tag));
        }
        case  1: {
          if ("layout/activity_i_v_r2_0".equals(tag)) {
            return new OtpEntryBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_i_v_r2 is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/activity_upi_more_apps_0".equals(tag)) {
            return new MoreAppsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_upi_more_apps is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/item_more_apps_0".equals(tag)) {
            return new AppHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_more_apps is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array gives null before any lookup, so views[0] below is only read when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a mapped layout with a tagged first view still falls through to
      // null, and a null tag still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, which callers read as "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in BrIdNameLookup.
    String tmpVal = BrIdNameLookup.nameByBrId.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper comes first, followed by the component library's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.meltelix.elvevio.wibmouicomponents.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of layoutIdByViewId: tag string to layout resource id, with one entry for each of the
   * seven layouts.
   */
  public static final class LayoutTagLookup {
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(7);

    static {
      layoutIdByTag.put("layout/activity_i_v_r2_0", R.layout.activity_i_v_r2);
      layoutIdByTag.put("layout/activity_upi_more_apps_0", R.layout.activity_upi_more_apps);
      layoutIdByTag.put("layout/custom_pay_row_0", R.layout.custom_pay_row);
      layoutIdByTag.put("layout/item_add_card_0", R.layout.item_add_card);
      layoutIdByTag.put("layout/item_more_apps_0", R.layout.item_more_apps);
      layoutIdByTag.put("layout/layout_bottomsheet_0", R.layout.layout_bottomsheet);
      layoutIdByTag.put("layout/layout_netbanking_v2_0", R.layout.layout_netbanking_v2);
    }
  }

  /**
   * Binding variable ids: 0 is "_all" and 1 is "data".
   */
  public static final class BrIdNameLookup {
    public static final SparseArray<String> nameByBrId = new SparseArray<String>(2);

    static {
      nameByBrId.put(0, "_all");
      nameByBrId.put(1, "data");
    }
  }
}
