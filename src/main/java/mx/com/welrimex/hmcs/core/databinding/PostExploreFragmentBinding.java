/*
 * Abstract binding for the explore fragment that exposes the LinearLayout found by ID under the
 * ScrollView root. PostExploreFragmentBindingImpl resolves that view and handles rebinding.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed field for post_explore_fragment, whose container receives one post list per category.
 */
public abstract class PostExploreFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootContainer;

  /**
   * The container arrives already resolved, and the other arguments go unchanged to the base
   * constructor.
   */
  protected PostExploreFragmentBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localeFieldCount,
      @NonNull final LinearLayout rootContainer) {
    super(bindingComponent, root, localeFieldCount);
    this.rootContainer = rootContainer;
  }
}
