/*
 * Holds one process-wide DataService for stream channels, and initialize must be called before
 * getInstance. Otherwise getInstance throws IllegalStateException, and repeat calls to initialize
 * replace the stored service.
 */
package mx.com.welrimex.hmcs.types.stream

import mx.com.welrimex.hmcs.types.common.service.data.DataService

interface StreamService:DataService<StreamChannel> {
    companion object {
        //region [Fields]
        private var instance: DataService<StreamChannel>? = null
        //endregion
        fun initialize(service: DataService<StreamChannel>) {
            instance = service
        }

        fun getInstance(): DataService<StreamChannel> =
            instance ?: throw IllegalStateException("StreamService has not been initialized")
    }
}
