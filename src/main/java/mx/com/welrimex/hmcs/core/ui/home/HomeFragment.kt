/*
 * Builds the home screen once its data binding is ready. It first asks the stream service for
 * channels, and only that reply leads to setupBindings, which wires the live cover, carousel,
 * native ad, latest posts and contact card. Each remote list arrives through a DataServiceListener
 * callback. The fragment keeps the chosen channel, the carousel items and the visible carousel
 * page in fields so that later click handlers can read them. Carousel taps fetch the full post by
 * id before opening PostActivity, while rows in the post list open their post directly.
 */
package mx.com.welrimex.hmcs.core.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import java.util.UUID
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.databinding.HomeFragmentBinding
import mx.com.welrimex.hmcs.core.ui.common.fragment.BoundFragment
import mx.com.welrimex.hmcs.core.ui.common.view.carousel.CarouselViewListener
import mx.com.welrimex.hmcs.core.ui.common.view.post.PostListAdapter
import mx.com.welrimex.hmcs.core.ui.player.PlayerActivity
import mx.com.welrimex.hmcs.core.ui.post.PostActivity
import mx.com.welrimex.hmcs.types.ads.Ad
import mx.com.welrimex.hmcs.types.ads.AdListener
import mx.com.welrimex.hmcs.types.ads.AdService
import mx.com.welrimex.hmcs.types.ads.AdType
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEvent
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventAttribute
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventType
import mx.com.welrimex.hmcs.types.analytics.AnalyticsService
import mx.com.welrimex.hmcs.types.analytics.AnalyticsView
import mx.com.welrimex.hmcs.types.carousel.CarouselItem
import mx.com.welrimex.hmcs.types.carousel.CarouselService
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceListener
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceTask
import mx.com.welrimex.hmcs.types.common.service.image.ImageService
import mx.com.welrimex.hmcs.types.post.Post
import mx.com.welrimex.hmcs.types.post.PostService
import mx.com.welrimex.hmcs.types.stream.StreamChannel
import mx.com.welrimex.hmcs.types.stream.StreamService

class HomeFragment: BoundFragment<HomeFragmentBinding>() {

    /**
     * Resolved on first access and then kept. Reading it while the fragment has no activity
     * throws, since requireActivity does.
     */
    val currentContext: Activity by lazy { requireActivity() }
    /**
     * Holds the first channel from the stream service, or null. The live cover and the player
     * launch both do nothing while it is null.
     */
    var currentChannel: StreamChannel? = null
    /**
     * Each carousel reply replaces this list. The click handlers index into it, so their positions
     * must match the page count taken from the same list.
     */
    var carouselItems: List<CarouselItem> = emptyList()
    /**
     * Holds the page index last reported by the carousel change listener, which the detail button
     * reads.
     */
    var currentCarouselPosition: Int = 0

    override fun getLayout(): Int = R.layout.home_fragment

    companion object {

        fun newInstance(): Fragment = HomeFragment()
    }

    @SuppressLint("SetTextI18n")
    override fun onDataBound(binding: HomeFragmentBinding) {
        // Starts the channel request and logs the view. The rest of the screen is built from the
        // channel callback, not directly here.
        StreamService.getInstance().getAll(object: DataServiceListener<List<StreamChannel>> {

            override fun onComplete(task: DataServiceTask<List<StreamChannel>>) {
                // The list can arrive after the user has left this screen; nothing is set up then.
                if (!isAdded) return
                // setupBindings runs only after the channel list arrives, so the carousel, ad,
                // posts and contact card all wait on it. With no channel the live card stays hidden.
                currentChannel = task.payload().firstOrNull()
                setupBindings()
            }
        })

        // Records one LOAD_VIEW event whose item id is the home view's value. It is sent whether
        // or not the channel request has answered yet.
        AnalyticsService.getInstance().registerEvent(object : AnalyticsEvent {
            override fun eventType(): AnalyticsEventType = AnalyticsEventType.LOAD_VIEW

            override fun eventAttributes(): Map<AnalyticsEventAttribute, String> =
                mapOf(Pair(AnalyticsEventAttribute.ITEM_ID, AnalyticsView.HOME.value))
        })
    }

    /**
     * The carousel and post requests run asynchronously, so those sections appear in whatever
     * order their replies arrive. The load bar is hidden and the contact card shown at the end of
     * this method, without waiting for either reply.
     */
    private fun setupBindings() {

        currentChannel?.let { nnChannel ->

            ImageService.getInstance().loadImage(
                nnChannel.coverArt(), currentContext, binding.imgLive) {
                // The live container stays hidden until the cover image has loaded. The lambda
                // hands its argument back to ImageService unchanged.
                binding?.liveTvContainer?.visibility = VISIBLE
                it
            }
        }

        // The listener is set even when there is no channel; a tap then does nothing, because
        // launchPlayerActivity checks for null.
        binding?.imgLive?.setOnClickListener { launchPlayerActivity() }

        CarouselService.getInstance().getAll(
            object : DataServiceListener<List<CarouselItem>> {

                override fun onComplete(task: DataServiceTask<List<CarouselItem>>) {

                    carouselItems = task.payload()

                    binding?.carousel?.carouselView?.let { nnCarouselView ->

                        nnCarouselView.setViewListener(
                            CarouselViewListener(
                                currentContext, carouselItems,
                                ImageService.getInstance()))
                        // The page count comes from the same payload as carouselItems, so every
                        // position the image click listener receives indexes an existing item.
                        nnCarouselView.pageCount = task.payload().size

                        nnCarouselView.setCarouselChangeListener{ position ->
                            currentCarouselPosition = position
                        }

                        nnCarouselView.setImageClickListener { position ->

                            launchPostActivity(carouselItems[position])
                        }
                    }

                    binding?.carousel?.btnCarouselDetail?.setOnClickListener {

                        // This opens the item currently on screen. The position starts at 0 and is
                        // updated only by the change listener above. An empty carousel opens nothing.
                        carouselItems.getOrNull(currentCarouselPosition)?.let { launchPostActivity(it) }
                    }

                    // The carousel block becomes visible only after a reply arrives, even when
                    // that reply is empty.
                    binding?.carousel?.root?.visibility = VISIBLE
                }
            })

        // The ad container is shown when the ad loads and hidden on error. The ad unit id comes
        // from the ads_home_id string resource.
        binding?.adContainer?.let { nnAdContainer ->

            AdService.getInstance().loadAd(object : Ad {
                override fun type(): AdType = AdType.NATIVE

                override fun id(): UUID = UUID.randomUUID()

                override fun customId(): String = getString(R.string.ads_home_id)

                override fun source(): String = "AdMob"

            }, nnAdContainer, object : AdListener {
                override fun onAdLoaded() { nnAdContainer.visibility = VISIBLE }

                override fun onError(error: String) { nnAdContainer.visibility = GONE }

                override fun onDismiss() {}
            })
        }

        binding?.postList?.let { postList ->

            PostService.getInstance().getAll(
                object : DataServiceListener<List<Post>> {

                    override fun onComplete(task: DataServiceTask<List<Post>>) {

                        // Text views in the list are fixed content; only previously added post views are removed
                        postList.children
                            .filter { it !is TextView }
                            .toList()
                            .forEach { binding?.postList?.removeView(it) }

                        // Posts are sorted newest first by publication date and capped at ten. For
                        // example, 14 posts give the ten latest and a counter reading 10, while 3
                        // posts give all three.
                        val posts = task.payload().sortedByDescending {
                            it.publicationDate()
                        }.take(10)

                        binding?.txtCounter?.text = "${posts.size} noticias destacadas del momento"
                        binding?.postListContainer?.visibility = VISIBLE

                        // The adapter is used only to build row views. Each row is created with no
                        // recycled view and added straight into the list layout.
                        val adapter = PostListAdapter(currentContext, posts)

                        posts.forEachIndexed { index, post ->

                            val postView = adapter.getView(index, null, postList)

                            // A row opens the post it was built from, unlike carousel items, which
                            // are fetched again by id.
                            postView.setOnClickListener { PostActivity.launchMe(requireContext(), post) }
                            binding?.postList?.addView(postView)
                        }
                    }
                })
        }

        binding?.loadBar?.visibility = GONE
        binding?.contactCard?.visibility = VISIBLE
        // Each contact link starts an external activity. Any exception, such as no app being able
        // to handle the intent, is swallowed, so the tap simply does nothing.
        binding?.txtWebSite?.setOnClickListener {
            try {
                val openURL = Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse("https://home.example/")
                startActivity(openURL)
            } catch (_: Exception) {}
        }
        binding?.txtEmail?.setOnClickListener {
            try {
                val openEmail = Intent(Intent.ACTION_SENDTO)
                // The address is read from the text view at tap time and is used both in the
                // mailto URI and as EXTRA_EMAIL.
                openEmail.data = Uri.parse("mailto:${binding?.txtEmail?.text}")
                openEmail.putExtra(Intent.EXTRA_EMAIL, binding?.txtEmail?.text.toString())
                startActivity(openEmail)
            } catch (_: Exception) {}
        }
        binding?.txtPhone?.setOnClickListener {
            try {
                val openCall = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL only fills in the number read from the text view; the user still
                // places the call.
                openCall.data = Uri.parse("tel:${binding?.txtPhone?.text.toString()}")
                startActivity(openCall)
            } catch (_: Exception) {}
        }
    }

    /**
     * Runs when the live cover is tapped. With no channel, nothing happens.
     */
    private fun launchPlayerActivity() {
        currentChannel?.let { nnChannel ->
            PlayerActivity.launchMe(requireContext(), nnChannel)
        }
    }

    /**
     * Fetches the full post by the carousel item's id, then opens it from the callback.
     */
    private fun launchPostActivity(nnItem: CarouselItem) {
        PostService.getInstance().get(nnItem.id(), object : DataServiceListener<Post> {

            override fun onComplete(task: DataServiceTask<Post>) {
                // Nothing opens if the user has left this screen meanwhile.
                context?.let { PostActivity.launchMe(it, task.payload()) }
            }
        })
    }
}
