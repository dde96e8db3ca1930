/*
 * Describes saved stream state by its media type and an integer position.
 */
package mx.com.welrimex.hmcs.types.stream

interface StreamState {
    fun type():StreamType
    fun position(): Int
}
