/*
 * Loads an image from a URI with Picasso into a custom Target. The Target runs the caller's
 * transformer on the bitmap and puts the result into the optional ImageView. Each Target is held
 * in targets from request until success or failure. Picasso keeps only weak references to targets,
 * so this list keeps pending requests from being dropped.
 */
package mx.com.welrimex.hmcs.impl.common.service.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.util.ArrayList
import mx.com.welrimex.hmcs.types.common.service.image.ImageService

class HMCSPicassoImageService(private val picasso: Picasso) : ImageService {
    private val targets: MutableList<Target>

    init {
        targets = ArrayList()
    }

    @Synchronized
    override fun loadImage(
        uri: String, context: Context,
        target: ImageView?,
        transformer: (Bitmap) -> Bitmap
    ) {
        val bitmapTarget =
            object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    if (bitmap != null) {
                        val transformed = transformer.invoke(bitmap)
                        target?.setImageBitmap(transformed)
                    }
                    // The Target is removed even when the bitmap is null, so the list holds only
                    // loads still in progress.
                    targets.remove(this)
                }

                override fun onBitmapFailed(errorDrawable: Drawable?) {
                    targets.remove(this)
                }
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }


        // The Target is added before loading so it is already referenced if Picasso calls back
        // immediately.
        targets.add(bitmapTarget)
        picasso.load(uri).into(bitmapTarget)
    }

}
