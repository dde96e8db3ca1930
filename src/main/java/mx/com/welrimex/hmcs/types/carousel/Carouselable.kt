/*
 * Converts a source object of type T into a carousel entry.
 */
package mx.com.welrimex.hmcs.types.carousel

interface Carouselable<T> {
    fun carouselItem(source: T): CarouselItem
}
