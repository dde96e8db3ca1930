/*
 * Declares the data binding holder for the post_list layout: the postList container and the
 * txtCounter text view, plus a bindable PostListViewModel. Every inflate and bind overload passes
 * R.layout.post_list to the library's ViewDataBinding helpers, which create the concrete subclass
 * that does the actual binding. Callers set the model through setViewModel, which subclasses
 * implement; getViewModel returns the last value stored.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.welrimex.hmcs.core.R;
import mx.com.welrimex.hmcs.core.ui.common.view.post.PostListViewModel;

public abstract class PostListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout postList;

  @NonNull
  public final TextView txtCounter;

  /**
   * Protected so the implementing subclass can write it; getViewModel and the subclass's view
   * refresh both read it.
   */
  @Bindable
  protected PostListViewModel mViewModel;

  protected PostListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout postList, TextView txtCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.postList = postList;
    this.txtCounter = txtCounter;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed and leaves the bound
   * texts empty and hidden.
   */
  public abstract void setViewModel(@Nullable PostListViewModel viewModel);

  @Nullable
  public PostListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostListBinding>inflateInternal(inflater, R.layout.post_list, root, attachToRoot, component);
  }

  @NonNull
  public static PostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PostListBinding>inflateInternal(inflater, R.layout.post_list, null, false, component);
  }

  @NonNull
  public static PostListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding registered for post_list, and the cast assumes that binding
    // is a PostListBinding.
    return (PostListBinding)bind(component, view, R.layout.post_list);
  }
}
