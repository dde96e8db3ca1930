/*
 * Defines playback control for a Stream and attaches its output to a LinearLayout placeholder in a
 * given orientation.
 */
package mx.com.welrimex.hmcs.types.stream

import android.widget.LinearLayout

interface StreamManager {
    fun play(stream: Stream)
    fun muffle()
    fun isPlaying(): Boolean
    fun stop()
    fun bindView(placeholder: LinearLayout, orientation: Orientation)

    enum class Orientation {
        PORTRAIT,
        LANDSCAPE
    }

    /**
     * Keeps one shared manager, and getInstance throws IllegalStateException until initialize has
     * supplied it.
     */
    companion object {
        //region [Fields]
        private var instance: StreamManager? = null
        //endregion
        fun initialize(service: StreamManager) {
            instance = service
        }

        fun getInstance(): StreamManager =
            instance ?: throw IllegalStateException("PostService has not been initialized")
    }
}
