/*
 * Turns views from this module's binding layouts into their binding objects, and answers the
 * reverse lookups the data binding runtime asks for. A layout resource id first maps through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local id that picks a case. The view's tag must then equal
 * that layout's "layout/<name>_0" before the matching BindingImpl is built. getLayoutId goes from
 * tag to resource id, and convertBrIdToString from BR id to property name. Layouts not in the
 * table give null or 0.
 */
package mx.com.welrimex.hmcs.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mx.com.welrimex.hmcs.core.databinding.ActivityHomeBindingImpl;
import mx.com.welrimex.hmcs.core.databinding.HomeFragmentBindingImpl;
import mx.com.welrimex.hmcs.core.databinding.MiniPlayerBindingImpl;
import mx.com.welrimex.hmcs.core.databinding.PlayerMainFragmentBindingImpl;
import mx.com.welrimex.hmcs.core.databinding.PlayerScheduleFragmentBindingImpl;
import mx.com.welrimex.hmcs.core.databinding.PlayerScheduleSelectorBindingImpl;
import mx.com.welrimex.hmcs.core.databinding.PostCategoryFragmentBindingImpl;
import mx.com.welrimex.hmcs.core.databinding.PostExploreFragmentBindingImpl;
import mx.com.welrimex.hmcs.core.databinding.PostFragmentBindingImpl;
import mx.com.welrimex.hmcs.core.databinding.PostListBindingImpl;

/**
 * Maps the core module's data-binding layouts to their binding classes. post_list is a merge
 * layout, so only the overload taking several root views binds it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 10. The value 0 stays free because SparseIntArray.get returns 0 for an
   * absent key, which the > 0 checks read as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_HOMEFRAGMENT = 2;

  private static final int LAYOUT_MINIPLAYER = 3;

  private static final int LAYOUT_PLAYERMAINFRAGMENT = 4;

  private static final int LAYOUT_PLAYERSCHEDULEFRAGMENT = 5;

  private static final int LAYOUT_PLAYERSCHEDULESELECTOR = 6;

  private static final int LAYOUT_POSTCATEGORYFRAGMENT = 7;

  private static final int LAYOUT_POSTEXPLOREFRAGMENT = 8;

  private static final int LAYOUT_POSTFRAGMENT = 9;

  private static final int LAYOUT_POSTLIST = 10;

  /**
   * Maps a resource layout id to a local id and is filled once when the class loads. Every layout
   * here needs a LAYOUT_ constant and a case in one of the getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_player, LAYOUT_MINIPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_main_fragment, LAYOUT_PLAYERMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_schedule_fragment, LAYOUT_PLAYERSCHEDULEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_schedule_selector, LAYOUT_PLAYERSCHEDULESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_category_fragment, LAYOUT_POSTCATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_explore_fragment, LAYOUT_POSTEXPLOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_fragment, LAYOUT_POSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list, LAYOUT_POSTLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.mini_player gives 3 and picks the MiniPlayerBindingImpl case. A layout
    // from another module gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only for a known layout. A null tag means the view was not inflated from a
      // binding layout, and it is rejected before any case runs.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // post_list has no case here, so its local id 10 matches nothing and this overload returns
      // null for it.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_MINIPLAYER: {
          if ("layout/mini_player_0".equals(tag)) {
            return new MiniPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mini_player is invalid. Received: " + tag);
        }
        case LAYOUT_PLAYERMAINFRAGMENT: {
          if ("layout/player_main_fragment_0".equals(tag)) {
            return new PlayerMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_main_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_PLAYERSCHEDULEFRAGMENT: {
          if ("layout/player_schedule_fragment_0".equals(tag)) {
            return new PlayerScheduleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_schedule_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_PLAYERSCHEDULESELECTOR: {
          if ("layout/player_schedule_selector_0".equals(tag)) {
            return new PlayerScheduleSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_schedule_selector is invalid. Received: " + tag);
        }
        case LAYOUT_POSTCATEGORYFRAGMENT: {
          if ("layout/post_category_fragment_0".equals(tag)) {
            return new PostCategoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_category_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_POSTEXPLOREFRAGMENT: {
          if ("layout/post_explore_fragment_0".equals(tag)) {
            return new PostExploreFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_explore_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_POSTFRAGMENT: {
          if ("layout/post_fragment_0".equals(tag)) {
            return new PostFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Binds layouts whose content is several root views. A null or empty array returns null before
   * the lookup, and only the first view's tag is checked against the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_POSTLIST: {
          if ("layout/post_list_0".equals(tag)) {
            return new PostListBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for post_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: "layout/post_list_0" gives R.layout.post_list, and a null or unknown
   * tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a BR id; for example, BR.playing (6) gives "playing". An id missing from
   * InnerBrLookup gives null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The list holds one mapper, the data binding library's base adapters one, so lookups this class
   * cannot answer can be tried there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the map is built on the first getLayoutId call rather than when the
   * mapper loads. Its keys are the same tags the getDataBinder cases test.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(10);

    static {
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/mini_player_0", R.layout.mini_player);
      sKeys.put("layout/player_main_fragment_0", R.layout.player_main_fragment);
      sKeys.put("layout/player_schedule_fragment_0", R.layout.player_schedule_fragment);
      sKeys.put("layout/player_schedule_selector_0", R.layout.player_schedule_selector);
      sKeys.put("layout/post_category_fragment_0", R.layout.post_category_fragment);
      sKeys.put("layout/post_explore_fragment_0", R.layout.post_explore_fragment);
      sKeys.put("layout/post_fragment_0", R.layout.post_fragment);
      sKeys.put("layout/post_list_0", R.layout.post_list);
    }
  }

  /**
   * Must hold a name for every BR constant, keyed by its id, for convertBrIdToString to cover them
   * all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<>(10);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.channel, "channel");
      sKeys.put(BR.fullScreenVideo, "fullScreenVideo");
      sKeys.put(BR.handlers, "handlers");
      sKeys.put(BR.miniPlayerHandlers, "miniPlayerHandlers");
      sKeys.put(BR.miniPlayerViewModel, "miniPlayerViewModel");
      sKeys.put(BR.playing, "playing");
      sKeys.put(BR.postListViewModel, "postListViewModel");
      sKeys.put(BR.showBanner, "showBanner");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }
}
