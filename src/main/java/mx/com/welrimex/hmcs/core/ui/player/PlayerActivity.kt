/*
 * Activity that shows a channel's player fragment and, on request, the schedule fragment above it.
 * Both fragments get the channel from the launch intent.
 */
package mx.com.welrimex.hmcs.core.ui.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.ui.common.activity.BaseActivity
import mx.com.welrimex.hmcs.types.common.EXTRA_NAME
import mx.com.welrimex.hmcs.types.stream.StreamChannel

/**
 * Hosts the player of one channel, and its schedule over it.
 */
class PlayerActivity : BaseActivity() {

    companion object {
        fun launchMe(context: Context, channel: StreamChannel) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra(EXTRA_NAME.CHANNEL.value, channel)
            context.startActivity(intent)
        }
    }

    /**
     * The channel is read from the intent on every access and is null when the activity was
     * started without the extra.
     */
    private val channel: StreamChannel?
        get() = intent.getParcelableExtra(EXTRA_NAME.CHANNEL.value)

    override fun shouldBeFullScreen(): Boolean = false

    override fun setContentLayout() {
        setContentView(R.layout.activity_player)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the player fragment itself, so it is not
        // added a second time.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.playerContainer, withChannel(PlayerMainFragment()), PlayerMainFragment.TAG)
                .commit()
        }
    }

    /**
     * Shows the schedule over the player; its closeMe pops it off the back stack.
     */
    fun loadScheduleFragment(isPlaying: Boolean) {
        val fragment = withChannel(PlayerScheduleFragment())
        // requireArguments works here only because withChannel has already set a bundle.
        fragment.requireArguments().putBoolean(EXTRA_NAME.IS_PLAYING.value, isPlaying)
        // add rather than replace keeps the player underneath, and the back stack entry lets Back
        // remove the schedule.
        supportFragmentManager.beginTransaction()
            .add(R.id.playerContainer, fragment, PlayerScheduleFragment.TAG)
            .addToBackStack(PlayerScheduleFragment.TAG)
            .commit()
    }

    private fun withChannel(fragment: Fragment): Fragment = fragment.apply {
        // Any existing arguments are replaced by a new bundle that holds only the channel.
        arguments = Bundle().apply { putParcelable(EXTRA_NAME.CHANNEL.value, channel) }
    }
}
