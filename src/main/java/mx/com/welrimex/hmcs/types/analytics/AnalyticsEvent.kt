/*
 * An analytics event: a type plus string values keyed by attribute.
 */
package mx.com.welrimex.hmcs.types.analytics

interface AnalyticsEvent {
    fun eventType(): AnalyticsEventType
    fun eventAttributes(): Map<AnalyticsEventAttribute, String>
}
