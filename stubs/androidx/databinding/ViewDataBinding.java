// Stand-in for the androidx data binding runtime, because it is not served here.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the generated data-binding classes. It finds the views of a layout (mapBindings),
 * watches observables in numbered slots, and runs the subclass's executeBindings once on the main
 * thread after changes.
 */
public abstract class ViewDataBinding implements ViewBinding, Observable {
  /** Root view(s) of each live binding. Values are weak so a binding does not pin its views. */
  private static final WeakHashMap<View, WeakReference<ViewDataBinding>> ROOTS =
      new WeakHashMap<>();

  private final View root;
  private final Observable[] observed;
  private final Observable.OnPropertyChangedCallback[] slotCallbacks;
  private final List<OnPropertyChangedCallback> callbacks = new CopyOnWriteArrayList<>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Runnable rebindRunnable = () -> {
    synchronized (this) {
      pendingRebind = false;
    }
    executePendingBindings();
  };
  private boolean pendingRebind;
  private ViewDataBinding containingBinding;
  private LifecycleOwner lifecycleOwner;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this.root = root;
    this.observed = new Observable[localFieldCount];
    this.slotCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
  }

  @Override
  public View getRoot() {
    return root;
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, Object value);

  /** Returns true if the change in slot localFieldId needs a rebind. */
  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  /** Runs pending bindings now (through the containing binding, if any). */
  public void executePendingBindings() {
    if (containingBinding != null) {
      containingBinding.executePendingBindings();
    } else if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /** Schedules one executePendingBindings on the main thread (through the container, if any). */
  protected void requestRebind() {
    if (containingBinding != null) {
      containingBinding.requestRebind();
      return;
    }
    synchronized (this) {
      if (pendingRebind) {
        return;
      }
      pendingRebind = true;
    }
    mainHandler.post(rebindRunnable);
  }

  /**
   * Watches observable in slot localFieldId instead of what the slot watched before. Returns
   * false if the slot already watched it.
   */
  protected boolean updateRegistration(int localFieldId, Observable observable) {
    Observable old = observed[localFieldId];
    if (old == observable) {
      return false;
    }
    if (slotCallbacks[localFieldId] == null) {
      slotCallbacks[localFieldId] = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
          if (onFieldChange(localFieldId, sender, propertyId)) {
            requestRebind();
          }
        }
      };
    }
    if (old != null) {
      old.removeOnPropertyChangedCallback(slotCallbacks[localFieldId]);
    }
    observed[localFieldId] = observable;
    if (observable != null) {
      observable.addOnPropertyChangedCallback(slotCallbacks[localFieldId]);
    }
    return true;
  }

  /** Makes binding (an included layout) send its rebind requests to this binding. */
  protected void setContainedBinding(ViewDataBinding binding) {
    if (binding != null) {
      binding.containingBinding = this;
    }
  }

  protected static void executeBindingsOn(ViewDataBinding other) {
    if (other.hasPendingBindings()) {
      other.executeBindings();
    }
  }

  protected void setRootTag(View view) {
    ROOTS.put(view, new WeakReference<>(this));
  }

  protected void setRootTag(View[] views) {
    for (View view : views) {
      setRootTag(view);
    }
  }

  /** The binding whose root is view, or null. */
  static ViewDataBinding getBinding(View view) {
    WeakReference<ViewDataBinding> ref = ROOTS.get(view);
    return ref == null ? null : ref.get();
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.add(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.remove(callback);
  }

  public void notifyPropertyChanged(int fieldId) {
    for (OnPropertyChangedCallback callback : callbacks) {
      callback.onPropertyChanged(this, fieldId);
    }
  }

  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
      int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /**
   * Collects the views of a layout into an array of numBindings slots: a root tagged
   * "layout/name_N" or a view tagged "binding_N" goes to slot N, an untagged view whose id is in
   * viewsWithIds goes to the mapped slot, and included data-binding layouts are bound and their
   * binding stored in the slot given by includes.
   */
  protected static Object[] mapBindings(DataBindingComponent component, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(component, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  /** The same for the several roots of a merge layout. */
  protected static Object[] mapBindings(DataBindingComponent component, View[] roots,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    for (View root : roots) {
      mapBindings(component, root, bindings, includes, viewsWithIds, true);
    }
    return bindings;
  }

  private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    if (getBinding(view) != null) {
      return;
    }
    Object tag = view.getTag();
    int index = -1;
    if (tag instanceof String) {
      String text = (String) tag;
      if (isRoot && text.startsWith("layout/")) {
        index = parseIndex(text, text.lastIndexOf('_') + 1);
      } else if (text.startsWith("binding_")) {
        index = parseIndex(text, "binding_".length());
      }
    }
    if (index >= 0) {
      if (bindings[index] == null) {
        bindings[index] = view;
      }
    } else if (viewsWithIds != null) {
      int idIndex = viewsWithIds.get(view.getId(), -1);
      if (idIndex >= 0 && bindings[idIndex] == null) {
        bindings[idIndex] = view;
      }
    }
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) view;
    boolean hasIncludes = index >= 0 && includes != null && includes.layouts[index] != null;
    int count = group.getChildCount();
    for (int i = 0; i < count; i++) {
      View child = group.getChildAt(i);
      int include = hasIncludes ? findInclude(child, bindings, includes, index) : -1;
      if (include < 0) {
        mapBindings(component, child, bindings, includes, viewsWithIds, false);
        continue;
      }
      String name = includes.layouts[index][include];
      int slot = includes.indexes[index][include];
      int layoutId = includes.layoutIds[index][include];
      int end = i + 1;
      while (end < count
          && ("layout/" + name + "_" + (end - i)).equals(group.getChildAt(end).getTag())) {
        end++;
      }
      if (end == i + 1) {
        bindings[slot] = DataBindingUtil.bind(component, child, layoutId);
      } else {
        View[] views = new View[end - i];
        for (int k = 0; k < views.length; k++) {
          views[k] = group.getChildAt(i + k);
        }
        bindings[slot] = DataBindingUtil.bind(component, views, layoutId);
        i = end - 1;
      }
    }
  }

  /**
   * Index k into includes for bindingIndex if child is the first root of an included layout
   * ("layout/name_0") whose slot is still empty, else -1.
   */
  private static int findInclude(View child, Object[] bindings, IncludedLayouts includes,
      int bindingIndex) {
    Object tag = child.getTag();
    if (!(tag instanceof String)) {
      return -1;
    }
    String[] names = includes.layouts[bindingIndex];
    for (int k = 0; k < names.length; k++) {
      if (("layout/" + names[k] + "_0").equals(tag)
          && bindings[includes.indexes[bindingIndex][k]] == null) {
        return k;
      }
    }
    return -1;
  }

  /** The number that fills text from start to the end, or -1 if there is none. */
  private static int parseIndex(String text, int start) {
    if (start <= 0 || start >= text.length()) {
      return -1;
    }
    int value = 0;
    for (int i = start; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c < '0' || c > '9') {
        return -1;
      }
      value = value * 10 + (c - '0');
    }
    return value;
  }

  /** For each binding index, the data-binding layouts included directly below that view. */
  protected static class IncludedLayouts {
    final String[][] layouts;
    final int[][] indexes;
    final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    /** layouts[k] (by name) is bound with layoutIds[k] and stored at binding index indexes[k]. */
    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
