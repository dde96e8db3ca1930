/*
 * Holds one ad's type, UUID, source and custom id behind the Ad interface and carries it across
 * Android Parcels. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order.
 */
package mx.com.welrimex.hmcs.impl.firebase.service.stream

import android.os.Parcel
import android.os.Parcelable
import mx.com.welrimex.hmcs.types.ads.Ad
import mx.com.welrimex.hmcs.types.ads.AdType
import java.util.UUID

data class HMCSFirebaseAd(
  private val type: AdType,
  private val id: UUID,
  private val source: String,
  private val customId: String
): Ad, Parcelable {
  override fun type() = type

  override fun id() = id

  override fun source() = source

  override fun customId() = customId

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The enum is stored by name and rebuilt with valueOf, so renaming an AdType constant breaks
    // reading old parcels.
    dest.writeString(type.name)
    dest.writeSerializable(id)
    dest.writeString(source)
    dest.writeString(customId)
  }

  companion object CREATOR: Parcelable.Creator<HMCSFirebaseAd> {
    override fun createFromParcel(source: Parcel): HMCSFirebaseAd {
      return HMCSFirebaseAd(
        AdType.valueOf(source.readString()!!),
        source.readSerializable() as UUID,
        source.readString()!!,
        source.readString()!!
      )
    }

    override fun newArray(size: Int): Array<HMCSFirebaseAd?> {
      return arrayOfNulls(size)
    }
  }
}
