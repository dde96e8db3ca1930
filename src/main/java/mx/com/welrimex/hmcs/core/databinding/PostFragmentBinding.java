/*
 * Abstract binding for the post fragment layout that holds its load ProgressBar, category
 * TabLayout and ViewPager2. PostFragmentBindingImpl finds each one by ID and passes it in.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed fields for post_fragment: the load bar, the category tabs and their pager.
 */
public abstract class PostFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout categoryTabs;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final ViewPager2 postPager;

  /**
   * The parameter order is tabs, load bar, pager, and the implementation must match it when
   * casting its mapped slots.
   */
  protected PostFragmentBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localeFieldCount,
      @NonNull final TabLayout categoryTabs,
      @NonNull final ProgressBar loadBar,
      @NonNull final ViewPager2 postPager) {
    super(bindingComponent, root, localeFieldCount);
    this.categoryTabs = categoryTabs;
    this.loadBar = loadBar;
    this.postPager = postPager;
  }
}
