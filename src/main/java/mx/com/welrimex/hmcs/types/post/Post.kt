/*
 * Describes a parcelable post with its content source, category and publication instant.
 */
package mx.com.welrimex.hmcs.types.post

import android.os.Parcelable
import java.time.Instant
import mx.com.welrimex.hmcs.types.common.Has

interface Post : Has.Id, Has.Title, Has.CoverArt, Parcelable {
    fun content(): PostSource
    fun category(): PostCategory
    fun publicationDate(): Instant
}
