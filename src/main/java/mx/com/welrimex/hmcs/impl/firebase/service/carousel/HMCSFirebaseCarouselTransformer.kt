/*
 * Turns one Firebase snapshot record into a carousel note item and carries its five fields across
 * Android parcels. The companion transform builds an item from named child values. writeToParcel
 * and CREATOR must write and read the fields in the same order for a parcel to round-trip.
 */
package mx.com.welrimex.hmcs.impl.firebase.service.carousel

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.database.DataSnapshot
import java.util.UUID
import mx.com.welrimex.hmcs.types.carousel.CarouselItem
import mx.com.welrimex.hmcs.types.carousel.CarouselItemType

data class HMCSFirebaseCarouselTransformer(
        private val type: CarouselItemType,
        private val id: UUID,
        private val line1: String,
        private val line2: String,
        private val coverArt: String
) : CarouselItem, Parcelable {

    override fun type(): CarouselItemType {
        return type
    }

    override fun id(): UUID {
        return id
    }

    override fun line1(): String {
        return line1
    }

    override fun line2(): String {
        return line2
    }

    override fun coverArt(): String {
        return coverArt
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as type name, id, line1, line2, coverArt. createFromParcel reads them
     * back in exactly this order, so reordering either side breaks unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeSerializable(id)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(coverArt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HMCSFirebaseCarouselTransformer> = object : Parcelable.Creator<HMCSFirebaseCarouselTransformer> {
            override fun createFromParcel(parcel: Parcel): HMCSFirebaseCarouselTransformer {
                // The enum is restored from its name, so valueOf throws if the parcel holds a name
                // that CarouselItemType lacks.
                return HMCSFirebaseCarouselTransformer(
                        CarouselItemType.valueOf(parcel.readString()!!),
                        parcel.readSerializable() as UUID, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<HMCSFirebaseCarouselTransformer?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Each snapshot yields exactly one NOTE item. It is wrapped in a list so it fits the
         * flatMap-based transformer that HMCSFirebaseDataService expects.
         */
        fun transform(snapshot: DataSnapshot): List<CarouselItem> {
            val type = CarouselItemType.NOTE
            // A name-based UUID from the guid text is deterministic, so the same guid maps to the
            // same id on every read and get lookups can match it. A missing child's null value
            // becomes the text "null".
            val id = UUID.nameUUIDFromBytes(snapshot.child("guid").value.toString().toByteArray())
            val line1 = snapshot.child("category").value.toString()
            val line2 = snapshot.child("title").value.toString()
            val coverArt = snapshot.child("img_link").value.toString()
            return listOf(HMCSFirebaseCarouselTransformer(type, id, line1, line2, coverArt))
        }
    }
}
