/*
 * Covers playback end to end against database(). It tests PlayerActivity and its swipe-up
 * schedule, and PlayerService with its notification, broadcasts, audio focus and wifi locks. It
 * also tests StreamManager's ExoPlayer items, ad tags and volume. Requests to PlayerService are
 * intents captured by startedService and run by hand through a ServiceController, so each test
 * decides when a request takes effect. The player view, and with it the ExoPlayer, is reached by
 * binding StreamManager's view into a throwaway layout.
 */
package mx.zenvenex.central

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.media.PlayerService
import mx.com.welrimex.hmcs.core.ui.player.PlayerActivity
import mx.com.welrimex.hmcs.core.ui.player.PlayerScheduleFragment
import mx.com.welrimex.hmcs.impl.firebase.service.stream.HMCSFirebaseStream
import mx.com.welrimex.hmcs.types.stream.StreamChannel
import mx.com.welrimex.hmcs.types.stream.StreamManager
import mx.com.welrimex.hmcs.types.stream.StreamType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * PlayerActivity.launchMe needs a calling activity; a blank one is used, and the intent it
     * started is run as the player.
     */
    private fun openPlayer(channel: StreamChannel): ActivityController<Activity> {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlayerActivity.launchMe(caller, channel)
        return start(shadowOf(caller).nextStartedActivity)
    }

    /** The device's music volume is up, as the stream manager's full volume reads it. */
    private fun volumeUp() = (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        .setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)

    /**
     * A down at fromY and an up at toY ten milliseconds later: 500 to 200 is a swipe up, 200 to
     * 500 a swipe down.
     */
    private fun swipe(view: View, fromY: Float, toY: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, fromY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10f, toY, 0))
    }

    private fun playerView(): StyledPlayerView {
        val placeholder = LinearLayout(app)
        // bindView puts StreamManager's StyledPlayerView into the given layout as its first child.
        StreamManager.getInstance().bindView(placeholder, StreamManager.Orientation.PORTRAIT)
        return placeholder.getChildAt(0) as StyledPlayerView
    }

    @Test
    fun playerPlaysTheStoredStreamTypeAndRemembersTheToggle() = testServer().use {
        val channel = channel()
        val first = openPlayer(channel)
        var player = first.get()
        assertEquals("Central Prueba", player.findViewById<TextView>(R.id.txtTitle).text)
        assertEquals("Señal de prueba", player.findViewById<TextView>(R.id.txtDescription).text)
        val play = startedService()
        // With no toggle stored yet, the player asks for AUDIO.
        assertEquals("AUDIO", play.getStringExtra("STREAM_TYPE"))
        // Running the request is what flips the buttons from play to stop.
        Robolectric.buildService(PlayerService::class.java, play).create().startCommand(0, 1)
        idleUntil { !shown(player, R.id.btnPlay) }
        assertTrue(shown(player, R.id.btnStop))
        assertTrue(player.findViewById<LinearLayout>(R.id.playerPlaceholder).getChildAt(0) is StyledPlayerView)
        assertTrue(analytics().any { it.contains("VIEW_ID=player_home") })

        player.findViewById<CheckBox>(R.id.avToggle).performClick()
        // The toggle sends a new request at once for the other stream type.
        assertEquals("VIDEO", startedService().getStringExtra("STREAM_TYPE"))
        player.findViewById<View>(R.id.btnMinimize).performClick()
        assertTrue(player.isFinishing)
        // The first activity is taken through its whole lifecycle, so the second open starts from
        // stored state only.
        first.pause().stop().destroy()

        val second = openPlayer(channel)
        player = second.get()
        // The VIDEO choice survived the restart.
        assertTrue(player.findViewById<CheckBox>(R.id.avToggle).isChecked)
        assertEquals("VIDEO", startedService().getStringExtra("STREAM_TYPE"))
        player.findViewById<View>(R.id.btnStop).performClick()
        // Other requests may come before the stop, so started services are read until the STOP
        // action turns up.
        generateSequence { startedService() }.first { it.action == PlayerService.ACTION_STOP }
        assertTrue(shown(player, R.id.btnPlay))
        second.pause().stop().destroy()
        // After a stop, a fresh player opens with the toggle unchecked again.
        assertFalse(openPlayer(channel).get().findViewById<CheckBox>(R.id.avToggle).isChecked)
    }

    @Test
    fun scheduleOpensOnSwipeUpPlaysThroughTheStreamManagerAndClosesOnSwipeDown() = testServer().use {
        val player = openPlayer(channel()).get() as PlayerActivity
        // A swipe up on the schedule selector adds PlayerScheduleFragment under its TAG.
        swipe(player.findViewById(R.id.playerScheduleSelector), 500f, 200f)
        var schedule: PlayerScheduleFragment? = null
        idleUntil { schedule = player.supportFragmentManager.findFragmentByTag(PlayerScheduleFragment.TAG) as PlayerScheduleFragment?; schedule?.view != null }
        val view = schedule!!.requireView()
        assertEquals("Central Prueba", view.findViewById<TextView>(R.id.title).text)
        assertEquals("Señal de prueba", view.findViewById<TextView>(R.id.subtitle).text)
        val list = view.findViewById<RecyclerView>(R.id.scheduleList)
        // Only the AUDIO stream has programs in database(), two of them; their rows and the
        // artwork load asynchronously.
        idleUntil { list.childCount == 2 && view.findViewById<ImageView>(R.id.artWork).drawable != null }
        assertEquals("Matutino", list.getChildAt(0).findViewById<TextView>(R.id.showName).text)
        assertEquals("6:00 a 9:00", list.getChildAt(0).findViewById<TextView>(R.id.showSchedule).text)
        assertTrue(analytics().any { it.contains("VIEW_ID=player_schedule") })

        // Playback is stopped first, so the schedule's play button has something to start.
        StreamManager.getInstance().stop()
        view.findViewById<View>(R.id.btnPlay).performClick()
        // The button starts StreamManager directly, so isPlaying holds without idling; the pause
        // button appears only after the looper runs.
        assertTrue(StreamManager.getInstance().isPlaying())
        idleUntil { view.findViewById<View>(R.id.btnPause).visibility == View.VISIBLE }
        view.findViewById<View>(R.id.btnPause).performClick()
        assertFalse(StreamManager.getInstance().isPlaying())

        swipe(view.findViewById(R.id.playerScheduleSelector), 200f, 500f)
        // A swipe down removes the fragment at once.
        assertNull(player.supportFragmentManager.findFragmentByTag(PlayerScheduleFragment.TAG))
    }

    @Test
    fun playerAndScheduleOpenWithoutAChannel() = testServer().use {
        // An intent with no CHANNEL extra still opens the player and its schedule, and both views
        // are logged.
        val player = start(Intent(app, PlayerActivity::class.java)).get() as PlayerActivity
        swipe(player.findViewById(R.id.playerScheduleSelector), 500f, 200f)
        idleUntil { player.supportFragmentManager.findFragmentByTag(PlayerScheduleFragment.TAG)?.view != null }
        assertTrue(analytics().any { it.contains("VIEW_ID=player_home") })
        assertTrue(analytics().any { it.contains("VIEW_ID=player_schedule") })
    }

    @Test
    fun serviceNotifiesBroadcastsAndStopsItself() = testServer().use {
        val received = mutableListOf<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }
        // Receivers for both actions record every local broadcast the service sends.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter(PlayerService.ACTION_PLAY))
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter(PlayerService.ACTION_STOP))
        PlayerService.execute(app, PlayerService.ACTION_PLAY, channel(), StreamType.AUDIO)
        // runStartedService runs the PLAY request with start id 1, and its controller is kept for
        // later requests.
        val controller = runStartedService()
        assertTrue(StreamManager.getInstance().isPlaying())
        val notification = shadowOf(controller.get()).lastForegroundNotification
        assertEquals("Central Prueba", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Señal de prueba", notification.extras.getString(Notification.EXTRA_TEXT))
        // Tapping the notification opens PlayerActivity; dismissing it fires an ACTION_STOP
        // intent.
        assertEquals(PlayerActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        assertEquals(PlayerService.ACTION_STOP, shadowOf(notification.deleteIntent).savedIntent.action)
        // Exactly one broadcast has arrived so far, and it carries the channel.
        assertEquals(CHANNEL_ID, received.single().getParcelableExtra<StreamChannel>("CHANNEL")!!.id().toString())
        assertTrue(analytics().any { it.contains("STREAM_START") && it.contains("CONTENT_TYPE=audio") })

        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification channel the service created must not be muted.
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, notifications.notificationChannels.single().importance)

        PlayerService.execute(app, PlayerService.ACTION_PLAY, channel(), StreamType.AUDIO)
        // A second PLAY and then a STOP go to the same service instance with start ids 2 and 3, as
        // repeated starts would arrive from the system.
        controller.withIntent(startedService()).startCommand(0, 2)
        PlayerService.execute(app, PlayerService.ACTION_STOP)
        controller.withIntent(startedService()).startCommand(0, 3)
        assertFalse(StreamManager.getInstance().isPlaying())
        assertEquals(PlayerService.ACTION_STOP, received.last().action)
        // The STOP request both stops playback and makes the service stop itself.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        controller.destroy()
        // Destroying the service leaves no wifi lock held.
        assertEquals(0, shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).activeLockCount)
    }

    @Test
    fun serviceNeedsAChannelToPlayAndFollowsAudioFocus() = testServer().use {
        PlayerService.execute(app, PlayerService.ACTION_PLAY)
        val withoutChannel = startedService()
        // A PLAY without a channel throws inside startCommand, so the channel is required.
        assertThrows(NullPointerException::class.java) {
            Robolectric.buildService(PlayerService::class.java, withoutChannel).create().startCommand(0, 1)
        }

        PlayerService.execute(app, PlayerService.ACTION_PLAY, channel(), StreamType.VIDEO)
        // volumeUp runs before the service starts, so the full volume read by StreamManager is
        // above zero.
        volumeUp()
        val service = runStartedService().get()
        val exo = playerView().player as SimpleExoPlayer
        val full = exo.volume
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        assertTrue(full > 0)
        // A duckable transient loss lowers the volume to 30% of full; for example, a full volume
        // of 1.0 becomes 0.3.
        assertEquals(full * 0.3f, exo.volume, 0.001f)
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        assertFalse(StreamManager.getInstance().isPlaying())
        // A permanent loss pauses playback but keeps the service running, so a later gain can
        // resume it.
        assertFalse(shadowOf(service).isStoppedBySelf)
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(StreamManager.getInstance().isPlaying())
        // The media item survives the pause, so resuming needs no new play call.
        assertNotNull(exo.currentMediaItem)
    }

    @Test
    fun streamManagerPlaysWithAndWithoutAnAdTagMufflesRestoresAndStops() = testServer().use { server ->
        val stream = channel().streams().first()
        // The stream taken above is the channel's first, AUDIO, with one VAST preroll pointing at
        // the server's ads path.
        val manager = StreamManager.getInstance()
        volumeUp()
        manager.play(stream)
        assertTrue(manager.isPlaying())
        val exo = playerView().player as SimpleExoPlayer
        val item = exo.currentMediaItem!!.playbackProperties!!
        assertEquals(stream.source(), item.uri.toString())
        // The stream's first preroll customId becomes the ExoPlayer ad tag URI.
        assertEquals(stream.preroll().first().customId(), item.adsConfiguration!!.adTagUri.toString())
        assertTrue(exo.playWhenReady)
        // The player fetches the stream from the local server, as its request log shows.
        idleUntil { server.requests.contains("/stream/AUDIO.mp3") }

        val full = exo.volume
        manager.muffle()
        assertTrue(exo.volume < full)
        // Playing again after muffle restores the full volume.
        manager.play(stream)
        assertEquals(full, exo.volume, 0.001f)
        // With an empty preroll, the media item carries no ads configuration.
        manager.play((stream as HMCSFirebaseStream).copy(preroll = emptyList()))
        assertTrue(manager.isPlaying())
        assertNull(exo.currentMediaItem!!.playbackProperties!!.adsConfiguration)
        manager.stop()
        assertFalse(manager.isPlaying())
    }
}
