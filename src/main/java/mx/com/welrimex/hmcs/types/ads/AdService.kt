/*
 * Loads ads into a view container or shows interstitials over an activity, reporting results to a
 * listener.
 */
package mx.com.welrimex.hmcs.types.ads

import android.app.Activity
import android.view.ViewGroup

interface AdService {
    fun loadAd(ad: Ad, container: ViewGroup, listener: AdListener)
    fun showInterstitial(ad: Ad, activity: Activity, listener: AdListener)

    companion object {
        private var instance: AdService? = null

        fun initialize(service: AdService) {
            instance = service
        }

        // Throws until initialize has run, so registration must come before any call; a later
        // initialize replaces the stored service.
        fun getInstance(): AdService {
            return instance ?: throw IllegalStateException("AdsService has not been initialized")
        }
    }
}
