/*
 * Represents a post read from Firebase as an immutable Post that can also be passed through a
 * Parcel. transform walks a snapshot shaped as a map from category name to a list of string maps,
 * one per post, and builds one instance per entry. The category name is kept raw and is only
 * wrapped as a PostCategory when category() is called. writeToParcel and CREATOR must write and
 * read the six fields in the same order.
 */
package mx.com.welrimex.hmcs.impl.firebase.service.post

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.database.DataSnapshot
import mx.com.welrimex.hmcs.types.post.Post
import mx.com.welrimex.hmcs.types.post.PostCategory
import mx.com.welrimex.hmcs.types.post.PostSource
import mx.com.welrimex.hmcs.types.post.PostSourceType
import mx.com.welrimex.hmcs.utils.DateUtils
import java.time.Instant
import java.util.UUID

data class HMCSFirebasePostTransformer(private val id: UUID,
                                       private val category: String,
                                       private val publicationDate: Instant,
                                       private val source: String,
                                       private val title: String,
                                       private val coverArt: String) : Post, Parcelable {

    override fun category(): PostCategory {
        return HMCSFirebasePostCategoryTransformer(category)
    }

    override fun publicationDate(): Instant {
        return publicationDate
    }

    override fun content(): PostSource {
        // A new anonymous source is built on every call; it always reports URI and returns the
        // stored link as its text.
        return object : PostSource {
            override fun type(): PostSourceType {
                return PostSourceType.URI
            }

            override fun source(): String {
                return source
            }
        }
    }

    override fun id(): UUID {
        return id
    }

    override fun title(): String {
        return title
    }

    override fun coverArt(): String {
        return coverArt
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The UUID and the Instant go through Java serialization, while the four strings are
        // written as plain strings.
        dest.writeSerializable(id)
        dest.writeString(category)
        dest.writeSerializable(publicationDate)
        dest.writeString(source)
        dest.writeString(title)
        dest.writeString(coverArt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HMCSFirebasePostTransformer> {
            override fun createFromParcel(parcel: Parcel): HMCSFirebasePostTransformer {
                return HMCSFirebasePostTransformer(
                    parcel.readSerializable() as UUID,
                    parcel.readString()!!,
                    parcel.readSerializable() as Instant,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<HMCSFirebasePostTransformer?> {
                return arrayOfNulls(size)
            }
        }

        fun transform(snapshot: DataSnapshot): List<Post> {
            val result: MutableList<Post> = mutableListOf()
            // This is an unchecked cast: the value must map category names to lists of post maps,
            // and another shape fails here or when its entries are read.
            val snapshotValue = snapshot.value as HashMap<String, List<HashMap<String, String>>>;
            snapshotValue.forEach { (category, posts) ->
                result.addAll(posts.map { post ->
                    val id: UUID = UUID.nameUUIDFromBytes(post["guid"]?.toByteArray());
                    // The !! on this and each following key throws if a post lacks pubDate, link,
                    // title or img_link.
                    val publicationDate: Instant = DateUtils.parsePubDate(post["pubDate"]!!)
                    val source: String = post["link"]!!
                    val title: String = post["title"]!!
                    val artCover: String = post["img_link"]!!
                    return@map HMCSFirebasePostTransformer(
                            id,
                            category,
                            publicationDate,
                            source,
                            title,
                            artCover)
                })
            }
            // Categories appear in the map's iteration order, and posts within a category keep
            // their list order.
            return result
        }
    }
}
