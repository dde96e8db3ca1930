// Stand-in for the androidx data binding runtime, because it is not served here.
package androidx.databinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A boolean that tells its callbacks (property id 0) when its value changes. */
public class ObservableBoolean implements Observable {
  private final List<OnPropertyChangedCallback> callbacks = new CopyOnWriteArrayList<>();
  private boolean value;

  public ObservableBoolean() {
  }

  public ObservableBoolean(boolean value) {
    this.value = value;
  }

  public boolean get() {
    return value;
  }

  public void set(boolean value) {
    if (value == this.value) {
      return;
    }
    this.value = value;
    for (OnPropertyChangedCallback callback : callbacks) {
      callback.onPropertyChanged(this, 0);
    }
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.add(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.remove(callback);
  }
}
