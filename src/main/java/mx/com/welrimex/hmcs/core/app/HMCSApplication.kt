/*
 * Registers the app's shared services when the process starts. onCreate passes the application
 * itself to initializeServices. That method asks each abstract factory for an implementation and
 * hands it to the matching static initialize call. Subclasses supply the implementations; this
 * class fixes only which services exist and the order they are registered in.
 */
package mx.com.welrimex.hmcs.core.app

import android.app.Application
import android.content.Context
import mx.com.welrimex.hmcs.types.ads.AdService
import mx.com.welrimex.hmcs.types.analytics.AnalyticsService
import mx.com.welrimex.hmcs.types.carousel.CarouselItem
import mx.com.welrimex.hmcs.types.carousel.CarouselService
import mx.com.welrimex.hmcs.types.common.service.data.DataService
import mx.com.welrimex.hmcs.types.common.service.image.ImageService
import mx.com.welrimex.hmcs.types.persistence.PersistenceService
import mx.com.welrimex.hmcs.types.post.Post
import mx.com.welrimex.hmcs.types.post.PostCategory
import mx.com.welrimex.hmcs.types.post.PostCategoryService
import mx.com.welrimex.hmcs.types.post.PostService
import mx.com.welrimex.hmcs.types.stream.StreamChannel
import mx.com.welrimex.hmcs.types.stream.StreamManager
import mx.com.welrimex.hmcs.types.stream.StreamService
import mx.com.welrimex.hmcs.types.stream.StreamState
import mx.com.welrimex.hmcs.types.stream.StreamStateService

/**
 * This is the base application.
 */
abstract class HMCSApplication: Application() {
	override fun onCreate() {
		super.onCreate()
		initializeServices(this)
	}

	/**
	 * Each factory runs once per call, in the listed order, and its result goes straight to the
	 * matching initialize. Calling this method again calls every factory again and passes the new
	 * results in.
	 */
	fun initializeServices(context: Context) {
		AdService.initialize(adService(context))
		AnalyticsService.initialize(analyticsService(context))
		StreamService.initialize(streamService(context))
		ImageService.initialize(imageService(context))
		PostService.initialize(postService(context))
		CarouselService.initialize(carouselService(context))
		StreamManager.initialize(streamManager(context))
		StreamStateService.initialize(streamStateService(context))
		PostCategoryService.initialize(postCategoryService(context))
	}

	/**
	 * Every factory receives the context passed to initializeServices, which is the application
	 * itself when onCreate makes the call.
	 */
	abstract fun adService(context: Context): AdService
	abstract fun analyticsService(context: Context): AnalyticsService
	abstract fun streamService(context: Context): DataService<StreamChannel>
	abstract fun imageService(context: Context): ImageService
	abstract fun postService(context: Context): DataService<Post>
	abstract fun postCategoryService(context: Context): DataService<PostCategory>
	abstract fun carouselService(context: Context): DataService<CarouselItem>
	abstract fun streamManager(context: Context): StreamManager
	abstract fun streamStateService(context: Context): PersistenceService<StreamState>
}
