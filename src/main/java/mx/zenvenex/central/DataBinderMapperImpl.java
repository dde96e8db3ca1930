/*
 * Acts as the app-level data binding mapper. It binds no layouts of its own; through
 * collectDependencies it lists the base adapters mapper and the core module's mapper, which the
 * library consults for layouts this class does not handle. It also maps bindable property ids to
 * their names, matching the constants in BR.
 */
package mx.zenvenex.central;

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
   * Empty and never filled, so get returns 0 for every layout id and the tag checks below never
   * throw.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Returning null tells the library this mapper has no binding for the layout, leaving the
    // layout to the dependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // With the empty map, every non-null tag also yields 0, the value for an unknown layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, 9 returns "viewModel"; an id outside 0 to 9 returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new mx.com.welrimex.hmcs.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised only on first use, so each map is built at the first
   * lookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "channel");
      sKeys.put(2, "fullScreenVideo");
      sKeys.put(3, "handlers");
      sKeys.put(4, "miniPlayerHandlers");
      sKeys.put(5, "miniPlayerViewModel");
      sKeys.put(6, "playing");
      sKeys.put(7, "postListViewModel");
      sKeys.put(8, "showBanner");
      sKeys.put(9, "viewModel");
    }
  }
}
