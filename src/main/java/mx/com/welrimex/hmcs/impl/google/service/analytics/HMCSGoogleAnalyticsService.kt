/*
 * Forwards analytics events to Firebase Analytics, turning each event's type and attributes into
 * one logged event with string parameters.
 */
package mx.com.welrimex.hmcs.impl.google.service.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEvent
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventAttribute
import mx.com.welrimex.hmcs.types.analytics.AnalyticsService

class HMCSGoogleAnalyticsService(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsService {

    override fun registerEvent(event: AnalyticsEvent) {
        val bundle = Bundle()
        // Parameter keys are the enum constant names, such as ITEM_ID, and an empty attribute map
        // logs an empty bundle.
        event.eventAttributes().entries.forEach { (key, value) ->
            bundle.putString(key.name, value)
        }
        firebaseAnalytics.logEvent(event.eventType().name, bundle)
    }
}
