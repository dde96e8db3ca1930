/*
 * Exercises shared singleton services under Robolectric, each test asserting on output it can see.
 * The image test fetches a URL from a local test server, applies a caller-supplied transform, then
 * checks the view's bitmap and the server's request log. The crop tests paint single pixels into
 * tiny bitmaps and check which pixel ends up at the origin. The analytics test checks the last
 * recorded analytics entry.
 */
package mx.zenvenex.central

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEvent
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventAttribute
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventType
import mx.com.welrimex.hmcs.types.analytics.AnalyticsService
import mx.com.welrimex.hmcs.types.common.service.image.ImageService
import mx.com.welrimex.hmcs.utils.ImageUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServicesTest {

    @Test
    fun imageIsDownloadedTransformedAndSetOnItsView() = testServer().use { server ->
        val app = RuntimeEnvironment.getApplication()
        val view = ImageView(app)
        ImageService.getInstance().loadImage("${server.url}/img/logo.png", app, view) {
            // Resizing to 60 by 40 and then cropping to the height's square gives 40 by 40, the
            // size asserted below.
            ImageUtils.cropHeightSquare(ImageUtils.resize(it, 60, 40))
        }
        // Waits for a drawable to appear, since the cast below would fail on a null drawable.
        idleUntil { view.drawable != null }
        val shown = (view.drawable as BitmapDrawable).bitmap
        assertEquals(listOf(40, 40), listOf(shown.width, shown.height))
        // A single entry with only the path shows the server saw exactly one fetch.
        assertEquals(listOf("/img/logo.png"), server.requests)
    }

    @Test
    fun cropsTakeTheCentredSquare() {
        // The centred 2x2 square of a 2x4 bitmap spans rows 1 and 2, so the red pixel at row 1
        // moves to (0,0).
        val tall = Bitmap.createBitmap(2, 4, Bitmap.Config.ARGB_8888)
        tall.setPixel(0, 1, Color.RED)
        val square = ImageUtils.cropWidthSquare(tall)
        assertEquals(listOf(2, 2, Color.RED), listOf(square.width, square.height, square.getPixel(0, 0)))
        val wide = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        // Likewise, the centred square of a 4x2 bitmap spans columns 1 and 2, so the blue pixel
        // lands at (0,0).
        wide.setPixel(1, 0, Color.BLUE)
        assertEquals(Color.BLUE, ImageUtils.cropHeightSquare(wide).getPixel(0, 0))
        assertEquals(listOf(3, 3), ImageUtils.resizeSquare(wide, 3).let { listOf(it.width, it.height) })
    }

    @Test
    fun eventReachesFirebaseAnalyticsWithTypeAndAttributeNames() {
        AnalyticsService.getInstance().registerEvent(object : AnalyticsEvent {
            override fun eventType() = AnalyticsEventType.SHARE
            override fun eventAttributes() = mapOf(
                AnalyticsEventAttribute.METHOD to "menu",
                AnalyticsEventAttribute.ORIGIN to "home"
            )
        })
        // The expected text relies on mapOf keeping insertion order, so METHOD comes before
        // ORIGIN.
        assertEquals("logEvent SHARE {METHOD=menu, ORIGIN=home}", analytics().last())
    }
}
