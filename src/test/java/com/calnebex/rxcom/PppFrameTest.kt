/*
 * Round-trips a health reading through SendPppFrame. One test checks that the header, body and CRC
 * survive toFrame() and fromFrame() and that the header parses back to the reading's ids. The
 * other changes one character of a frame and expects fromFrame() to reject it.
 */
package com.calnebex.rxcom

import com.calnebex.rxcom.model.HealthDataPayload
import com.calnebex.rxcom.model.SendPppFrame
import com.calnebex.rxcom.model.SerialRequest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PppFrameTest {
    /**
     * Fixed values, so each field checked after parsing the header can be matched against a known
     * number.
     */
    private val reading = HealthDataPayload(
        key = "k", version = 2, packetId = 77, userId = 1234567L, companyId = 42,
        hwid = 0x1A2B3CL, from = 1_700_000_000_000L, to = 1_700_000_060_000L, systolic = 121, diastolic = 79, pulse = 64
    )

    @Test
    fun framedReadingIsReadBackWithItsHeader() {
        val sent = SendPppFrame(reading)
        val frame = sent.toFrame()
        // Only the first and last bytes are checked here; the body in between is compared after
        // decoding.
        assertEquals(0x7e.toByte(), frame.first())
        assertEquals(0x5e.toByte(), frame.last())

        val received = SendPppFrame.fromFrame(frame)
        assertArrayEquals(sent.header, received.header)
        assertArrayEquals(sent.body, received.body)
        assertEquals(sent.crc32, received.crc32)
        // The `!!` makes the test fail if the received header cannot be parsed.
        val header = SerialRequest.fromBuffer(received.header)!!
        assertEquals(77, header.packetId)
        assertEquals(1234567L, header.userId)
        assertEquals(42, header.companyId)
    }

    @Test
    fun corruptedFrameFailsTheCrc() {
        val frame = SendPppFrame(reading).toFrame()
        // Skips the one leading byte and the last two bytes, which are copied back unchanged when
        // the frame is rebuilt.
        val text = String(frame, 1, frame.size - 3, Charsets.US_ASCII)
        // change one base64 character of the header, so the frame still decodes but its CRC differs
        val i = 10
        // The replacement always differs from the original: an 'A' becomes 'B', any other
        // character becomes 'A'.
        val changed = text.substring(0, i) + (if (text[i] == 'A') 'B' else 'A') + text.substring(i + 1)
        val corrupted = byteArrayOf(frame.first()) + changed.toByteArray(Charsets.US_ASCII) + frame.copyOfRange(frame.size - 2, frame.size)
        // fromFrame() must throw IllegalArgumentException on the CRC mismatch rather than return a
        // frame.
        assertThrows(IllegalArgumentException::class.java) { SendPppFrame.fromFrame(corrupted) }
    }
}
