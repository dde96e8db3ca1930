/*
 * Ad service that initializes the Mobile Ads SDK when it is constructed. It sends each load or
 * interstitial request to the handler mapped to the ad's type.
 */
package mx.com.welrimex.hmcs.impl.google.service.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.MobileAds
import mx.com.welrimex.hmcs.types.ads.Ad
import mx.com.welrimex.hmcs.types.ads.AdListener
import mx.com.welrimex.hmcs.types.ads.AdService
import mx.com.welrimex.hmcs.types.ads.AdType

class HMCSGoogleAdsService(
    context: Context,
    private val handlers: Map<AdType, HMCSGoogleAdsHandler>
) : AdService {

    init {
        // Runs once per service instance, before any handler can be called.
        MobileAds.initialize(context)
    }

    override fun loadAd(ad: Ad, container: ViewGroup, listener: AdListener) {
        // With no handler, onError has already been sent and nothing else runs.
        handlerFor(ad, listener)?.loadAd(ad, container, listener)
    }

    override fun showInterstitial(ad: Ad, activity: Activity, listener: AdListener) {
        handlerFor(ad, listener)?.showInterstitial(ad, activity, listener)
    }

    // A type without a handler is reported to the listener and gives null.
    private fun handlerFor(ad: Ad, listener: AdListener): HMCSGoogleAdsHandler? {
        val handler = handlers[ad.type()]
        if (handler == null) {
            listener.onError("No ad handler for type ${ad.type().name}")
        }
        return handler
    }
}
