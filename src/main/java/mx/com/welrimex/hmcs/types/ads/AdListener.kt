/*
 * Callbacks that report an ad's load, error and dismissal; shouldShowAd returns true unless an
 * implementation overrides it.
 */
package mx.com.welrimex.hmcs.types.ads

interface AdListener {
    fun onAdLoaded()
    fun onError(error: String)
    fun onDismiss()
    fun shouldShowAd(): Boolean = true
}
