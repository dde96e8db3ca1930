/*
 * Carousel entry kinds; getValue returns the lowercase constructor string, so NOTE gives note.
 */
package mx.com.welrimex.hmcs.types.carousel

enum class CarouselItemType(private val type: String) {
    NOTE("note"),
    STREAM("stream");

    fun getValue(): String {
        return type
    }
}
