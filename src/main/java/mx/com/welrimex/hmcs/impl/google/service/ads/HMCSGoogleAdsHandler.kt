package mx.com.welrimex.hmcs.impl.google.service.ads

import android.app.Activity
import android.view.ViewGroup
import mx.com.welrimex.hmcs.types.ads.Ad
import mx.com.welrimex.hmcs.types.ads.AdListener

/**
 * Loads or shows one kind of ad. An operation a handler does not override ends in onError.
 */
interface HMCSGoogleAdsHandler {

    fun loadAd(ad: Ad, container: ViewGroup, listener: AdListener) {
        listener.onError("${ad.type().name} ads cannot be loaded into a container")
    }

    fun showInterstitial(ad: Ad, activity: Activity, listener: AdListener) {
        listener.onError("${ad.type().name} ads cannot be shown as interstitials")
    }
}
