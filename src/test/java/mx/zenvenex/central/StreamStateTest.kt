/*
 * Checks a full round trip through the stream state service and the app's SharedPreferences. A
 * state set under CHANNEL_ID is stored as a "TYPE|position" string and read back with the same
 * type and position. After removal, the key is gone and get returns the fallback.
 */
package mx.zenvenex.central

import android.content.Context
import mx.com.welrimex.hmcs.types.stream.StreamState
import mx.com.welrimex.hmcs.types.stream.StreamStateService
import mx.com.welrimex.hmcs.types.stream.StreamType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StreamStateTest {

    private fun state(type: StreamType, position: Int) = object : StreamState {
        override fun type() = type
        override fun position() = position
    }

    @Test
    fun storesReadsAndForgetsState() {
        val service = StreamStateService.getInstance()
        // The test expects the service to write to this preferences file, so it reads the raw
        // stored values from here.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE)
        val fallback = state(StreamType.AUDIO, 0)
        service.set(CHANNEL_ID, state(StreamType.VIDEO, 42))
        assertEquals("VIDEO|42", prefs.getString(CHANNEL_ID, null))
        val read = service.get(CHANNEL_ID, fallback)
        assertEquals(StreamType.VIDEO, read.type())
        assertEquals(42, read.position())

        service.remove(CHANNEL_ID)
        assertFalse(prefs.contains(CHANNEL_ID))
        // assertSame rather than assertEquals: with nothing stored, get must return the very
        // fallback instance passed in.
        assertSame(fallback, service.get(CHANNEL_ID, fallback))
    }
}
