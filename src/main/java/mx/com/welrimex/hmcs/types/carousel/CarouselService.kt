/*
 * Holds the process-wide carousel data service; the companion accepts any DataService of carousel
 * items, not only CarouselService implementations, and getInstance throws until initialize has
 * run.
 */
package mx.com.welrimex.hmcs.types.carousel

import mx.com.welrimex.hmcs.types.common.service.data.DataService

interface CarouselService: DataService<CarouselItem> {
    companion object {
        private var instance: DataService<CarouselItem>? = null

        fun initialize(service: DataService<CarouselItem>) {
            instance = service
        }

        fun getInstance(): DataService<CarouselItem> {
            return instance ?: throw IllegalStateException("CarouselService has not been initialized")
        }
    }
}
