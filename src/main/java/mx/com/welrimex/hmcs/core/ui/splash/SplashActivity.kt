/*
 * Shows an interstitial ad at startup and then opens the home screen. onCreate launches a
 * main-thread coroutine that calls showInterstitial. That method builds a 10-second timeout, hands
 * an ad description and a listener to AdService, then starts the timer. Whichever happens first
 * decides the exit: a dismissed or failed ad opens home at once, while an expired timeout first
 * clears taskActive and then opens home. A loaded ad cancels the timeout so the ad is not cut
 * short.
 */
package mx.com.welrimex.hmcs.core.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.welrimex.hmcs.core.ui.common.activity.BaseActivity
import mx.com.welrimex.hmcs.core.ui.home.HomeActivity
import mx.com.welrimex.hmcs.types.ads.Ad
import mx.com.welrimex.hmcs.types.ads.AdListener
import mx.com.welrimex.hmcs.types.ads.AdService
import mx.com.welrimex.hmcs.types.ads.AdType

class SplashActivity : BaseActivity() {
    /**
     * Stays true until the timeout fires; shouldShowAd returns it, so the listener answers false
     * after the timeout.
     */
    var taskActive = true
    private var interstitialTimeout: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(mx.com.welrimex.hmcs.core.R.layout.activity_splash)
        super.onCreate(savedInstanceState)
        CoroutineScope(Dispatchers.Main).launch { appInitFlow() }
    }

    private suspend fun appInitFlow() {
        withContext(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                showInterstitial()
            }
        }
    }

    override fun setContentLayout() {}

    override fun shouldBeFullScreen() = true

    internal fun showInterstitial() {
        // The total is 10000 ms and the 1000 ms ticks do nothing. onFinish opens home unless
        // onAdLoaded, onDismiss, onError or onDestroy cancels the timer first.
        interstitialTimeout = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                taskActive = false
                launchHomeActivity()
            }
        }

        AdService.getInstance().showInterstitial(object : Ad {
            override fun type(): AdType {
                return AdType.INTERSTITIAL
            }

            override fun id(): UUID {
                // A new random UUID is made on every call, so two calls never return the same id.
                return UUID.randomUUID()
            }

            override fun customId(): String {
                return getString(mx.com.welrimex.hmcs.core.R.string.ads_interstitial_id)
            }

            override fun source(): String {
                return "AdMob"
            }
        }, this, object : AdListener {
            override fun shouldShowAd(): Boolean {
                return taskActive
            }

            override fun onDismiss() {
                cancelTimer()
                launchHomeActivity()
            }

            override fun onError(error: String) {
                cancelTimer()
                launchHomeActivity()
            }

            override fun onAdLoaded() {
                cancelTimer()
            }
        })
        // Null-safe call: if a listener callback already ran cancelTimer, the field is null and no
        // timeout starts.
        interstitialTimeout?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending timeout so onFinish cannot start HomeActivity after this activity is
        // destroyed.
        cancelTimer()
    }

    private fun launchHomeActivity() {
        startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
        // Finishing removes the splash screen, so Back from home does not return here.
        finish()
    }

    private fun cancelTimer() {
        interstitialTimeout?.cancel()
        // Clearing the field makes later cancelTimer calls and the start in showInterstitial do
        // nothing.
        interstitialTimeout = null
    }
}
