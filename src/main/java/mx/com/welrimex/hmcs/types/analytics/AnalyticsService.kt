/*
 * Records analytics events through one process-wide implementation, which must be registered with
 * initialize before getInstance is called, or getInstance throws IllegalStateException.
 */
package mx.com.welrimex.hmcs.types.analytics

interface AnalyticsService {

    fun registerEvent(event: AnalyticsEvent)

    companion object {
        private var instance: AnalyticsService? = null

        fun initialize(service: AnalyticsService) {
            instance = service
        }

        fun getInstance(): AnalyticsService {
            return instance ?: throw IllegalStateException("AnalyticsService has not been initialized")
        }
    }
}
