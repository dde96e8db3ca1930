// Stand-in for the androidx data binding runtime, because it is not served here.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Inflates layouts and binds them through the mapper chain: the app's
 * "<package>.DataBinderMapperImpl" plus, recursively, the mappers it depends on.
 */
public class DataBindingUtil {
  private static List<DataBinderMapper> mappers;
  private static DataBindingComponent defaultComponent;

  private DataBindingUtil() {}

  public static void setDefaultComponent(DataBindingComponent component) {
    defaultComponent = component;
  }

  public static DataBindingComponent getDefaultComponent() {
    return defaultComponent;
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
    boolean attach = parent != null && attachToParent;
    int start = attach ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (attach) {
      return bindAdded(component, parent, start, layoutId);
    }
    return bind(component, view, layoutId);
  }

  /** Sets the activity's content to layoutId and binds the views it added. */
  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    return bindAdded(defaultComponent, content, 0, layoutId);
  }

  /** The binding of an already bound root, else a new one for the layout named by its tag. */
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(View root) {
    ViewDataBinding existing = ViewDataBinding.getBinding(root);
    if (existing != null) {
      return (T) existing;
    }
    Object tag = root.getTag();
    int layoutId = 0;
    for (DataBinderMapper mapper : mappers(root.getContext())) {
      layoutId = mapper.getLayoutId(tag instanceof String ? (String) tag : null);
      if (layoutId != 0) {
        break;
      }
    }
    if (layoutId == 0) {
      throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    }
    return bind(defaultComponent, root, layoutId);
  }

  /** A new binding of layoutId on root, or null if no mapper knows the layout. */
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root,
      int layoutId) {
    for (DataBinderMapper mapper : mappers(root.getContext())) {
      ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    return null;
  }

  /** The same for the roots of a merge layout. */
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(DataBindingComponent component, View[] roots,
      int layoutId) {
    for (DataBinderMapper mapper : mappers(roots[0].getContext())) {
      ViewDataBinding binding = mapper.getDataBinder(component, roots, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    return null;
  }

  /** Binds the children of parent from index start on: one view, or several as a merge. */
  private static <T extends ViewDataBinding> T bindAdded(DataBindingComponent component,
      ViewGroup parent, int start, int layoutId) {
    int added = parent.getChildCount() - start;
    if (added == 1) {
      return bind(component, parent.getChildAt(start), layoutId);
    }
    View[] views = new View[added];
    for (int i = 0; i < added; i++) {
      views[i] = parent.getChildAt(start + i);
    }
    return bind(component, views, layoutId);
  }

  /** The mapper chain, built once from the package of the first context seen. */
  private static synchronized List<DataBinderMapper> mappers(Context context) {
    if (mappers == null) {
      String name = context.getPackageName() + ".DataBinderMapperImpl";
      DataBinderMapper app;
      try {
        app = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot load data binding mapper " + name, e);
      }
      List<DataBinderMapper> chain = new ArrayList<>();
      addMapper(app, chain, new HashSet<>());
      mappers = chain;
    }
    return mappers;
  }

  private static void addMapper(DataBinderMapper mapper, List<DataBinderMapper> chain,
      Set<Class<?>> seen) {
    if (!seen.add(mapper.getClass())) {
      return;
    }
    chain.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      addMapper(dependency, chain, seen);
    }
  }
}
