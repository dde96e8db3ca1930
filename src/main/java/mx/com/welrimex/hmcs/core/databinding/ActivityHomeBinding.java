/*
 * Abstract base for the activity_home binding that keeps its three child views in final fields,
 * set once by the constructor.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed fields for activity_home: the fragment container, the included mini player and the tab
 * menu.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentPlacehoder;

  @NonNull
  public final TabMenuBinding mainMenu;

  @NonNull
  public final MiniPlayerBinding miniPlayer;

  /**
   * localeFieldCount is the number of observed slots handed to ViewDataBinding; the subclass
   * passes 1.
   */
  protected ActivityHomeBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localeFieldCount, @NonNull final FrameLayout fragmentPlacehoder,
      @NonNull final TabMenuBinding mainMenu, @NonNull final MiniPlayerBinding miniPlayer) {
    super(bindingComponent, root, localeFieldCount);
    this.fragmentPlacehoder = fragmentPlacehoder;
    this.mainMenu = mainMenu;
    this.miniPlayer = miniPlayer;
  }
}
