/*
 * Holds direct references to the views of the post_item_featured layout, so callers can set a
 * featured post's cover art, category, index, time and title without repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind finds each child by id and
 * fails at once if any child is absent; code that already has an inflated view can call bind
 * directly. The root is a RelativeLayout, and the six child fields are fixed once the constructor
 * runs.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.welrimex.hmcs.core.R;

public final class PostItemFeaturedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverArt;

  @NonNull
  public final CardView coverArtContainer;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtIndex;

  @NonNull
  public final TextView txtTimeAgo;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances only come from bind, which has already checked that every view argument
   * is non-null.
   */
  private PostItemFeaturedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coverArt,
      @NonNull CardView coverArtContainer, @NonNull TextView txtCategory,
      @NonNull TextView txtIndex, @NonNull TextView txtTimeAgo, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.coverArt = coverArt;
    this.coverArtContainer = coverArtContainer;
    this.txtCategory = txtCategory;
    this.txtIndex = txtIndex;
    this.txtTimeAgo = txtTimeAgo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterward. The parent still
    // supplies layout params, and when attachToParent is true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.post_item_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemFeaturedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labeled block leaves
    // id naming the first view not found, checked in order from coverArt through txtTitle.
    missingId: {
      id = R.id.coverArt;
      ImageView coverArt = ViewBindings.findChildViewById(rootView, id);
      if (coverArt == null) {
        break missingId;
      }

      id = R.id.coverArtContainer;
      CardView coverArtContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverArtContainer == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtIndex;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
        break missingId;
      }

      id = R.id.txtTimeAgo;
      TextView txtTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeAgo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; binding any other view type throws
      // ClassCastException.
      return new PostItemFeaturedBinding((RelativeLayout) rootView, coverArt, coverArtContainer,
          txtCategory, txtIndex, txtTimeAgo, txtTitle);
    }
    // Turns the numeric id into its resource name, so the exception message says which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
