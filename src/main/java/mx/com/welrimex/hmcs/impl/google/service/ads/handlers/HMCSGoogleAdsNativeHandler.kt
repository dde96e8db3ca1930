/*
 * Native ad handler that requests a native ad for the ad's unit id. Once the ad arrives, it
 * appends a TextView to the container and then reports success.
 */
package mx.com.welrimex.hmcs.impl.google.service.ads.handlers

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import mx.com.welrimex.hmcs.impl.google.service.ads.HMCSGoogleAdsHandler
import mx.com.welrimex.hmcs.types.ads.Ad
import mx.com.welrimex.hmcs.types.ads.AdListener
import com.google.android.gms.ads.AdListener as GoogleAdListener

class HMCSGoogleAdsNativeHandler : HMCSGoogleAdsHandler {

    override fun loadAd(ad: Ad, container: ViewGroup, listener: AdListener) {
        AdLoader.Builder(container.context, ad.customId())
            .forNativeAd { nativeAd ->
                // The ad is shown as its headline text.
                container.addView(TextView(container.context).apply { text = nativeAd.headline })
                // onAdLoaded is called after addView, so the listener finds the text already in
                // the container.
                listener.onAdLoaded()
            }
            .withAdListener(object : GoogleAdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Only load failures are forwarded; other SDK events are ignored.
                    listener.onError(error.message)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
