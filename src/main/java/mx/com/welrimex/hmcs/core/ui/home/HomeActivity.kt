/*
 * Hosts the main screen: a tab bar swaps fragments into one placeholder, and a mini player follows
 * playback that the player service reports through local broadcasts. Play and stop broadcasts
 * update nowPlaying and isPlaying, and on play the mini player gets a new view model, handlers and
 * cover art for that channel. The mini player's buttons send play or stop commands back to
 * PlayerService. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package mx.com.welrimex.hmcs.core.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.databinding.ActivityHomeBinding
import mx.com.welrimex.hmcs.core.ui.common.activity.BoundActivity
import mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerHandlers
import mx.com.welrimex.hmcs.core.ui.common.view.miniplayer.MiniPlayerViewModel
import mx.com.welrimex.hmcs.core.ui.player.PlayerActivity
import mx.com.welrimex.hmcs.core.ui.post.PostFragment
import mx.com.welrimex.hmcs.core.media.PlayerService
import mx.com.welrimex.hmcs.types.common.EXTRA_NAME
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceListener
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceTask
import mx.com.welrimex.hmcs.types.common.service.image.ImageService
import mx.com.welrimex.hmcs.types.stream.StreamChannel
import mx.com.welrimex.hmcs.types.stream.StreamManager
import mx.com.welrimex.hmcs.types.stream.StreamService
import mx.com.welrimex.hmcs.types.stream.StreamType
import mx.com.welrimex.hmcs.utils.ImageUtils

class HomeActivity : BoundActivity<ActivityHomeBinding>() {

    /**
     * Set only by onPlayStart and cleared by onPlayStop; while it is null, clicking the mini
     * player root does nothing.
     */
    var nowPlaying: StreamChannel? = null
    /**
     * The mini player view model returns this same instance, so each set call here flows into the
     * bound layout.
     */
    val isPlaying = ObservableBoolean(false)
    /**
     * Indexed by tab position: 0 loads home, 1 live and 2 post. A tab at position 3 or higher
     * would throw IndexOutOfBoundsException in the listener below.
     */
    val appFragmentLoader: List<() -> Unit> = listOf(
        this::launchHomeFragment,
        this::launchLiveFragment,
        this::launchPostFragment
    )

    private val playerServiceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                PlayerService.ACTION_PLAY -> {
                    // A play broadcast without a channel extra is ignored.
                    var channel = intent.extras?.getParcelable<StreamChannel>(EXTRA_NAME.CHANNEL.value)
                    channel?.let {
                        onPlayStart(it)
                    }
                }

                PlayerService.ACTION_STOP -> {
                    onPlayStop()
                }
            }
        }
    }

    override val layout: Int
        get() {
            return R.layout.activity_home
        }

    override fun shouldBeFullScreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the same receiver twice, once per action. LocalBroadcastManager keeps both
        // entries, and the single unregisterReceiver call in onDestroy removes both.
        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(playerServiceReceiver, IntentFilter(PlayerService.ACTION_PLAY))

        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(playerServiceReceiver, IntentFilter(PlayerService.ACTION_STOP))

        //init player
        binding?.miniPlayer?.root?.setOnClickListener {
            nowPlaying?.let {
                launchPlayerActivity(it)
            }
        }

        //Load default fragment
        binding?.mainMenu.apply {
            this?.root?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Reselecting a tab reloads it, so pressing Home again replaces the current
                // HomeFragment with a fresh one.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        appFragmentLoader[it.position].invoke()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        appFragmentLoader[it.position].invoke()
                    }
                }
            })

            // Loads the first tab at startup. TabLayout may report this as a selection or a
            // reselection, and both callbacks run the loader for position 0.
            this?.root?.selectTab(this?.root?.getTabAt(0))
        }

        // Seeds the flag from StreamManager's current state instead of waiting for the next
        // broadcast.
        StreamManager
            .getInstance()
            .isPlaying()
            .let {
                isPlaying.set(it)
            }
    }

    fun launchPlayerActivity(channel: StreamChannel) {
        PlayerActivity.launchMe(this, channel)
    }

    /**
     * Reads nowPlaying, so it relies on onPlayStart having stored a channel. Its handlers are the
     * only callers.
     */
    private fun startStream() {
        PlayerService
            .execute(
                this,
                PlayerService.ACTION_PLAY,
                nowPlaying,
                StreamType.AUDIO
            )
    }

    private fun stopStream() {
        PlayerService
            .execute(
                this,
                PlayerService.ACTION_STOP
            )
    }

    /**
     * The flag and nowPlaying are set before the binding is rebuilt, so the new view model and
     * click handlers read current values.
     */
    private fun onPlayStart(channel: StreamChannel) {
        isPlaying.set(true)

        nowPlaying = channel
        binding?.miniPlayer?.apply {
            viewModel = object : MiniPlayerViewModel {
                override fun title(): String {
                    return channel.title()
                }

                override fun subTitle(): String {
                    return channel.summary()
                }

                override fun isPlaying(): ObservableBoolean {
                    return this@HomeActivity.isPlaying;
                }

            }

            handlers = object : MiniPlayerHandlers {
                override fun onPlayClick(view: View) {
                    startStream()
                }

                override fun onPauseClick(view: View) {
                    stopStream()
                }

                override fun onPlayerClick(view: View) {
                    launchPlayerActivity(channel)
                }


            }

            // Shows the first program's cover art, resized to a 72 by 72 square. programList must
            // not be empty, because first() throws on an empty list.
            ImageService
                .getInstance()
                .loadImage(
                    channel.programList().first().coverArt(),
                    this@HomeActivity,
                    artWork,
                    {
                        ImageUtils.resizeSquare(it, 72)
                    }
                )

        }
    }

    /**
     * Hides the mini player. Clearing nowPlaying also makes clicks on its root do nothing.
     */
    private fun onPlayStop() {
        isPlaying.set(false)
        nowPlaying = null
        binding?.miniPlayer?.root?.visibility = View.GONE

    }

    override fun onDestroy() {
        // One unregisterReceiver call removes both filters registered in onCreate.
        super.onDestroy()
        LocalBroadcastManager
            .getInstance(this)
            .unregisterReceiver(playerServiceReceiver)
    }


    /**
     * Replaces whatever is in the placeholder. With a null backStack the transaction is not added
     * to the back stack, and every caller here passes null.
     */
    private fun switchFragment(fragment: Fragment, backStack: String?) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_placehoder, fragment)
            .apply {
                backStack?.let {
                    addToBackStack(it)
                }
            }.commit()
    }

    private fun launchHomeFragment() {
        switchFragment(HomeFragment.newInstance(), null)
    }

    private fun launchPostFragment() {
        switchFragment(PostFragment.newInstance(), null)
    }

    private fun launchLiveFragment() {
        // The fetch reports back through onComplete. One channel opens the player directly; any
        // other count, including zero or three, shows PostFragment.
        StreamService.getInstance().getAll(object : DataServiceListener<List<StreamChannel>> {
            override fun onComplete(task: DataServiceTask<List<StreamChannel>>) {
                val payload: List<StreamChannel> = task.payload()

                if (payload.size == 1) {
                    launchPlayerActivity(payload.first())
                } else {
                    switchFragment(PostFragment.newInstance(), null)
                }
            }
        })
    }

}
