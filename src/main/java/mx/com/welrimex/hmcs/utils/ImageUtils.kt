/*
 * Cuts centered square crops from a Bitmap and scales bitmaps through Android's Bitmap factory
 * methods.
 */
package mx.com.welrimex.hmcs.utils

import android.graphics.Bitmap

interface ImageUtils {
    companion object {
        /**
         * Centers a square with sides of the given width, so a 400x300 source with width 200
         * starts at (100, 50).
         */
        fun cropWidthSquare(source: Bitmap, width: Int = source.width): Bitmap =
            crop(source, (source.width - width) / 2, (source.height - width) / 2, width, width)

        /**
         * The default height gives the largest centered square, so a 400x300 source yields a
         * 300x300 crop from (50, 0).
         */
        fun cropHeightSquare(source: Bitmap, height: Int = source.height): Bitmap =
            crop(source, (source.width - height) / 2, (source.height - height) / 2, height, height)

        fun crop(source: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap =
            Bitmap.createBitmap(source, x, y, width, height)

        fun resizeSquare(source: Bitmap, size: Int): Bitmap =
            resize(source, size, size)

        /**
         * Scales without filtering, because the filter argument is false.
         */
        fun resize(source: Bitmap, width: Int, height: Int): Bitmap =
            Bitmap.createScaledBitmap(source, width, height, false)
    }
}
