/*
 * Abstract base for the home_fragment binding. The constructor stores each child view once in a
 * public final field, and the subclass finds those views and chooses how many observed slots to
 * pass to ViewDataBinding.
 */
package mx.com.welrimex.hmcs.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed fields for home_fragment: the live card, the carousel section, the ad slot, the news list
 * and the contact card.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * A view binding of its own, built by HomeCarouselBinding.bind from the view with id carousel,
   * so its two children are reached as carousel.btnCarouselDetail and carousel.carouselView.
   */
  @NonNull
  public final HomeCarouselBinding carousel;

  @NonNull
  public final CardView contactCard;

  @NonNull
  public final ImageView imgLive;

  @NonNull
  public final FrameLayout liveTvContainer;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final LinearLayout postList;

  @NonNull
  public final LinearLayout postListContainer;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtWebSite;

  /**
   * Arguments follow the field names in alphabetical order, not the order of the views in the
   * layout. The subclass passes 0 for localeFieldCount because it observes nothing.
   */
  protected HomeFragmentBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localeFieldCount,
      @NonNull final FrameLayout adContainer,
      @NonNull final HomeCarouselBinding carousel,
      @NonNull final CardView contactCard,
      @NonNull final ImageView imgLive,
      @NonNull final FrameLayout liveTvContainer,
      @NonNull final ProgressBar loadBar,
      @NonNull final LinearLayout postList,
      @NonNull final LinearLayout postListContainer,
      @NonNull final TextView txtCounter,
      @NonNull final TextView txtEmail,
      @NonNull final TextView txtPhone,
      @NonNull final TextView txtWebSite) {
    super(bindingComponent, root, localeFieldCount);
    this.adContainer = adContainer;
    this.carousel = carousel;
    this.contactCard = contactCard;
    this.imgLive = imgLive;
    this.liveTvContainer = liveTvContainer;
    this.loadBar = loadBar;
    this.postList = postList;
    this.postListContainer = postListContainer;
    this.txtCounter = txtCounter;
    this.txtEmail = txtEmail;
    this.txtPhone = txtPhone;
    this.txtWebSite = txtWebSite;
  }
}
