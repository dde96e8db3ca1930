/*
 * Turns a raw category string into a PostCategory whose name has underscores replaced by spaces.
 * The id is a name-based UUID of that name, so equal names give equal ids.
 */
package mx.com.welrimex.hmcs.core.ui.post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mx.com.welrimex.hmcs.types.post.PostCategory
import java.util.UUID

@Parcelize
data class ParcelablePostCategory(private val value: String): PostCategory, Parcelable {
    private val category: String = value.replace("_", " ")
    override fun name() = category
    override fun id(): UUID = UUID.nameUUIDFromBytes(category.toByteArray())
}
