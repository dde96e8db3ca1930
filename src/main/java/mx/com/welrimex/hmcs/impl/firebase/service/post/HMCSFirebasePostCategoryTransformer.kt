/*
 * Turns a raw category string from a Firebase snapshot into a PostCategory. It shows the string
 * with underscores replaced by spaces and derives a stable UUID from that spaced name. Parceling
 * stores only the raw string, so CREATOR rebuilds an equal instance and the replacement runs
 * again.
 */
package mx.com.welrimex.hmcs.impl.firebase.service.post

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.database.DataSnapshot
import mx.com.welrimex.hmcs.types.post.PostCategory
import java.util.UUID

data class HMCSFirebasePostCategoryTransformer(private val value: String) : PostCategory, Parcelable {
    /**
     * Example: "breaking_news" becomes "breaking news".
     */
    private val category = value.replace("_", " ");
    override fun id(): UUID {
        // This is a name-based UUID over the spaced text, so "a_b" and "a b" get the same id.
        return UUID.nameUUIDFromBytes(category.toByteArray())
    }

    override fun name(): String {
        return category
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HMCSFirebasePostCategoryTransformer> {
            override fun createFromParcel(parcel: Parcel): HMCSFirebasePostCategoryTransformer {
                return HMCSFirebasePostCategoryTransformer(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<HMCSFirebasePostCategoryTransformer?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The whole snapshot value's text becomes one category, so the returned list always has
         * exactly one element.
         */
        fun transform(snapshot: DataSnapshot): List<PostCategory> {
            return listOf(
                HMCSFirebasePostCategoryTransformer(snapshot.value.toString())
            )
        }
    }
}
