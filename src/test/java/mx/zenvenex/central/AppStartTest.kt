/*
 * Starts the app from its launcher and follows the splash screen's hand-off to HomeActivity.
 * Without fill, the splash finishes and starts the home screen by itself. With fill, it shows the
 * interstitial and waits until that ad is dismissed.
 */
package mx.zenvenex.central

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import mx.com.welrimex.hmcs.core.ui.home.HomeActivity
import mx.com.welrimex.hmcs.core.ui.splash.SplashActivity
import mx.com.welrimex.hmcs.impl.google.service.ads.HMCSGoogleAdsService
import mx.com.welrimex.hmcs.types.ads.AdService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun noFill() = MobileAds.setFillForTests(false)

    @Test
    fun launcherShowsSplashThenHomeAfterTheAdsNoFill() {
        // Both checks pin the setup the rest depends on: the app's own Application class and the
        // Google implementation behind AdService.
        assertTrue(RuntimeEnvironment.getApplication() is CentralFMApplication)
        assertTrue(AdService.getInstance() is HMCSGoogleAdsService)
        val splash = launchApp().get()
        assertTrue(splash is SplashActivity)
        idleUntil { splash.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun filledInterstitialIsShownAndHomeOpensOnDismiss() {
        MobileAds.setFillForTests(true)
        val before = InterstitialAd.getLastShownForTests()
        val splash = launchApp().get()
        idleUntil { InterstitialAd.getLastShownForTests() !== before }
        assertFalse(splash.isFinishing)
        // While the interstitial is on screen, no activity has been started yet.
        assertNull(shadowOf(splash).nextStartedActivity)
        // Dismissing through the ad's own callback is what lets the splash finish and start the
        // next screen.
        InterstitialAd.getLastShownForTests().fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        assertTrue(splash.isFinishing)
        assertNotNull(shadowOf(splash).nextStartedActivity)
    }
}
