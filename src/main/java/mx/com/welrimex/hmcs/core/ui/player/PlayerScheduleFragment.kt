/*
 * Shows the schedule of the channel passed in the fragment arguments, together with a mini player
 * for that channel. onDataBound reads the channel, sets the shared isPlaying flag from
 * StreamManager, and binds the mini player model, the cover art and the schedule list. The play
 * and pause handlers drive StreamManager and update the same flag, so the mini player reflects
 * each change. A swipe down on the selector pops the fragment. Each bind also registers a
 * LOAD_VIEW analytics event.
 */
package mx.com.welrimex.hmcs.core.ui.player

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.databinding.PlayerScheduleFragmentBinding
import mx.com.welrimex.hmcs.core.ui.common.fragment.BoundFragment
import mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerHandlers
import mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerViewModel
import mx.com.welrimex.hmcs.core.ui.common.view.schedule.ScheduleAdapter
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEvent
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventAttribute
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventType
import mx.com.welrimex.hmcs.types.analytics.AnalyticsService
import mx.com.welrimex.hmcs.types.analytics.AnalyticsView
import mx.com.welrimex.hmcs.types.common.EXTRA_NAME
import mx.com.welrimex.hmcs.types.common.service.image.ImageService
import mx.com.welrimex.hmcs.types.stream.StreamManager
import mx.com.welrimex.hmcs.types.stream.StreamType
import mx.com.welrimex.hmcs.utils.ImageUtils

class PlayerScheduleFragment : BoundFragment<PlayerScheduleFragmentBinding>(){

    companion object {
        val TAG = "SCHEDULE_FRAGMENT"
    }

    protected val TAG = ""

    override fun getLayout() = R.layout.player_schedule_fragment

    /**
     * One instance shared by the mini player model and the play and pause helpers, so a change
     * from either side reaches the bound view.
     */
    var isPlaying = ObservableBoolean(false)

    override fun onDataBound(binding: PlayerScheduleFragmentBinding) {
        val context = requireContext()
        binding.channel = arguments?.getParcelable(EXTRA_NAME.CHANNEL.value)
        // Taken from the stream manager so that a stream already playing when the fragment opens
        // shows as playing.
        isPlaying.set(StreamManager.getInstance().isPlaying())
        // The mini player model, the artwork and the schedule list are bound only when a channel
        // argument is present; without one they stay unset.
        binding.channel?.let {channel ->
            binding.miniPlayerViewModel = object: MiniPlayerViewModel{
                override fun title(): String = channel.title()

                override fun subTitle(): String = channel.summary()

                override fun isPlaying(): ObservableBoolean {
                    return this@PlayerScheduleFragment.isPlaying
                }
            }

            // The artwork comes from the first program, and first() throws if the program list is
            // empty. Each loaded bitmap passes through ImageUtils.resizeSquare with 48 before it
            // is shown.
            ImageService.getInstance().loadImage(
                channel.programList().first().coverArt(),
                context,
                binding.miniPlayer.artWork,
                { b -> ImageUtils.resizeSquare(b, 48) })

            val layoutManager = LinearLayoutManager(context)
            // Tells the RecyclerView that changes to its items do not change its own size, so it
            // can skip some layout passes.
            binding.scheduleList.setHasFixedSize(true)
            binding.scheduleList.layoutManager = layoutManager
            binding.scheduleList.adapter = ScheduleAdapter(context, channel.programList())

        }
        // Set even when there is no channel. Play then does nothing, pause still stops the stream,
        // and a click on the player has no effect.
        binding.miniPlayerHandlers = object: MiniPlayerHandlers{
            override fun onPlayClick(view: View) {
                playStream(StreamType.AUDIO)
            }

            override fun onPauseClick(view: View) {
                pauseStream()
            }

            override fun onPlayerClick(view: View) {

            }
        }

        // Only a downward swipe acts, and it closes this fragment. An upward swipe is ignored.
        binding.playerScheduleSelector.root.setOnTouchListener(object: OnSwipeListener(){
            override fun onSwipeDown() = closeMe()
            override fun onSwipeUp() {

            }
        })
        binding.playerScheduleSelector.root.background = resources.getDrawable(R.drawable.player_schedule_list_background_outlined)
        binding.playerScheduleSelector.scheduleSelectorIndicator.visibility = View.VISIBLE

        AnalyticsService.getInstance().registerEvent(object: AnalyticsEvent{
            override fun eventType(): AnalyticsEventType  = AnalyticsEventType.LOAD_VIEW

            override fun eventAttributes(): Map<AnalyticsEventAttribute, String>{
                // Without the channel argument the item id reads "null".
                val channel = binding.channel
                return mapOf(
                    Pair(AnalyticsEventAttribute.VIEW_ID, AnalyticsView.PLAYER_SCHEDULE.value),
                    Pair(AnalyticsEventAttribute.ITEM_ID, channel?.id().toString()))
            }
        })
    }

    /**
     * Plays the channel's first stream whose type matches. first{} throws NoSuchElementException
     * when no stream matches, and the flag is set only after play() returns. With no channel,
     * nothing happens.
     */
    private fun playStream(type: StreamType) {
        binding.channel?.let {
            StreamManager.getInstance().play(
            it.streams().first { stream ->
                stream.type() == type
            })
            isPlaying.set(true)
                    }
    }

    /**
     * Stops the stream and clears the flag, whether or not a channel is bound.
     */
    private fun pauseStream(){
        StreamManager.getInstance().stop()
        isPlaying.set(false)
    }

    private fun closeMe() {
        // Pops synchronously. When activity is null, nothing is popped.
        activity?.supportFragmentManager?.popBackStackImmediate()
    }
}
