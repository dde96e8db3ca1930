/*
 * Plays audio streams in a foreground service driven by start intents. Callers use execute to send
 * ACTION_PLAY with a channel and stream type, or ACTION_STOP. onStartCommand routes these through
 * handleIntent to play or stop, which drive the shared StreamManager, update the notification,
 * broadcast the action locally and, on play, record analytics. While started, the service holds a
 * Wi-Fi lock, and it reacts to audio focus changes by resuming, muffling or stopping the stream.
 * currentChannel and currentStreamType remember the last play so that regaining focus can restart
 * it.
 */
package mx.com.welrimex.hmcs.core.media

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.ui.player.PlayerActivity
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEvent
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventAttribute
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventType
import mx.com.welrimex.hmcs.types.analytics.AnalyticsService
import mx.com.welrimex.hmcs.types.common.EXTRA_NAME
import mx.com.welrimex.hmcs.types.stream.StreamChannel
import mx.com.welrimex.hmcs.types.stream.StreamManager
import mx.com.welrimex.hmcs.types.stream.StreamType

/**
 * This [Service] is reponsible to play audios.
 */
class PlayerService: Service(), AudioManager.OnAudioFocusChangeListener {
	/**
	 * onBind returns this binder so bound clients can reach the running service instance directly.
	 */
	inner class PlayerServiceBinder: Binder() {
		val service: PlayerService get() {
			return this@PlayerService
		}
	}

	companion object {
		val ACTION_PLAY = "mx.com.welrimex.grc.hmcs.playerservice.action_play"
		val ACTION_STOP = "mx.com.welrimex.grc.hmcs.playerservice.action_stop"

		/**
		 * Builds and sends the intent on a new thread, so this returns before the service receives
		 * it. On API 26 and later it uses startForegroundService, which relies on onCreate calling
		 * startForeground promptly.
		 */
		fun execute(context: Context, action: String?, payload: StreamChannel? = null, streamType: StreamType? = null) {
			Thread {
				val intent = Intent(context, PlayerService::class.java)
				intent.action = action
				val extras = Bundle()
				extras.putParcelable(EXTRA_NAME.CHANNEL.value, payload)
				extras.putString(EXTRA_NAME.STREAM_TYPE.value, streamType?.name)
				intent.putExtras(extras)
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					context.startForegroundService(intent)
				} else {
					context.startService(intent)
				}
			}.start()
		}
	}

	private val playerBinder: IBinder by lazy { PlayerServiceBinder() }
	private val notificationChannel by lazy { "${applicationContext.packageName}.player" }
	/**
	 * The placeholder and playback notifications share this id, so each startForeground or notify
	 * call replaces the one before.
	 */
	private val notificationId by lazy { applicationContext.packageName.hashCode() }
	/**
	 * Set only by onCreate on API 26 and later; setForegroundNotification reads it to choose
	 * startForeground over a plain notify.
	 */
	private var isInForeground = false
	private val playerName by lazy {
		"Reproductor ${applicationInfo.loadLabel(packageManager)}"
	}
	private val wifiLockTag by lazy { "${applicationContext.packageName}.lock.wifi" }
	private var wifiLock: WifiManager.WifiLock? = null
	private val audioManager: AudioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }
	private var currentChannel: StreamChannel? = null
	private var currentStreamType: StreamType? = null

	override fun onCreate() {
		super.onCreate()
		addAudioManagerListener()
		// Creates and register channel.
		val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// On API 26 and later, startForegroundService requires a prompt startForeground. A blank
		// notification on a silent, IMPORTANCE_LOW channel covers the time before a stream is
		// chosen; the playback notification uses the same channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Register waiting player channel.
			val channel = NotificationChannel(notificationChannel, playerName, NotificationManager.IMPORTANCE_LOW)
			channel.setSound(null, null)
			channel.enableVibration(false)
			notificationManager.createNotificationChannel(channel)
			// Register default notification
			val builder = NotificationCompat.Builder(applicationContext, notificationChannel)
			startForeground(notificationId, builder.build())
			isInForeground = true
		}
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		handleIntent(intent)
		// One high-performance Wi-Fi lock is held from the start commands so streaming keeps the
		// radio awake with the screen off.
		val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
		// The lock is created on the first start command and reused afterwards. The isHeld check
		// keeps repeated commands from acquiring it more than once.
		wifiLock = wifiLock ?: wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, wifiLockTag)
		if (wifiLock?.isHeld == false) wifiLock?.acquire()
		// If the system kills the service, START_STICKY lets it be recreated, possibly with a null
		// intent, which handleIntent ignores.
		return Service.START_STICKY
	}

	override fun onDestroy() {
		super.onDestroy()
		// stop(true) also cancels the notification, releases the Wi-Fi lock and calls stopSelf.
		stop(true)
		audioManager.abandonAudioFocus(this)
	}

	/**
	 * Removing the app's task ends playback the same way ACTION_STOP does.
	 */
	override fun onTaskRemoved(rootIntent: Intent) {
		super.onTaskRemoved(rootIntent)
		stop(true)
	}

	private fun handleIntent(intent: Intent?) {
		// For ACTION_PLAY the extras must hold both the channel and a stream type name. If either
		// is missing, the !! throws, and an unknown name makes valueOf throw. Any other action is
		// ignored.
		when(intent?.action) {
			ACTION_PLAY -> intent.extras?.let {
				play(
					channel = it.getParcelable(EXTRA_NAME.CHANNEL.value)!!,
					streamType = StreamType.valueOf(it.getString(EXTRA_NAME.STREAM_TYPE.value)!!)
				)
			}
			ACTION_STOP -> stop(true)
		}
	}

	override fun onBind(intent: Intent?): IBinder? {
		// Binding also requests audio focus, as onCreate does.
		addAudioManagerListener()
		return playerBinder
	}

	private fun addAudioManagerListener() {
		audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
	}

	private fun play(channel: StreamChannel, streamType: StreamType) {
		this.currentChannel = channel
		this.currentStreamType = streamType
		// first throws NoSuchElementException if the channel has no stream of the requested type.
		val stream = channel.streams().first { it.type() == streamType }
		StreamManager.getInstance().play(stream)
		// Set current playing to forground notifications
		setForegroundNotification(channel)
		broadcastEvent(ACTION_PLAY, channel)
		AnalyticsService.getInstance().registerEvent(object: AnalyticsEvent {
			override fun eventType() = AnalyticsEventType.STREAM_START
			override fun eventAttributes() = mapOf(
				Pair(AnalyticsEventAttribute.ITEM_ID, channel.id().toString()),
				Pair(AnalyticsEventAttribute.CONTENT_TYPE, stream.type().value),
				Pair(AnalyticsEventAttribute.ORIGIN, stream.provider())
			)
		})
	}

	/**
	 * With forReal false, only the stream manager stops, leaving the notification, Wi-Fi lock and
	 * service alive so a focus regain can resume. With true, everything is torn down. An exception
	 * from releasing the lock is swallowed so that stopSelf still runs.
	 */
	private fun stop(forReal: Boolean) {
		StreamManager.getInstance().stop()
		if (forReal) {
			broadcastEvent(ACTION_STOP)
			removeForegroundNotification()
			try { wifiLock?.release() } catch (ex: Exception) {}
			stopSelf()
		}
	}

	private fun broadcastEvent(action: String, payload: StreamChannel? = null) {
		val intent = Intent(action)
		intent.apply {
			val extras = Bundle()
			extras.putParcelable(EXTRA_NAME.CHANNEL.value, payload)
			putExtras(extras)
		}
		// Sent through LocalBroadcastManager, so only receivers in this process see it.
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
	}

	private fun setForegroundNotification(channel: StreamChannel) {
		val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// Register on foreground.
		val deleteIntent = Intent(applicationContext, PlayerService::class.java)
		deleteIntent.action = ACTION_STOP
		// Dismissing the notification sends ACTION_STOP back to this service.
		val pendingIntent = PendingIntent.getService(applicationContext, 1, deleteIntent, 0)
		val builder = NotificationCompat.Builder(applicationContext, notificationChannel)
			.setSmallIcon(R.mipmap.ic_launcher)
			.setContentTitle(channel.title())
			.setContentText(channel.summary())
			.setDeleteIntent(pendingIntent)

		val notifyIntent = Intent(this, PlayerActivity::class.java)
		notifyIntent.putExtra(EXTRA_NAME.CHANNEL.value, channel)
		// SINGLE_TOP with REORDER_TO_FRONT brings an existing PlayerActivity forward instead of
		// stacking a new one.
		notifyIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
				Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

		val notifyPendingIntent = PendingIntent.getActivity(
			applicationContext, notificationId, notifyIntent,
			PendingIntent.FLAG_UPDATE_CURRENT
		)
		builder.setContentIntent(notifyPendingIntent)
		builder.setDefaults(0)
		builder.setSound(null)

		// Before API 26, onCreate never calls startForeground, so isInForeground stays false and
		// the notification is only posted with notify.
		if (isInForeground) {
			startForeground(notificationId, builder.build())
			isInForeground = true
		} else {
			notificationManager.notify(notificationId, builder.build())
		}
	}

	private fun removeForegroundNotification() {
		val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		notificationManager.cancel(notificationId)
	}

	/**
	 * Regaining focus replays the remembered channel and type. A transient loss that allows
	 * ducking muffles the stream. Every other change, including a plain transient loss, stops only
	 * the stream. play sets currentStreamType together with currentChannel, so the !! holds
	 * whenever a channel is stored.
	 */
	override fun onAudioFocusChange(focusChange: Int) {
		when(focusChange) {
			AudioManager.AUDIOFOCUS_GAIN -> {
				currentChannel?.let {
					play(it, currentStreamType!!)
				}
			}
			AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> StreamManager.getInstance().muffle()
			else -> stop(false)
		}
	}
}
