/*
 * Holds a stream's seekability, type name, provider, source, cover art and preroll ads, and
 * carries them across Android Parcels. The preroll ads are written inline through HMCSFirebaseAd's
 * own parcel methods, so both sides must agree on field order.
 */
package mx.com.welrimex.hmcs.impl.firebase.service.stream

import android.os.Parcel
import android.os.Parcelable
import mx.com.welrimex.hmcs.types.stream.Stream
import mx.com.welrimex.hmcs.types.stream.StreamType

data class HMCSFirebaseStream(
  private val seekable: Boolean,
  private val type: String,
  private val provider: String,
  private val source: String,
  private val coverArt: String,
  private val preroll: List<HMCSFirebaseAd>
): Stream, Parcelable {
  override fun seekable(): Boolean {
    return seekable
  }

  /**
   * The type is kept as a raw string and converted on each call, so an unknown name throws here
   * rather than at construction.
   */
  override fun type(): StreamType {
    return StreamType.valueOf(type)
  }

  override fun provider(): String {
    return provider
  }

  override fun source(): String {
    return source
  }

  override fun coverArt(): String {
    return coverArt
  }

  override fun preroll(): List<HMCSFirebaseAd> {
    return preroll
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // True is stored as 1 and false as 0; the reader treats any nonzero int as true.
    dest.writeInt(if (seekable) 1 else 0)
    dest.writeString(type)
    dest.writeString(provider)
    dest.writeString(source)
    dest.writeString(coverArt)
    // The count comes before the ads so the reader knows how many to read back, and ads carry no
    // class name.
    dest.writeInt(preroll.size)
    for (ad in preroll) {
      ad.writeToParcel(dest, flags)
    }
  }

  companion object CREATOR: Parcelable.Creator<HMCSFirebaseStream> {
    override fun createFromParcel(source: Parcel): HMCSFirebaseStream {
      val seekable: Boolean = source.readInt() != 0
      val type: String = source.readString()!!
      val provider: String = source.readString()!!
      val url: String = source.readString()!!
      val coverArt: String = source.readString()!!
      val prerollCount: Int = source.readInt()
      // With a count of 2, it reads two ads back to back, each taking a type name, UUID, source
      // and customId.
      val preroll = ArrayList<HMCSFirebaseAd>(prerollCount).apply {
        repeat(prerollCount) {
          add(HMCSFirebaseAd.createFromParcel(source))
        }
      }
      return HMCSFirebaseStream(
        seekable,
        type,
        provider,
        url,
        coverArt,
        preroll
      )
    }

    override fun newArray(size: Int): Array<HMCSFirebaseStream?> {
      return arrayOfNulls(size)
    }
  }
}
