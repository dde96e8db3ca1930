/*
 * A carousel entry with an id, cover art, a kind and two lines of text.
 */
package mx.com.welrimex.hmcs.types.carousel

import mx.com.welrimex.hmcs.types.common.Has

interface CarouselItem: Has.Id, Has.CoverArt {
    fun type(): CarouselItemType
    fun line1(): String
    fun line2(): String
}
