/*
 * Plays a Stream through one shared ExoPlayer with IMA preroll ads and shows it in one reusable
 * StyledPlayerView. The init block builds the view first, then the player with a media source
 * factory that hands out the ads loader, then the ads loader bound to that player. play either
 * restores volume for the current stream or stops and loads the new one, and "playing" marks what
 * is active. bindView moves the shared view into a caller's layout and restyles it for the stream
 * type and orientation.
 */
package mx.com.welrimex.hmcs.impl.google.media.manager.exo

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import mx.com.welrimex.hmcs.impl.google.R
import mx.com.welrimex.hmcs.types.common.service.image.ImageService
import mx.com.welrimex.hmcs.types.stream.Stream
import mx.com.welrimex.hmcs.types.stream.StreamManager
import mx.com.welrimex.hmcs.types.stream.StreamType
import mx.com.welrimex.hmcs.utils.ImageUtils

/**
 * Exoplayer implementation of StreamManager interface
 */
class HMCSGoogleExoStreamManager(private val context: Context, private val imageService: ImageService) : StreamManager {
    /**
     * Null means nothing is playing. It is set only after the player is prepared and cleared by
     * stop.
     */
    private var playing: Stream? = null
    private val playerView: StyledPlayerView
    private val player: SimpleExoPlayer
    private val adsLoader: ImaAdsLoader

    init {
        playerView = StyledPlayerView(context).also {
            it.id = ViewCompat.generateViewId()
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            it.useController = false
            it.setShutterBackgroundColor(ContextCompat.getColor(it.context, R.color.player_default_background))
            it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.player_default_background))
        }

        // The factory's ads loader provider is a lambda that reads adsLoader only when it is
        // called, so it can be built here before adsLoader is assigned below.
        player = SimpleExoPlayer.Builder(context)
            .setMediaSourceFactory(getMediaSourceFactory(playerView))
            .build()

        adsLoader = ImaAdsLoader.Builder(context)
            .build()
            .also { it.setPlayer(player) }
    }

    override fun play(stream: Stream) {
        // Equality is checked with equals, so a matching stream only gets its volume restored, for
        // example after muffle, and is not reloaded.
        if(playing == stream){
            setFullVolume()
        } else {
            stop()
            switchStreams(stream)
        }
    }

    override fun stop() {
        player.stop()
        playing = null
    }

    private fun setFullVolume() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Volume is set from the system music stream volume level.
        player.volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
    }

    override fun muffle() {
        // Each call scales the current volume, so repeated calls compound: 1.0 becomes 0.3, then
        // 0.09.
        player.volume = (player.volume * 0.3).toFloat()
    }

    override fun isPlaying(): Boolean = playing != null

    override fun bindView(placeholder: LinearLayout, orientation: StreamManager.Orientation) {
        // When nothing is playing the placeholder is left as it is. Otherwise its children are
        // removed so it holds only the player view.
        if(playing != null){
            placeholder.removeAllViews()
            placeholder.addView(updatePlayerView(playing as Stream, orientation))
        }
    }

    private fun switchStreams(stream: Stream) {
        getPlayer(stream).apply {
            playWhenReady = true
            prepare()
        }

        setFullVolume()

        playing = stream
    }


    private fun getPlayer(stream: Stream): SimpleExoPlayer =
        player.also {
            // The one player is reused, so old items are cleared to leave only the new stream
            // queued.
            it.clearMediaItems()
            it.addMediaItem(streamMediaItem(stream))
        }

    private fun getMediaSourceFactory(playerView: StyledPlayerView): MediaSourceFactory {
        return DefaultMediaSourceFactory(DefaultDataSourceFactory(context, "exoplayer"))
            .also {
                it.setAdsLoaderProvider { adsLoader }
                // The player view hosts the ad overlay that IMA draws preroll UI into.
                it.setAdViewProvider(playerView)
            }
    }

    private fun streamMediaItem(stream: Stream): MediaItem {
        // Only the first preroll's customId is used as the ad tag. With no preroll the stream
        // plays without ads.
        return MediaItem.Builder()
            .setUri(stream.source())
            .setAdTagUri(stream.preroll().firstOrNull()?.customId())
            .build()
    }

    private fun updatePlayerView(stream: Stream, orientation: StreamManager.Orientation): StyledPlayerView {
        // Video streams get the shutter color, and every other type gets the default background
        // color.
        val shutterBackground = when (stream.type()) {
            StreamType.VIDEO -> ContextCompat.getColor(context, R.color.player_default_shutter)
            else -> ContextCompat.getColor(context, R.color.player_default_background)
        }

        playerView.also {
            it.setShutterBackgroundColor(shutterBackground)
            it.setBackgroundColor(shutterBackground)

            val resizeMode = when (orientation) {
                // Landscape fills the frame and may crop, while every other orientation fits the
                // frame and may letterbox.
                StreamManager.Orientation.LANDSCAPE -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            }

            it.resizeMode = resizeMode

            // The player is attached only on the first bind, and later binds keep the same one.
            if(it.player == null){
                it.player = player
            }
        }

        imageService.loadImage(stream.coverArt(), context, null) {
            // The loaded bitmap is cropped by ImageUtils.cropHeightSquare before it is set as the
            // view's artwork, and the crop is the value the callback returns.
            val crop = ImageUtils.cropHeightSquare(it)
            playerView.also {
                val artwork = BitmapDrawable(context.resources, crop)
                it.setDefaultArtwork(artwork)
                it.findViewById<ImageView>(R.id.exo_artwork).scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            crop
        }

        return playerView
    }
}
