package mx.com.welrimex.hmcs.utils

import android.graphics.Bitmap

interface ImageUtils {
    companion object {
        /**
         * Centered square of side width. Needs height >= width, or the negative y makes
         * createBitmap throw. For example, 400x600 crops at y=100 to 400x400.
         */
        fun cropWidthSquare(source: Bitmap, width: Int = source.width): Bitmap =
            crop(source, 0, (source.height - source.width) / 2, source.width, source.width)

        /**
         * Centered square of side height. Needs width >= height, or the negative x makes
         * createBitmap throw.
         */
        fun cropHeightSquare(source: Bitmap, height: Int = source.height): Bitmap =
            crop(source, (source.width - source.height) / 2, 0, source.height, source.height)

        fun crop(source: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap =
            Bitmap.createBitmap(source, x, y, width, height)

        fun resizeSquare(source: Bitmap, size: Int): Bitmap =
            resize(source, size, size)

        /**
         * The false filter flag gives unsmoothed scaling.
         */
        fun resize(source: Bitmap, width: Int, height: Int): Bitmap =
            Bitmap.createScaledBitmap(source, width, height, false)
    }
}
