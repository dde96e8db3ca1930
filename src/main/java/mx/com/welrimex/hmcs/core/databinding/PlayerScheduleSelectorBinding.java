/*
 * Abstract binding for the schedule selector bar that exposes its indicator view.
 * PlayerScheduleSelectorBindingImpl finds that view in the inflated tree and handles rebinding.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed field for player_schedule_selector, the bar that opens and closes the schedule.
 */
public abstract class PlayerScheduleSelectorBinding extends ViewDataBinding {
  @NonNull
  public final View scheduleSelectorIndicator;

  /**
   * localeFieldCount goes unchanged to ViewDataBinding, and the indicator arrives already resolved
   * from the layout.
   */
  protected PlayerScheduleSelectorBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localeFieldCount,
      @NonNull final View scheduleSelectorIndicator) {
    super(bindingComponent, root, localeFieldCount);
    this.scheduleSelectorIndicator = scheduleSelectorIndicator;
  }
}
