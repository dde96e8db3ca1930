/*
 * Banner handler that builds a standard-size AdView for the ad's unit id, adds it to the container
 * and starts loading. Load success or failure is reported to the app's listener.
 */
package mx.com.welrimex.hmcs.impl.google.service.ads.handlers

import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import mx.com.welrimex.hmcs.impl.google.service.ads.HMCSGoogleAdsHandler
import mx.com.welrimex.hmcs.types.ads.Ad
import mx.com.welrimex.hmcs.types.ads.AdListener
import com.google.android.gms.ads.AdListener as GoogleAdListener

class HMCSGoogleAdsBannerHandler : HMCSGoogleAdsHandler {

    override fun loadAd(ad: Ad, container: ViewGroup, listener: AdListener) {
        val adView = AdView(container.context)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(ad.customId())
        adView.setAdListener(object : GoogleAdListener() {
            override fun onAdLoaded() {
                listener.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                listener.onError(error.message)
            }
        })
        // Each call adds a new AdView to the container, and the view is attached before the
        // request starts.
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
