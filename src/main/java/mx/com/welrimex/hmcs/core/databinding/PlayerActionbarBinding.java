/*
 * Wraps the inflated player action bar layout, a Toolbar root that holds a minimize ImageView, and
 * exposes both views as fields. inflate builds the view tree and hands it to bind, which looks up
 * the required child and builds the holder. bind can also be called directly on a view inflated
 * elsewhere.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.welrimex.hmcs.core.R;

public final class PlayerActionbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView btnMinimize;

  private PlayerActionbarBinding(@NonNull final Toolbar rootView,
      @NonNull final ImageView btnMinimize) {
    this.rootView = rootView;
    this.btnMinimize = btnMinimize;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActionbarBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static PlayerActionbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated without attaching so it can be added explicitly below; passing
    // attachToParent as true with a null parent makes parent.addView throw.
    final View root = inflater.inflate(R.layout.player_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static PlayerActionbarBinding bind(@NonNull final View rootView) {
    final int id = R.id.btnMinimize;
    // Searches the root's descendants by id; a layout without btnMinimize stops here with a
    // NullPointerException that names the missing resource.
    final ImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
    if (btnMinimize == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be the Toolbar, otherwise the cast throws ClassCastException.
    return new PlayerActionbarBinding((Toolbar) rootView, btnMinimize);
  }
}
