/*
 * Wraps a home_carousel view: bind finds the two required children by ID, and the private
 * constructor keeps them with the root, which getRoot returns.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synnapps.carouselview.CarouselView;

import mx.com.welrimex.hmcs.core.R;

/**
 * Binding for R.layout.home_carousel: the carousel and its detail button, both required.
 */
public final class HomeCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCarouselDetail;

  @NonNull
  public final CarouselView carouselView;

  private HomeCarouselBinding(@NonNull LinearLayout rootView, @NonNull Button btnCarouselDetail,
      @NonNull CarouselView carouselView) {
    this.rootView = rootView;
    this.btnCarouselDetail = btnCarouselDetail;
    this.carouselView = carouselView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * id always holds the last id looked up, so when a lookup fails the break leaves it naming the
   * missing view, whose resource name goes into the NullPointerException. The root is cast to
   * LinearLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  public static HomeCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCarouselDetail;
      Button btnCarouselDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCarouselDetail == null) {
        break missingId;
      }

      id = R.id.carouselView;
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      return new HomeCarouselBinding((LinearLayout) rootView, btnCarouselDetail, carouselView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
