/*
 * Checks the date helpers. One test makes sure an RSS pubDate is read with the offset written in
 * it. The other checks how the time-ago text picks its band from the seconds elapsed.
 */
package mx.com.welrimex.hmcs.utils

import java.time.Instant
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {

    @Test
    fun parsePubDateKeepsTheDatesOffsetWhateverTheDefaultZone() {
        val saved = TimeZone.getDefault()
        try {
            // A default zone far from +0200 makes a parse that ignored the written offset land on
            // another instant: 10:00 +0200 must give 08:00Z, not 16:00Z.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-06:00"))
            assertEquals(
                Instant.parse("2024-06-03T08:00:00Z"),
                DateUtils.parsePubDate("Mon, 3 Jun 2024 10:00:00 +0200")
            )
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun timeAgoBands() {
        fun ago(seconds: Long) =
            DateUtils.getTimeAgoFromPuDate(Instant.ofEpochMilli(System.currentTimeMillis() - seconds * 1000))
        val minute = 60L
        val hour = 60 * minute
        assertEquals("Hace un momento", ago(10))
        assertEquals("Hace un minuto", ago(90))
        assertEquals("Hace 10 minutos", ago(10 * minute + 5))
        assertEquals("Hace una hora", ago(70 * minute))
        assertEquals("Hace 5 horas", ago(5 * hour + 10 * minute))
        assertEquals("Hace 1 dia", ago(30 * hour))
        assertEquals("Hace 3 dias", ago(3 * 24 * hour + hour))
        // A date an hour in the future falls in no band and yields null.
        assertNull(ago(-hour))
    }
}
