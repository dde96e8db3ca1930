/*
 * Lists the media types of a stream, each with a lowercase string value.
 */
package mx.com.welrimex.hmcs.types.stream

enum class StreamType(val value: String) {
    AUDIO(value = "audio"), VIDEO(value = "video"), BOTH(value = "both")
}
