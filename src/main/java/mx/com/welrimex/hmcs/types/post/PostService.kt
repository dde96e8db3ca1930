/*
 * Holds one process-wide DataService for posts, set by initialize. getInstance throws
 * IllegalStateException if it is called first, and each initialize overwrites the previous
 * service.
 */
package mx.com.welrimex.hmcs.types.post

import mx.com.welrimex.hmcs.types.common.service.data.DataService

interface PostService : DataService<Post> {
    companion object {
        //region [Fields]
        private var instance: DataService<Post>? = null
        //endregion

        fun initialize(service: DataService<Post>) {
            instance = service
        }

        fun getInstance(): DataService<Post> =
            instance ?: throw IllegalStateException("PostService has not been initialized")
    }
}
