/*
 * Wires the app's concrete services into the HMCSApplication base class through its factory
 * overrides. Posts, categories, carousel items and channels are each read from the Firebase
 * Realtime Database path named in a string resource, and a transformer turns the raw records into
 * domain objects. Stream state is saved in shared preferences as a delimited string. Ads are
 * routed to handlers by ad type, and analytics goes to Firebase Analytics. Every factory call
 * except imageService builds a new object, while one lazily built Picasso image service is shared
 * with the ExoPlayer-based stream manager.
 */
package mx.zenvenex.central

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.squareup.picasso.OkHttpDownloader
import com.squareup.picasso.Picasso

import mx.com.welrimex.hmcs.core.app.HMCSApplication
import mx.com.welrimex.hmcs.impl.common.service.image.HMCSPicassoImageService
import mx.com.welrimex.hmcs.impl.common.service.stream.HMCSSharedPreferencesService
import mx.com.welrimex.hmcs.impl.firebase.service.carousel.HMCSFirebaseCarouselTransformer
import mx.com.welrimex.hmcs.impl.firebase.service.common.HMCSFirebaseDataService
import mx.com.welrimex.hmcs.impl.firebase.service.post.HMCSFirebasePostCategoryTransformer
import mx.com.welrimex.hmcs.impl.firebase.service.post.HMCSFirebasePostTransformer
import mx.com.welrimex.hmcs.impl.firebase.service.stream.HMCSFirebaseStreamChannelTransformer
import mx.com.welrimex.hmcs.impl.google.media.manager.exo.HMCSGoogleExoStreamManager
import mx.com.welrimex.hmcs.impl.google.service.ads.HMCSGoogleAdsService
import mx.com.welrimex.hmcs.impl.google.service.ads.handlers.HMCSGoogleAdsBannerHandler
import mx.com.welrimex.hmcs.impl.google.service.ads.handlers.HMCSGoogleAdsInterstitialHandler
import mx.com.welrimex.hmcs.impl.google.service.ads.handlers.HMCSGoogleAdsNativeHandler
import mx.com.welrimex.hmcs.impl.google.service.analytics.HMCSGoogleAnalyticsService
import mx.com.welrimex.hmcs.types.ads.AdService
import mx.com.welrimex.hmcs.types.ads.AdType
import mx.com.welrimex.hmcs.types.analytics.AnalyticsService
import mx.com.welrimex.hmcs.types.carousel.CarouselItem
import mx.com.welrimex.hmcs.types.common.service.data.DataService
import mx.com.welrimex.hmcs.types.common.service.image.ImageService
import mx.com.welrimex.hmcs.types.persistence.PersistenceService
import mx.com.welrimex.hmcs.types.post.Post
import mx.com.welrimex.hmcs.types.post.PostCategory
import mx.com.welrimex.hmcs.types.stream.StreamChannel
import mx.com.welrimex.hmcs.types.stream.StreamManager
import mx.com.welrimex.hmcs.types.stream.StreamState
import mx.com.welrimex.hmcs.types.stream.StreamType

class CentralFMApplication: HMCSApplication() {

    /**
     * Built on first access and then reused, so imageService and streamManager hand out the same
     * Picasso-backed instance.
     */
    private val imageServiceInstance: ImageService by lazy {
        HMCSPicassoImageService(picassoInstance(this))
    }

    /**
     * A new data service is built on each call, but all of them share the default FirebaseDatabase
     * instance and differ only in the endpoint resource and the transformer.
     */
    override fun postService(context: Context): DataService<Post> = HMCSFirebaseDataService(
        FirebaseDatabase.getInstance(),
        getString(R.string.service_endpoint_post),
        HMCSFirebasePostTransformer::transform
    )

    override fun postCategoryService(context: Context): DataService<PostCategory> = HMCSFirebaseDataService(
        FirebaseDatabase.getInstance(),
        getString(R.string.service_endpoint_categories),
        HMCSFirebasePostCategoryTransformer::transform
    )

    override fun carouselService(context: Context): DataService<CarouselItem> = HMCSFirebaseDataService(
        FirebaseDatabase.getInstance(),
        getString(R.string.service_endpoint_carousel),
        HMCSFirebaseCarouselTransformer::transform
    )

    override fun streamService(context: Context): DataService<StreamChannel> = HMCSFirebaseDataService(
        FirebaseDatabase.getInstance(),
        getString(R.string.service_endpoint_channels),
        HMCSFirebaseStreamChannelTransformer::transform
    )

    // Stream state is stored as "TYPE|position"
    override fun streamStateService(context: Context): PersistenceService<StreamState> = HMCSSharedPreferencesService<StreamState>(
        getSharedPreferences("", Context.MODE_PRIVATE),
        {"${ it.type().name }|${ it.position() }"},
        {
            // The stored text is split on the bar: the first piece is the enum name and the last
            // is the position, so "X|42" gives a position of 42.
            toStr -> toStr.split("|").let {
                // The returned object keeps the split list and parses it again on every call, so a
                // malformed string throws only when position() or type() is read, not when it is
                // decoded.
                object : StreamState {
                    override fun position(): Int = it.last().toInt()
                    /**
                     * StreamType.valueOf throws IllegalArgumentException when the stored name
                     * matches no enum constant.
                     */
                    override fun type(): StreamType = StreamType.valueOf(it.first())
                }
            }
        }
    )

    /**
     * BASEBOARD and BANNER are both served by banner handlers, each with its own instance.
     */
    override fun adService(context: Context): AdService = HMCSGoogleAdsService(
        this,
        mapOf(
            AdType.INTERSTITIAL to HMCSGoogleAdsInterstitialHandler(),
            AdType.BASEBOARD to HMCSGoogleAdsBannerHandler(),
            AdType.BANNER to HMCSGoogleAdsBannerHandler(),
            AdType.NATIVE to HMCSGoogleAdsNativeHandler()
        )
    )

    /**
     * This uses the context passed in, while the stream manager and ad service get the application
     * itself.
     */
    override fun analyticsService(context: Context): AnalyticsService = HMCSGoogleAnalyticsService(
        FirebaseAnalytics.getInstance(context)
    )

    override fun imageService(context: Context): ImageService = imageServiceInstance

    override fun streamManager(context: Context): StreamManager = HMCSGoogleExoStreamManager(
        this, imageServiceInstance
    )

    /**
     * Called only from the lazy initializer above with the application as context, so Picasso
     * downloads images through OkHttp.
     */
    private fun picassoInstance(context: Context): Picasso = Picasso.Builder(context)
        .downloader(OkHttpDownloader(context)).build()
}
