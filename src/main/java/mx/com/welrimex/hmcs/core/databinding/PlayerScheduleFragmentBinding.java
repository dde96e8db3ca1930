/*
 * Declares the typed view of the schedule screen layout: a nested mini player binding, a nested
 * schedule selector binding and the schedule RecyclerView. It also holds three bindable variables
 * for the mini player handlers, the channel and the mini player view model. Instances come from
 * the inflate and bind factories, which resolve the concrete subclass by layout id. Data goes in
 * through the abstract setters and is read back through the getters.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.welrimex.hmcs.core.R;
import mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerHandlers;
import mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerViewModel;
import mx.com.welrimex.hmcs.types.stream.StreamChannel;

public abstract class PlayerScheduleFragmentBinding extends ViewDataBinding {
  /**
   * Nested binding for the included mini player; the handlers and view model set on this binding
   * are passed on to it.
   */
  @NonNull
  public final MiniPlayerBinding miniPlayer;

  @NonNull
  public final PlayerScheduleSelectorBinding playerScheduleSelector;

  /**
   * Exposed only as a view; no bindable variable drives it.
   */
  @NonNull
  public final RecyclerView scheduleList;

  /**
   * Each of these holds the last value passed to its setter and is null before that.
   */
  @Bindable
  protected MiniPlayerHandlers mMiniPlayerHandlers;

  @Bindable
  protected StreamChannel mChannel;

  @Bindable
  protected MiniPlayerViewModel mMiniPlayerViewModel;

  /**
   * localeFieldCount is the number of observed slots the base class reserves; the concrete
   * subclass passes 2, one for each nested binding.
   */
  protected PlayerScheduleFragmentBinding(@Nullable final Object bindingComponent,
      @NonNull final View root, final int localeFieldCount, @NonNull final MiniPlayerBinding miniPlayer,
      @NonNull final PlayerScheduleSelectorBinding playerScheduleSelector,
      @NonNull final RecyclerView scheduleList) {
    super(bindingComponent, root, localeFieldCount);
    this.miniPlayer = miniPlayer;
    this.playerScheduleSelector = playerScheduleSelector;
    this.scheduleList = scheduleList;
  }

  public abstract void setMiniPlayerHandlers(@Nullable final MiniPlayerHandlers miniPlayerHandlers);

  @Nullable
  public MiniPlayerHandlers getMiniPlayerHandlers() {
    return mMiniPlayerHandlers;
  }

  /**
   * The concrete subclass only stores this value and does not schedule a rebind.
   */
  public abstract void setChannel(@Nullable final StreamChannel channel);

  @Nullable
  public StreamChannel getChannel() {
    return mChannel;
  }

  /**
   * Setting a new view model schedules a rebind that forwards it to the mini player on the next
   * pass.
   */
  public abstract void setMiniPlayerViewModel(
      @Nullable final MiniPlayerViewModel miniPlayerViewModel);

  @Nullable
  public MiniPlayerViewModel getMiniPlayerViewModel() {
    return mMiniPlayerViewModel;
  }

  /**
   * Delegates with the application-wide default binding component.
   */
  @NonNull
  public static PlayerScheduleFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerScheduleFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // The base class inflates the layout and creates the concrete binding that matches this layout
    // id.
    return ViewDataBinding.<PlayerScheduleFragmentBinding>inflateInternal(inflater, R.layout.player_schedule_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PlayerScheduleFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerScheduleFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return ViewDataBinding.<PlayerScheduleFragmentBinding>inflateInternal(inflater, R.layout.player_schedule_fragment, null, false, bindingComponent);
  }

  public static PlayerScheduleFragmentBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerScheduleFragmentBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    // Binds a view tree already inflated from this layout; the base returns a general binding,
    // which is cast to this type.
    return (PlayerScheduleFragmentBinding)bind(bindingComponent, view, R.layout.player_schedule_fragment);
  }
}
