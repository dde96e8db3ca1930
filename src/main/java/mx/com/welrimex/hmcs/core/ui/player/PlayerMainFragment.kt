package mx.com.welrimex.hmcs.core.ui.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.jvm.JvmStatic
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.databinding.PlayerMainFragmentBinding
import mx.com.welrimex.hmcs.core.media.PlayerService
import mx.com.welrimex.hmcs.core.ui.common.fragment.BoundFragment
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEvent
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventAttribute
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventType
import mx.com.welrimex.hmcs.types.analytics.AnalyticsService
import mx.com.welrimex.hmcs.types.analytics.AnalyticsView
import mx.com.welrimex.hmcs.types.common.EXTRA_NAME
import mx.com.welrimex.hmcs.types.stream.StreamChannel
import mx.com.welrimex.hmcs.types.stream.StreamManager
import mx.com.welrimex.hmcs.types.stream.StreamState
import mx.com.welrimex.hmcs.types.stream.StreamStateService
import mx.com.welrimex.hmcs.types.stream.StreamType

/**
 *
 * Player Home (Audio/Video)
 *
 */
class PlayerMainFragment : BoundFragment<PlayerMainFragmentBinding>() {

    /**
     * Denotes if the player is either playing audio or video.
     */
    var isPlaying = ObservableBoolean(false)

    /**
     * Starts true until onDataBound sets it from the stream type and orientation.
     */
    var fullScreenVideo = ObservableBoolean(true)

    // BroadcastReceiver used to sync the play state changes broadcast by the player service.
    private val playerServiceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            when (intent.action) {
                PlayerService.ACTION_PLAY -> {
                    // A play broadcast without a channel extra is ignored, so isPlaying stays
                    // unchanged.
                    intent.extras?.getParcelable<StreamChannel>(EXTRA_NAME.CHANNEL.value)?.let {
                        onPlayStart(it)
                    }
                }
                PlayerService.ACTION_STOP -> {
                    onPlayStop()
                }
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.player_main_fragment
    }

    override fun onDataBound(binding: PlayerMainFragmentBinding) {
        // bind channel. could be null
        binding.channel = arguments?.getParcelable(EXTRA_NAME.CHANNEL.value)

        // bind playing state
        binding.playing = isPlaying

        // bind full screen state video (for ui)
        binding.fullScreenVideo = fullScreenVideo

        // minimize closes the player
        binding.toolbar.btnMinimize.setOnClickListener {
            activity?.finish()
        }

        // configure play / stop buttons
        binding.btnPlay.setOnClickListener {
            playStream(this.currentStreamType())
        }
        binding.btnStop.setOnClickListener {
            pauseStream()
        }

        // configure audio / video toggle button
        binding.avToggle.setOnCheckedChangeListener { _, _ ->
            playStream(this.currentStreamType())
        }

        // configure schedule selector for channel
        binding.playerScheduleSelector.root.setOnTouchListener(object : OnSwipeListener() {
            // The host activity must be a PlayerActivity, or this cast throws.
            override fun onSwipeUp() {
                (activity as PlayerActivity)
                        .loadScheduleFragment(isPlaying.get())
            }

            override fun onSwipeDown() {
                // do nothing
            }
        })
            // hide swipe up indicator (reused schedule view)
            binding.playerScheduleSelector.scheduleSelectorIndicator.visibility =
                    View.INVISIBLE

        // take stream type from state service or audio by default
        val stateServiceType = StreamStateService.getInstance(). get(
            binding.channel?.id().toString(), object : StreamState {
                // Channels with no stored state open as audio at position 0.
                override fun type(): StreamType = StreamType.AUDIO
                override fun position() = 0
            })
            .type()

        // The checked-change listener is already attached, so when this changes the checked state
        // it also starts playback through currentStreamType, which applies the orientation and
        // screen-on flags.
        binding.avToggle.isChecked = stateServiceType == StreamType.VIDEO
        // Unlike the button paths, this call does not apply the orientation or screen-on flags
        // itself.
        this.playStream(stateServiceType)
        // Unlike onConfigurationChanged, this does not require isPlaying, because playback was
        // only just requested.
        fullScreenVideo.set(
            stateServiceType == StreamType.VIDEO && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )

        // register analytics event
        AnalyticsService.getInstance().registerEvent(object : AnalyticsEvent {
            override fun eventAttributes(): Map<AnalyticsEventAttribute, String> {
                return mapOf(
                        AnalyticsEventAttribute.VIEW_ID to AnalyticsView.PLAYER_HOME.value,
                        AnalyticsEventAttribute.ITEM_ID to binding.channel?.id().toString()
                )
            }

            override fun eventType(): AnalyticsEventType {
                return AnalyticsEventType.LOAD_VIEW
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The same receiver is registered under two filters. The single unregisterReceiver in
        // onStop removes both, and broadcasts sent while stopped are not received.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(playerServiceReceiver, IntentFilter(PlayerService.ACTION_PLAY))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(playerServiceReceiver, IntentFilter(PlayerService.ACTION_STOP))
    }



    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(playerServiceReceiver)
    }

    /**
     * Plays the current channel with the given stream type and stores it as the channel's state.
     */
    private fun playStream(streamType : StreamType) {
        // With no channel this does nothing. The stored state always has position 0, so only the
        // stream type is remembered.
        binding.channel?.let { channel ->
            PlayerService.execute(requireContext(), PlayerService.ACTION_PLAY, channel, streamType)
            StreamStateService.getInstance().set(
                channel.id().toString(),
                object : StreamState {
                    override
                    fun position() = 0
                    override
                    fun type(): StreamType = streamType
                })
        }
    }



    /**
     * Pauses de current stream.
     */
    private fun pauseStream() {
        // The stop is sent even without a channel. Removing the stored state makes the next load
        // fall back to audio.
        PlayerService.execute(requireContext(), PlayerService.ACTION_STOP)
        binding.channel?.let {
            StreamStateService.getInstance().remove(it.id().toString())
        }
        //reset state
        isPlaying.set(false)
    }

    /**
     * When play event fired, set the state accordingly
     */
    fun onPlayStart(streamChannel: StreamChannel) {
        // bind the player view to the stream manager
        binding?.playerPlaceholder?.let {
            StreamManager.getInstance().bindView(it, orientation)
        }

        // set view state (isPlaying = true)
        isPlaying.set(true)
    }

    /**
     * When stop event fired, set the state accordingly
     */
    fun onPlayStop() {
        // set view state (isPlaying = false)
        isPlaying.set(false)
    }

    /* Detach the player view from the placeholder */
    override fun onPause() {
        super.onPause()
        // The player view is detached while paused and bound again in onResume.
        binding?.playerPlaceholder?.removeAllViews()
    }

    /* Bind the player view to the placeholder again */
    override fun onResume() {
        super.onResume()
        binding?.playerPlaceholder?.let {
            StreamManager.getInstance().bindView(it, orientation)
        }
    }

    /**
     * Returns the stream type to be played.
     */
    private fun currentStreamType(): StreamType {
        // Besides choosing the type, this applies side effects: video allows any sensor
        // orientation and keeps the screen on, audio locks to portrait and clears that flag. Every
        // call reapplies them, including from onConfigurationChanged.
        return if (binding.avToggle.isChecked) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            StreamType.VIDEO
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            StreamType.AUDIO
        }
    }

    /**
     * When configuration (orientation) changes, reboind the view for listeners to be updated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Uses newConfig's orientation for the flag and the rebind instead of the `orientation`
        // property.
        super.onConfigurationChanged(newConfig)

        // set flag depending on the orientation
        fullScreenVideo.set(
            isPlaying.get() &&
            currentStreamType() == StreamType.VIDEO &&
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        )

        // rebind view to the stream manager
        StreamManager.getInstance().bindView(binding.playerPlaceholder, getOrientation(newConfig.orientation))
    }

    private fun getOrientation(orientation: Int): StreamManager.Orientation {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) StreamManager.Orientation.LANDSCAPE
        else StreamManager.Orientation.PORTRAIT
    }

    /**
     * Read from the current configuration on each access.
     */
    private val orientation get() = getOrientation(resources.configuration.orientation)

    companion object {
        val TAG = "PLAYER_FRAGMENT"

        /*
         * Binds android:layout_margin to all four margins of the view.
         */
        @BindingAdapter("android:layout_margin")
        @JvmStatic
        fun setLayoutMargin(view: View, dimen: Float) {
            // The view's layoutParams must be MarginLayoutParams, or this cast throws.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // The pixel value is truncated, so 12.7f gives a 12 px margin on every side.
            params.bottomMargin = dimen.toInt()
            params.topMargin = dimen.toInt()
            params.leftMargin = dimen.toInt()
            params.rightMargin = dimen.toInt()
            // Reassigning the params is what makes the view pick up the new margins.
            view.layoutParams = params
        }
    }


}
