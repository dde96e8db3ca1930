/*
 * Wraps the tab_menu layout, whose root view is itself a TabLayout, so callers get the tab bar
 * from getRoot with no child lookups. Both inflate overloads build the view and pass it to bind,
 * which only checks for null and casts.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import mx.com.welrimex.hmcs.core.R;

public final class TabMenuBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  private TabMenuBinding(@NonNull TabLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterward; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.tab_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMenuBinding bind(@NonNull View rootView) {
    // Checks for null despite the @NonNull annotation and throws with the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TabLayout.
    return new TabMenuBinding((TabLayout) rootView);
  }
}
