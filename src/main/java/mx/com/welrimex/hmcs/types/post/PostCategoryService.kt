/*
 * Holds one process-wide DataService for post categories, and initialize must run before
 * getInstance. Until then getInstance throws IllegalStateException, and a later initialize
 * replaces the stored instance.
 */
package mx.com.welrimex.hmcs.types.post

import mx.com.welrimex.hmcs.types.common.service.data.DataService

interface PostCategoryService : DataService<PostCategory> {
    companion object {
        //region [Fields]
        private var instance: DataService<PostCategory>? = null
        //endregion

        fun initialize(service: DataService<PostCategory>) {
            instance = service
        }

        fun getInstance(): DataService<PostCategory> =
            instance ?: throw IllegalStateException("PostService has not been initialized")
    }
}
