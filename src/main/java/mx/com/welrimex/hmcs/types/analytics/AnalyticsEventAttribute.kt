/*
 * Event attribute keys; the Firebase service logs each value under the key's constant name.
 */
package mx.com.welrimex.hmcs.types.analytics

enum class AnalyticsEventAttribute {
    VIEW_ID,
    CONTENT_TYPE,
    ITEM_ID,
    METHOD,
    ORIGIN;
}
