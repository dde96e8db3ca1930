/*
 * Holds one process-wide PersistenceService for stream state: initialize stores it and getInstance
 * returns it. getInstance throws IllegalStateException if initialize has not run, and a second
 * initialize silently replaces the first.
 */
package mx.com.welrimex.hmcs.types.stream

import mx.com.welrimex.hmcs.types.persistence.PersistenceService

interface StreamStateService : PersistenceService<StreamState> {
    companion object {
        //region [Fields]
        private var instance: PersistenceService<StreamState>? = null
        //endregion
        fun initialize(service: PersistenceService<StreamState>) {
            instance = service
        }

        fun getInstance(): PersistenceService<StreamState> =
            instance ?: throw IllegalStateException("StreamStatusService has not been initialized")
    }
}
