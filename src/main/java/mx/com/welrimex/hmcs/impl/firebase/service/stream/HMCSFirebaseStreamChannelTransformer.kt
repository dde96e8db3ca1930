/*
 * Turns a database snapshot of one channel into a parcelable StreamChannel and restores it from a
 * Parcel. transform reads the channel fields, maps every child of "streams" through stream, which
 * maps its prerolls through preroll, and takes the program list from the first stream through
 * show. writeToParcel and CREATOR.createFromParcel must keep the same field order, with each list
 * written as its size followed by its items.
 */
package mx.com.welrimex.hmcs.impl.firebase.service.stream

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.database.DataSnapshot
import mx.com.welrimex.hmcs.types.ads.AdType
import mx.com.welrimex.hmcs.types.stream.Show
import mx.com.welrimex.hmcs.types.stream.StreamChannel
import java.util.UUID

data class HMCSFirebaseStreamChannelTransformer(
    private val id: UUID,
    private val title: String,
    private val summary: String,
    private val coverArt: String,
    private val streams: List<HMCSFirebaseStream>,
    private val programList: List<HMCSFirebaseShow>
) : StreamChannel, Parcelable {

    companion object{
        /**
         * Always returns a one-element list. Child values go through Kotlin's nullable toString,
         * so a missing field becomes the text "null", and for "id" that makes UUID.fromString
         * throw IllegalArgumentException.
         */
        fun transform(snapshot: DataSnapshot): List<StreamChannel> {
            val id = UUID.fromString(snapshot.child("id").value.toString())
            val title = snapshot.child("name").value.toString()
            val summary = snapshot.child("summary").value.toString()
            val coverArt = snapshot.child("img_link").value.toString()

            val streamList = snapshot.child("streams").children.map { stream(it) }
            // The program list is taken from the first stream only
            val showList = snapshot.child("streams").children.iterator().next().child("programs").children.map { show(it) }

            return listOf(
                HMCSFirebaseStreamChannelTransformer(
                    id,
                    title,
                    summary,
                    coverArt,
                    streamList,
                    showList
                )
            )
        }

        private fun stream(from: DataSnapshot): HMCSFirebaseStream {
            // toBoolean is true only for "true" in any case, so a missing or other value gives
            // false.
            val seekable = from.child("seekable").value.toString().toBoolean()
            val type = from.child("type").value.toString()
            val provider = from.child("provider").value.toString()
            val source = from.child("source").value.toString()
            val coverArt = from.child("img_link").value.toString()

            val prerollList = from.child("advertisement").child("preroll").children.map { preroll(it) }.toList()

            return HMCSFirebaseStream(seekable, type, provider, source, coverArt, prerollList)
        }

        private fun preroll(from: DataSnapshot): HMCSFirebaseAd {
            val type = AdType.PREROLL
            // A new random id is made on each parse, so the same ad gets a different id every time
            // transform runs.
            val id = UUID.randomUUID()
            val format = from.child("type").value.toString()
            val source = from.child("source").value.toString()

            return HMCSFirebaseAd(
                type,
                id,
                format,
                source
            )
        }

        private fun show(from: DataSnapshot): HMCSFirebaseShow {
            // The schedule comes from the "sumary" child under "data", while the cover art sits at
            // the top level of the program node.
            val schedule = from.child("data").child("sumary").value.toString()
            val title = from.child("data").child("title").value.toString()
            val coverArt = from.child("img_link").value.toString()

            return HMCSFirebaseShow(
                schedule,
                title,
                coverArt
            )
        }

        @JvmField val CREATOR = object : Parcelable.Creator<HMCSFirebaseStreamChannelTransformer> {
            override fun createFromParcel(parcel: Parcel): HMCSFirebaseStreamChannelTransformer {
                // Reads follow the exact order of writeToParcel: id, three strings, stream count
                // and streams, program count and programs.
                val id = parcel.readSerializable() as UUID
                // The !! throws NullPointerException if a null string was written.
                val title = parcel.readString()!!
                val summary =parcel.readString()!!
                val coverArt =parcel.readString()!!
                val streamSize = parcel.readInt()
                val streams = mutableListOf<HMCSFirebaseStream>()
                // Each nested CREATOR reads its own fields from the shared parcel position, so the
                // count written before the list decides how many items are consumed.
                for (i in 0 until streamSize){
                    streams.add(HMCSFirebaseStream.CREATOR.createFromParcel(parcel))
                }

                val programSize = parcel.readInt()
                val programs = mutableListOf<HMCSFirebaseShow>()
                for (i in 0 until programSize){
                    programs.add(HMCSFirebaseShow.CREATOR.createFromParcel(parcel))
                }

                return HMCSFirebaseStreamChannelTransformer(
                    id = id,
                    title = title,
                    summary = summary,
                    coverArt = coverArt,
                    streams = streams,
                    programList = programs
                )
            }

            override fun newArray(size: Int): Array<HMCSFirebaseStreamChannelTransformer?> = arrayOfNulls(size)
        }
    }

    override fun id(): UUID = id

    override fun title(): String = title

    override fun summary(): String = summary

    override fun coverArt(): String = coverArt

    override fun streams(): List<HMCSFirebaseStream> = streams

    override fun programList(): List<Show> = programList

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeSerializable(id)
            writeString(title)
            writeString(summary)
            writeString(coverArt)

            writeInt(streams.size)
            streams.forEach { it.writeToParcel(this, flags) }

            writeInt(programList.size)
            // Shows write themselves inline with no type tag, which is why createFromParcel
            // rebuilds them straight through HMCSFirebaseShow.CREATOR.
            programList.forEach { it.writeToParcel(this, flags) }
        }
    }
}
