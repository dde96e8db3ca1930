package mx.zenvenex.central

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.time.Duration
import java.net.InetSocketAddress
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.media.PlayerService
import mx.com.welrimex.hmcs.core.ui.home.HomeActivity
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceListener
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceTask
import mx.com.welrimex.hmcs.types.stream.StreamChannel
import mx.com.welrimex.hmcs.types.stream.StreamService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLog

/**
 * Serves a database tree on 127.0.0.1 the way the realtime database's REST form does
 * (<url>/<path>.json), and the same small PNG for every /img/ path.
 */
class LocalServer(content: (url: String) -> Map<String, String>) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}"
    private val json by lazy { content(url) }
    val requests = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests.add(path)
            val body = if (path.startsWith("/img/")) IMAGE
            else json[path.removePrefix("/").removeSuffix(".json")]?.toByteArray()
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        server.start()
    }

    /** Points the database stand-in at this server. */
    fun use(): LocalServer = apply { System.setProperty("firebase.database.url", url) }

    override fun close() = server.stop(0)

    companion object {
        val IMAGE: ByteArray = File("src/main/res/mipmap-mdpi/ic_launcher.png").readBytes()
    }
}

const val CHANNEL_ID = "0b9f3c2e-4a51-4d7e-9a43-5f0e6c1d2b7a"

/** An RSS date, written with the default zone's offset. */
fun pubDate(instant: Instant): String =
    DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).format(instant.atZone(ZoneId.systemDefault()))

/**
 * A small database: one channel with an AUDIO and a VIDEO stream, three categories of which
 * Cultura has no posts, twelve posts (Nacional n1..n6, Deportes d1..d6, one hour apart, n1 the
 * newest, listed out of order) and two carousel items that point at posts n1 and d2.
 */
fun database(img: String): Map<String, String> {
    val now = Instant.now()
    fun post(guid: String, hoursAgo: Long) =
        """{"guid":"$guid","title":"Nota $guid","link":"http://127.0.0.1:1/$guid","img_link":"$img/img/$guid.png","pubDate":"${pubDate(now.minusSeconds(hoursAgo * 3600 + 60))}"}"""
    val order = listOf(3, 1, 6, 2, 5, 4)
    val nacional = order.joinToString(",") { post("n$it", 2L * it - 2) }
    val deportes = order.joinToString(",") { post("d$it", 2L * it - 1) }
    fun stream(type: String, programs: String) =
        """{"type":"$type","seekable":false,"provider":"prueba","source":"$img/stream/$type.mp3","img_link":"$img/img/$type.png","advertisement":{"preroll":[{"type":"VAST","source":"$img/ads/$type.xml"}]}$programs}"""
    val programs = ""","programs":[{"img_link":"$img/img/p1.png","data":{"title":"Matutino","sumary":"6:00 a 9:00"}},{"img_link":"$img/img/p2.png","data":{"title":"Vespertino","sumary":"14:00 a 16:00"}}]"""
    return mapOf(
        "channels" to """[{"id":"$CHANNEL_ID","name":"Central Prueba","summary":"Señal de prueba","img_link":"$img/img/live.png","streams":[${stream("AUDIO", programs)},${stream("VIDEO", "")}]}]""",
        "categories" to """["Nacional","Deportes","Cultura"]""",
        "posts" to """{"feed":{"Nacional":[$nacional],"Deportes":[$deportes]}}""",
        "carousel" to """[{"guid":"n1","category":"Nacional","title":"Nota n1","img_link":"$img/img/c1.png"},{"guid":"d2","category":"Deportes","title":"Nota d2","img_link":"$img/img/c2.png"}]"""
    )
}

/** Serves database(...) from this machine and points the app at it. */
fun testServer(): LocalServer = LocalServer(::database).use()

/**
 * Runs the main looper, 50 ms of the app's clock at a time (Picasso delivers in delayed batches),
 * until condition holds; background reads are waited for.
 */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Starts the launcher activity that the manifest declares. */
fun launchApp(): ActivityController<Activity> {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return start(intent)
}

@Suppress("UNCHECKED_CAST")
fun start(intent: Intent): ActivityController<Activity> =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

/** Waits for the next activity that activity starts, and returns its intent. */
fun startedActivity(activity: Activity): Intent {
    var intent: Intent? = null
    idleUntil { intent = shadowOf(activity).nextStartedActivity; intent != null }
    return intent!!
}

/** Waits for the next activity started from activity and starts it. */
fun next(activity: Activity): ActivityController<Activity> = start(startedActivity(activity))

/** Waits for the next start request that PlayerService.execute sends from its thread. */
fun startedService(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var intent: Intent? = null
    idleUntil { intent = app.nextStartedService; intent != null }
    return intent!!
}

/** Runs the next start request as the system would. */
fun runStartedService(): ServiceController<PlayerService> =
    Robolectric.buildService(PlayerService::class.java, startedService()).create().startCommand(0, 1)

/** Starts the app from its launcher and waits until the home screen has loaded. */
fun openHome(): HomeActivity {
    val home = next(launchApp().get()).get() as HomeActivity
    idleUntil { shown(home, R.id.postListContainer) && shown(home, R.id.liveTvContainer) && shown(home, R.id.carousel) }
    return home
}

fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id)?.visibility == View.VISIBLE

/** The database's only channel, read through the app's StreamService. */
fun channel(): StreamChannel {
    var channel: StreamChannel? = null
    StreamService.getInstance().getAll(object : DataServiceListener<List<StreamChannel>> {
        override fun onComplete(task: DataServiceTask<List<StreamChannel>>) {
            channel = task.payload().single()
        }
    })
    idleUntil { channel != null }
    return channel!!
}

/** The lines Firebase Analytics' stand-in logged. */
fun analytics(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
