/*
 * Declares the typed view of the player main screen layout: the views it holds, nested bindings
 * for the schedule selector and the action bar, and three bindable variables for the playing flag,
 * the full-screen flag and the channel. Callers get an instance through the inflate or bind
 * factories, which resolve the concrete binding by layout id. They then push data in through the
 * abstract setters that the concrete subclass implements, and the getters read back whatever those
 * setters stored.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import mx.com.welrimex.hmcs.core.R;
import mx.com.welrimex.hmcs.types.stream.StreamChannel;

public abstract class PlayerMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox avToggle;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnStop;

  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final LinearLayout playerPlaceholder;

  /**
   * Nested binding for the included schedule selector layout; its pending changes are applied in
   * the same pass as this binding's.
   */
  @NonNull
  public final PlayerScheduleSelectorBinding playerScheduleSelector;

  /**
   * Wraps the action bar views, which are found by id rather than through a bound include.
   */
  @NonNull
  public final PlayerActionbarBinding toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * These are observable flags that the subclass listens to, so calling set on the same instance
   * later updates the views without calling the setter again.
   */
  @Bindable
  protected ObservableBoolean mPlaying;

  @Bindable
  protected ObservableBoolean mFullScreenVideo;

  /**
   * A plain value with no listener; changing its contents after setChannel does not refresh the
   * views.
   */
  @Bindable
  protected StreamChannel mChannel;

  /**
   * localeFieldCount is the number of observed slots the base class reserves; the concrete
   * subclass passes 3.
   */
  protected PlayerMainFragmentBinding(@Nullable final Object bindingComponent,
      @NonNull final View root, final int localeFieldCount, @NonNull final CheckBox avToggle,
      @NonNull final ImageButton btnPlay, @NonNull final ImageButton btnStop,
      @NonNull final LinearLayout controlPanel, @NonNull final LinearLayout playerPlaceholder,
      @NonNull final PlayerScheduleSelectorBinding playerScheduleSelector,
      @NonNull final PlayerActionbarBinding toolbar, @NonNull final TextView txtDescription,
      @NonNull final TextView txtTitle) {
    super(bindingComponent, root, localeFieldCount);
    this.avToggle = avToggle;
    this.btnPlay = btnPlay;
    this.btnStop = btnStop;
    this.controlPanel = controlPanel;
    this.playerPlaceholder = playerPlaceholder;
    this.playerScheduleSelector = playerScheduleSelector;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so the view changes land
   * on the next binding pass and not during this call.
   */
  public abstract void setPlaying(@Nullable final ObservableBoolean playing);

  @Nullable
  public ObservableBoolean getPlaying() {
    // Returns null until setPlaying has been called.
    return mPlaying;
  }

  public abstract void setFullScreenVideo(@Nullable final ObservableBoolean fullScreenVideo);

  @Nullable
  public ObservableBoolean getFullScreenVideo() {
    return mFullScreenVideo;
  }

  public abstract void setChannel(@Nullable final StreamChannel channel);

  @Nullable
  public StreamChannel getChannel() {
    return mChannel;
  }

  /**
   * Delegates with the application-wide default binding component.
   */
  @NonNull
  public static PlayerMainFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerMainFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // The base class inflates the layout and creates the concrete binding that matches this layout
    // id.
    return ViewDataBinding.<PlayerMainFragmentBinding>inflateInternal(inflater, R.layout.player_main_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PlayerMainFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerMainFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return ViewDataBinding.<PlayerMainFragmentBinding>inflateInternal(inflater, R.layout.player_main_fragment, null, false, bindingComponent);
  }

  public static PlayerMainFragmentBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerMainFragmentBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    // Binds a view tree already inflated from this layout; the base returns a general binding,
    // which is cast to this type.
    return (PlayerMainFragmentBinding)bind(bindingComponent, view, R.layout.player_main_fragment);
  }
}
