/*
 * Small single-method capability interfaces grouped under Has, which types such as Ad and
 * CarouselItem combine to declare the properties they expose.
 */
package mx.com.welrimex.hmcs.types.common

import mx.com.welrimex.hmcs.types.ads.Ad
import java.util.UUID

interface Has {
    interface Id {
        fun id(): UUID
    }

    interface Title {
        fun title(): String
    }

    interface Summary {
        fun summary(): String
    }

    interface CoverArt {
        fun coverArt(): String
    }

    interface Source {
        fun source(): String
    }

    interface Ads {
        fun preroll(): List<Ad>
    }

    interface CustomId {
        fun customId(): String
    }
}
