/*
 * Ad formats, which an Ad reports through its type method.
 */
package mx.com.welrimex.hmcs.types.ads

enum class AdType {
    INTERSTITIAL,
    BASEBOARD,
    BANNER,
    NATIVE,
    PREROLL
}
