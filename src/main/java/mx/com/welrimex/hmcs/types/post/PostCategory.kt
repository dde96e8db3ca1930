/*
 * Describes a parcelable post category that has an id and a name.
 */
package mx.com.welrimex.hmcs.types.post

import android.os.Parcelable
import mx.com.welrimex.hmcs.types.common.Has

interface PostCategory : Has.Id, Parcelable {
    fun name(): String
}
