/*
 * Abstract base for the mini_player binding. The constructor stores the five child views, and the
 * two variables are kept here. The subclass supplies the setters that mark them dirty and schedule
 * a rebind.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerHandlers;
import mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerViewModel;

/**
 * Typed fields for mini_player plus its two variables: the view model it shows and the handlers
 * its buttons call.
 */
public abstract class MiniPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView artWork;

  @NonNull
  public final ImageButton btnPause;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Its isPlaying() observable is followed, so the buttons swap without setting it again.
   */
  @Bindable
  protected MiniPlayerViewModel mViewModel;

  /**
   * Its onPlayerClick, onPlayClick and onPauseClick become the click listeners of the title bar,
   * the play button and the pause button.
   */
  @Bindable
  protected MiniPlayerHandlers mHandlers;

  protected MiniPlayerBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localeFieldCount, @NonNull final ImageView artWork,
      @NonNull final ImageButton btnPause, @NonNull final ImageButton btnPlay,
      @NonNull final TextView subtitle, @NonNull final TextView title) {
    super(bindingComponent, root, localeFieldCount);
    this.artWork = artWork;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Setting null hides the mini player's root view on the next pass.
   */
  public abstract void setViewModel(@Nullable final MiniPlayerViewModel viewModel);

  /**
   * Returns the last value passed to setViewModel, or null before the first call.
   */
  @Nullable
  public MiniPlayerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandlers(@Nullable final MiniPlayerHandlers handlers);

  @Nullable
  public MiniPlayerHandlers getHandlers() {
    return mHandlers;
  }
}
