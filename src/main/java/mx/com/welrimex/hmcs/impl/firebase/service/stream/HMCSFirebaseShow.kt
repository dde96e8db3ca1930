/*
 * Holds a show's schedule, title and cover art strings behind the Show interface and carries them
 * across Android Parcels, written and read in one fixed order.
 */
package mx.com.welrimex.hmcs.impl.firebase.service.stream

import android.os.Parcel
import android.os.Parcelable
import mx.com.welrimex.hmcs.types.stream.Show

data class HMCSFirebaseShow(
  private val schedule: String,
  private val title: String,
  private val coverArt: String
): Show, Parcelable {
  override fun schedule(): String {
    return schedule
  }

  override fun title(): String {
    return title
  }

  override fun coverArt(): String {
    return coverArt
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(schedule)
    dest.writeString(title)
    dest.writeString(coverArt)
  }

  companion object CREATOR: Parcelable.Creator<HMCSFirebaseShow> {
    /**
     * Reads the strings in exactly the order writeToParcel wrote them; each !! throws if that
     * string was written as null.
     */
    override fun createFromParcel(source: Parcel): HMCSFirebaseShow {
      return HMCSFirebaseShow(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
      )
    }

    override fun newArray(size: Int): Array<HMCSFirebaseShow?> {
      return arrayOfNulls(size)
    }
  }
}
