/*
 * Loads images by URI through one process-wide implementation registered with initialize;
 * getInstance throws until initialize has run.
 */
package mx.com.welrimex.hmcs.types.common.service.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

interface ImageService {

    /**
     * The transformer defaults to identity and target to null, so a call that leaves both out
     * passes bitmaps on unchanged.
     */
    fun loadImage(
        uri: String,
        context: Context,
        target: ImageView? = null,
        transformer: (Bitmap) -> Bitmap = { it }
    )

    companion object {
        private var instance: ImageService? = null

        fun initialize(service: ImageService) {
            instance = service
        }

        fun getInstance(): ImageService {
            return instance ?: throw IllegalStateException("ImageService has not been initialized")
        }
    }
}
