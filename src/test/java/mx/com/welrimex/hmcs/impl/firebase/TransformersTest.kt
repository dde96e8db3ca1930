/*
 * Robolectric tests for the Firebase-backed transformers. The main test starts a local test server
 * and fetches posts, categories, carousel items and channels through the service singletons. It
 * checks each mapped field against values built from fixture ids and the server URL. await makes
 * each callback blocking, and assertRoundTrip checks Parcel writing and reading.
 */
package mx.com.welrimex.hmcs.impl.firebase

import android.os.Parcel
import android.os.Parcelable
import java.time.Duration
import java.time.Instant
import java.util.TimeZone
import java.util.UUID
import mx.com.welrimex.hmcs.impl.firebase.service.carousel.HMCSFirebaseCarouselTransformer
import mx.com.welrimex.hmcs.impl.firebase.service.post.HMCSFirebasePostCategoryTransformer
import mx.com.welrimex.hmcs.impl.firebase.service.post.HMCSFirebasePostTransformer
import mx.com.welrimex.hmcs.impl.firebase.service.stream.HMCSFirebaseShow
import mx.com.welrimex.hmcs.impl.firebase.service.stream.HMCSFirebaseStreamChannelTransformer
import mx.com.welrimex.hmcs.types.ads.AdType
import mx.com.welrimex.hmcs.types.carousel.CarouselItemType
import mx.com.welrimex.hmcs.types.carousel.CarouselService
import mx.com.welrimex.hmcs.types.common.service.data.DataService
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceListener
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceTask
import mx.com.welrimex.hmcs.types.post.Post
import mx.com.welrimex.hmcs.types.post.PostCategoryService
import mx.com.welrimex.hmcs.types.post.PostService
import mx.com.welrimex.hmcs.types.stream.StreamService
import mx.com.welrimex.hmcs.types.stream.StreamType
import mx.zenvenex.central.CHANNEL_ID
import mx.zenvenex.central.idleUntil
import mx.zenvenex.central.testServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransformersTest {

    /**
     * Fetches every item of a service by wrapping getAll in await.
     */
    private fun <T> all(service: DataService<T>): List<T> = await { service.getAll(it) }

    /**
     * Passes a listener that keeps the completed task, waits with idleUntil until the task is
     * non-null, then returns its payload.
     */
    private fun <T> await(call: (DataServiceListener<T>) -> Unit): T {
        var task: DataServiceTask<T>? = null
        call(object : DataServiceListener<T> {
            override fun onComplete(result: DataServiceTask<T>) { task = result }
        })
        idleUntil { task != null }
        return task!!.payload()
    }

    /**
     * Builds a name-based UUID from the text's bytes, so the test computes the same id the
     * transformers are expected to give a guid or category name.
     */
    private fun id(text: String): UUID = UUID.nameUUIDFromBytes(text.toByteArray())

    @Test
    fun servicesTransformTheDatabase() {
        val saved = TimeZone.getDefault()
        // UTC is forced so parsed dates do not depend on the machine's zone. The finally block
        // restores the old default even when an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            testServer().use { server ->
                val url = server.url
                val posts = all(PostService.getInstance()).associateBy { it.id() }
                // Builds n1, d1 through n6, d6: twelve guids whose ids must match the set of post
                // ids exactly.
                val guids = (1..6).flatMap { listOf("n$it", "d$it") }
                assertEquals(guids.map(::id).toSet(), posts.keys)
                // The first letter picks the expected category; for example, d4 belongs to
                // Deportes.
                guids.forEach { assertEquals(if (it[0] == 'n') "Nacional" else "Deportes", posts[id(it)]!!.category().name()) }
                val n1 = posts[id("n1")]!!
                assertEquals("Nota n1", n1.title())
                // The content source is expected unchanged, while the cover art is expected under
                // the test server URL.
                assertEquals("http://127.0.0.1:1/n1", n1.content().source())
                assertEquals("$url/img/n1.png", n1.coverArt())
                val age = Duration.between(n1.publicationDate(), Instant.now()).seconds
                // The window checks that the publication date falls one to two minutes before now.
                assertTrue("n1 is $age s old", age in 60..120)
                assertEquals(Duration.ofHours(3), Duration.between(posts[id("d2")]!!.publicationDate(), n1.publicationDate()))

                val categories = all(PostCategoryService.getInstance())
                assertEquals(listOf("Nacional", "Deportes", "Cultura"), categories.map { it.name() })
                // Category ids are expected to be the name-based UUID of each name, in the same
                // order.
                assertEquals(categories.map { id(it.name()) }, categories.map { it.id() })

                val carousel = all(CarouselService.getInstance())
                // Carousel items are compared whole, so their order, their post ids and their
                // image URLs all count.
                assertEquals(
                    listOf(
                        HMCSFirebaseCarouselTransformer(CarouselItemType.NOTE, id("n1"), "Nacional", "Nota n1", "$url/img/c1.png"),
                        HMCSFirebaseCarouselTransformer(CarouselItemType.NOTE, id("d2"), "Deportes", "Nota d2", "$url/img/c2.png")
                    ),
                    carousel
                )
                // The home screen opens a carousel item's post through get(id).
                assertEquals(posts[id("d2")], await<Post> { PostService.getInstance().get(carousel[1].id(), it) })

                // single fails unless exactly one channel is returned.
                val channel = all(StreamService.getInstance()).single()
                assertEquals(UUID.fromString(CHANNEL_ID), channel.id())
                assertEquals(listOf("Central Prueba", "Señal de prueba", "$url/img/live.png"), listOf(channel.title(), channel.summary(), channel.coverArt()))
                assertEquals(listOf(StreamType.AUDIO, StreamType.VIDEO), channel.streams().map { it.type() })
                channel.streams().forEach { s ->
                    val type = s.type().name
                    // Expected values come from the type name; for example, AUDIO gives
                    // $url/stream/AUDIO.mp3 and $url/img/AUDIO.png.
                    assertEquals(listOf("$url/stream/$type.mp3", "$url/img/$type.png", "prueba", false), listOf(s.source(), s.coverArt(), s.provider(), s.seekable()))
                    // Each stream must carry exactly one preroll ad, whose customId is its VAST
                    // file URL.
                    val ad = s.preroll().single()
                    assertEquals(listOf(AdType.PREROLL, "VAST", "$url/ads/$type.xml"), listOf(ad.type(), ad.source(), ad.customId()))
                }
                assertEquals(
                    listOf(
                        HMCSFirebaseShow("6:00 a 9:00", "Matutino", "$url/img/p1.png"),
                        HMCSFirebaseShow("14:00 a 16:00", "Vespertino", "$url/img/p2.png")
                    ),
                    channel.programList()
                )

                assertRoundTrip(n1 as HMCSFirebasePostTransformer, HMCSFirebasePostTransformer.CREATOR)
                assertRoundTrip(carousel[0] as HMCSFirebaseCarouselTransformer, HMCSFirebaseCarouselTransformer.CREATOR)
                assertRoundTrip(channel as HMCSFirebaseStreamChannelTransformer, HMCSFirebaseStreamChannelTransformer.CREATOR)
            }
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun categoryUnderscoresBecomeSpaces() {
        // The id is built from the spaced name, so id("Fin_de_semana") would not match.
        val category = HMCSFirebasePostCategoryTransformer("Fin_de_semana")
        assertEquals("Fin de semana", category.name())
        assertEquals(id("Fin de semana"), category.id())
        assertRoundTrip(category, HMCSFirebasePostCategoryTransformer.CREATOR)
    }

    private fun <T : Parcelable> assertRoundTrip(item: T, creator: Parcelable.Creator<T>) {
        val parcel = Parcel.obtain()
        try {
            item.writeToParcel(parcel, 0)
            // Rewinds to the start; without it, reading would begin past the written data.
            parcel.setDataPosition(0)
            assertEquals(item, creator.createFromParcel(parcel))
            // Zero bytes left shows that createFromParcel reads exactly what writeToParcel wrote.
            assertEquals("bytes left unread", 0, parcel.dataAvail())
        } finally {
            // The parcel is recycled even when an assertion fails.
            parcel.recycle()
        }
    }
}
