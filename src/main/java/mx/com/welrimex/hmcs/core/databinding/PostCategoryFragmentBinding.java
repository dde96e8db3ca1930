/*
 * Abstract binding for the post category fragment. It holds the included post list binding and the
 * bindable PostListViewModel field, which the implementation forwards into that include.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import mx.com.welrimex.hmcs.core.ui.common.view.post.PostListViewModel;

/**
 * Typed field for post_category_fragment, the included post list, plus the view model handed to
 * it.
 */
public abstract class PostCategoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PostListBinding postListContainer;

  @Bindable
  protected PostListViewModel mPostListViewModel;

  protected PostCategoryFragmentBinding(@Nullable final Object bindingComponent,
      @NonNull final View root, final int localeFieldCount,
      @NonNull final PostListBinding postListContainer) {
    super(bindingComponent, root, localeFieldCount);
    this.postListContainer = postListContainer;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. getPostListViewModel
   * returns the last value set, or null before any call.
   */
  public abstract void setPostListViewModel(@Nullable final PostListViewModel postListViewModel);

  @Nullable
  public PostListViewModel getPostListViewModel() {
    return mPostListViewModel;
  }
}
