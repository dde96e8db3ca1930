/*
 * Drives the shared AdService with hand-made Ad objects and a listener that records each callback
 * as a string in events. The tests then check those strings and the views left in a plain
 * activity's container. Fill is switched per test through MobileAds.setFillForTests, and noFill
 * turns it off after each test so the next test starts with unfilled requests.
 */
package mx.zenvenex.central

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.UUID
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.ui.home.HomeActivity
import mx.com.welrimex.hmcs.types.ads.Ad
import mx.com.welrimex.hmcs.types.ads.AdListener
import mx.com.welrimex.hmcs.types.ads.AdService
import mx.com.welrimex.hmcs.types.ads.AdType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val events = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity)

    /**
     * Each call yields a new ad whose id() is random on every call; only type() differs between
     * the ads used here.
     */
    private fun ad(type: AdType) = object : Ad {
        override fun type() = type
        override fun id(): UUID = UUID.randomUUID()
        override fun customId() = "unit"
        override fun source() = "AdMob"
    }

    private fun listener(show: Boolean = true) = object : AdListener {
        override fun onAdLoaded() { events.add("loaded") }
        override fun onError(error: String) { events.add("error: $error") }
        override fun onDismiss() { events.add("dismissed") }
        // show feeds shouldShowAd, which the interstitial test sets to false to see a loaded ad
        // left unshown.
        override fun shouldShowAd() = show
    }

    @After
    fun noFill() = MobileAds.setFillForTests(false)

    @Test
    fun everyRequestGoesToItsHandlerAndEndsInNoFill() {
        val ads = AdService.getInstance()
        ads.loadAd(ad(AdType.BANNER), container, listener())
        ads.loadAd(ad(AdType.BASEBOARD), container, listener())
        ads.loadAd(ad(AdType.NATIVE), container, listener())
        ads.showInterstitial(ad(AdType.INTERSTITIAL), activity, listener())
        // Nothing is reported during the calls themselves; results arrive only once the main
        // looper runs.
        assertTrue(events.isEmpty())
        idleUntil { events.size == 4 }
        assertEquals(List(4) { "error: No fill." }, events)
        // After the three container requests fail, exactly two AdViews remain in the container.
        assertEquals(2, (0 until container.childCount).count { container.getChildAt(it) is AdView })

        events.clear()
        ads.loadAd(ad(AdType.PREROLL), container, listener())
        ads.loadAd(ad(AdType.INTERSTITIAL), container, listener())
        // These two errors are checked without idling, so unsupported types are rejected at once
        // rather than through the looper.
        assertEquals(listOf("error: No ad handler for type PREROLL", "error: INTERSTITIAL ads cannot be loaded into a container"), events)
    }

    @Test
    fun filledAdsLoadAndTheInterstitialShowsOnlyWhenWantedUntilDismissed() {
        MobileAds.setFillForTests(true)
        val ads = AdService.getInstance()
        val before = InterstitialAd.getLastShownForTests()
        ads.showInterstitial(ad(AdType.INTERSTITIAL), activity, listener(show = false))
        idleUntil { events.isNotEmpty() }
        // The ad loaded but was not wanted, so the last shown interstitial is still the one from
        // before.
        assertSame(before, InterstitialAd.getLastShownForTests())
        ads.showInterstitial(ad(AdType.INTERSTITIAL), activity, listener())
        idleUntil { InterstitialAd.getLastShownForTests() !== before }
        InterstitialAd.getLastShownForTests().fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        ads.loadAd(ad(AdType.NATIVE), container, listener())
        idleUntil { events.size == 4 }
        // The two loaded entries come from the two interstitial requests, dismissed comes from the
        // callback fired above, and the last loaded comes from the native request.
        assertEquals(listOf("loaded", "loaded", "dismissed", "loaded"), events)
        assertTrue(container.getChildAt(0) is TextView)
    }

    @Test
    fun homeAdSlotShowsAFilledNativeAd() = testServer().use {
        MobileAds.setFillForTests(true)
        val home = start(Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).get()
        // With fill, the home screen's ad slot becomes visible; testServer supplies the data the
        // home screen needs.
        idleUntil { shown(home, R.id.adContainer) }
    }
}
