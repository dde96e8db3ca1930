/*
 * Describes a parcelable channel that holds its streams and its program list of shows.
 */
package mx.com.welrimex.hmcs.types.stream

import android.os.Parcelable
import mx.com.welrimex.hmcs.types.common.Has

interface StreamChannel: Has.Id, Has.Title, Has.Summary, Has.CoverArt, Parcelable {
    fun streams(): List<Stream>
    fun programList(): List<Show>
}
