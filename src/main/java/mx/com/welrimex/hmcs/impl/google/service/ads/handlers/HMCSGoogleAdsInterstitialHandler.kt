/*
 * Interstitial handler that loads a full-screen ad for the ad's unit id and shows it once loaded.
 * Load results reach the listener first. A shown ad reports dismissal or a display failure through
 * its content callback.
 */
package mx.com.welrimex.hmcs.impl.google.service.ads.handlers

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import mx.com.welrimex.hmcs.impl.google.service.ads.HMCSGoogleAdsHandler
import mx.com.welrimex.hmcs.types.ads.Ad
import mx.com.welrimex.hmcs.types.ads.AdListener

class HMCSGoogleAdsInterstitialHandler : HMCSGoogleAdsHandler {

    override fun showInterstitial(ad: Ad, activity: Activity, listener: AdListener) {
        // The activity both supplies the load context and hosts the ad when it is shown.
        InterstitialAd.load(activity, ad.customId(), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                listener.onAdLoaded()
                // Asked after onAdLoaded, so a listener that has given up on the ad gets nothing more.
                if (!listener.shouldShowAd()) return
                // The callback is set before show, so dismissal and display errors reach the
                // listener.
                interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        listener.onDismiss()
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        listener.onError(error.message)
                    }
                })
                interstitialAd.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // A load failure ends the flow with onError, and nothing is shown.
                listener.onError(error.message)
            }
        })
    }
}
