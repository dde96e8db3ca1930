/*
 * Parses RSS publication dates into Instants and turns an Instant into a Spanish relative-time
 * label measured against the system clock.
 */
package mx.com.welrimex.hmcs.utils

import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

interface DateUtils {
    companion object {
        /**
         * These millisecond units are Ints, and a day is 86,400,000, well within Int range.
         */
        private val SECOND_MILLIS = 1000
        private val MINUTE_MILLIS = 60 * SECOND_MILLIS
        private val HOUR_MILLIS = 60 * MINUTE_MILLIS
        private val DAY_MILLIS = 24 * HOUR_MILLIS

        /**
         * Reads RSS-style dates such as "Mon, 3 Jun 2024 10:00:00 +0000" with a US locale, at the
         * date's own offset.
         */
        fun parsePubDate(pubDate: String): Instant =
            OffsetDateTime.parse(
                pubDate,
                DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss Z", Locale.US)
            ).toInstant()

        fun getTimeAgoFromPuDate(pubDate: Instant): String? {
            var time = pubDate.toEpochMilli();
            // Values under 10^12 are treated as seconds and scaled to milliseconds, so an Instant
            // at 1,700,000,000 ms becomes 1,700,000,000,000 ms.
            if (time < 1000000000000L) {
                time *= 1000;
            }

            val now = System.currentTimeMillis();
            // Future or non-positive times skip the labels and return null.
            if (time <= now && time > 0) {
                val diff = now - time;
                // Buckets use integer division: 75 minutes gives "Hace una hora", 200 minutes
                // gives "Hace 3 horas", and 50 hours gives "Hace 2 dias".
                return when {
                    diff < MINUTE_MILLIS ->  "Hace un momento"
                    diff < 2 * MINUTE_MILLIS -> "Hace un minuto"
                    diff < 50 * MINUTE_MILLIS -> "Hace " + diff / MINUTE_MILLIS + " minutos";
                    diff < 90 * MINUTE_MILLIS -> "Hace una hora";
                    diff < 24 * HOUR_MILLIS -> "Hace " + diff / HOUR_MILLIS + " horas";
                    diff < 48 * HOUR_MILLIS -> "Hace 1 dia";
                    else -> "Hace " + diff / DAY_MILLIS + " dias";
                }
            }
            return null
        }
    }
}
