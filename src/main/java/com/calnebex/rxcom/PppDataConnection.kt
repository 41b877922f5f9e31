/*
 * Drives a modem over a USB serial port with AT commands, then exchanges framed packets on the
 * dialed line. Each method writes to the port, sleeps AT_WAIT and then reads. Replies are reduced
 * to letters, digits and spaces and searched with the ERROR, OK and CONNECT patterns in the
 * companion object. dial keeps polling until one of them appears or time runs out, and send scans
 * incoming bytes for frames bounded by START_INDICATOR and END_INDICATOR, returning the first
 * parsed frame with the requested packet id. Nothing is kept between calls except the port; the
 * reply text and frame buffer live inside each call.
 */
package com.calnebex.rxcom

import com.hoho.android.usbserial.driver.UsbSerialPort
import com.calnebex.rxcom.model.ReceivePppFrame
import com.calnebex.rxcom.model.Status
import com.calnebex.rxcom.utils.unsigned
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * The port must already be open, as SerialManagerImpl.connect leaves it, because every method
 * reads and writes it directly.
 */
class PppDataConnection(val port: UsbSerialPort) : DataConnection {
    override fun status(): Status {
        try {
            val buffer = ByteArray(BUFSIZ)
            // The reply to this first AT is read and dropped; only the reply to the second AT
            // below is parsed.
            port.write("at\r".toByteArray(Charsets.US_ASCII), 500)
            Thread.sleep(AT_WAIT)
            port.read(buffer, 1000)
            port.write("at\r".toByteArray(Charsets.US_ASCII), 500)
            Thread.sleep(AT_WAIT)
            val numBytesRead = port.read(buffer, 1000)
            var code = ""
            // Only letters, digits and spaces are kept, so an echoed reply "at\r\r\nOK\r\n"
            // becomes "atOK", which still matches OK_TERMINATOR.
            for (i in 0 until numBytesRead) {
                if (isAscii(buffer[i])) {
                    code += buffer[i].unsigned().toChar()
                }
            }

            Timber.i("code: $code")
            // ERROR is tested before OK, so text that holds both gives ERROR, and text that holds
            // neither, such as an empty read, gives ACTIVE.
            if (ERROR_TERMINATOR.find(code)?.value?.isNotEmpty() == true) {
                return Status.ERROR
            }
            if (OK_TERMINATOR.find(code)?.value?.isNotEmpty() == true) {
                return Status.OK
            }
            return Status.ACTIVE
        } catch (e: Exception) {
            return Status.ERROR;
        }
    }

    override fun config() {
        port.write(
            "ATQ0 V1 E1 S0=0 &C1 &D2 +FCLASS=0\r".toByteArray(Charsets.US_ASCII), WRITE_TIMEOUT
        )
        Thread.sleep(AT_WAIT)
        val buffer = ByteArray(BUFSIZ)
        // The modem's answer is read and thrown away, so config never reports whether the settings
        // were accepted.
        port.read(buffer, READ_TIMEOUT)
    }

    @Throws(TimeoutException::class, IOException::class)
    override fun dial(phoneNumber: String, timeout: Int) {
        Timber.i("dial phone number $phoneNumber")
        port.write("atd${phoneNumber}\r".toByteArray(Charsets.US_ASCII), timeout)
        Thread.sleep(AT_WAIT)
        val startTime = System.currentTimeMillis()
        var code = ""
        // code keeps growing across reads, so a CONNECT split over two reads is still found; since
        // each read may block up to timeout, the total wait can go past timeout.
        while ((System.currentTimeMillis() - startTime) <= timeout) {
            val buffer = ByteBuffer.allocate(BUFSIZ).array()
            val n = port.read(buffer, timeout)
            for (idx in 0 until n) {
                if (isAscii(buffer[idx])) {
                    code += buffer[idx].unsigned().toChar()
                }
            }
            Timber.i("code: $code")
            // A reply like NO CARRIER, or a bare OK, ends the dial with IOException; only CONNECT
            // returns normally.
            if (ERROR_TERMINATOR.find(code)?.value?.isNotEmpty() == true) {
                throw IOException()
            }
            if (OK_TERMINATOR.find(code)?.value?.isNotEmpty() == true) {
                throw IOException()
            }
            if (CONNECT_TERMINATOR.find(code)?.value?.isNotEmpty() == true) {
                return
            }
            Thread.sleep(AT_WAIT)
        }

        throw TimeoutException()
    }

    @Throws(IOException::class, TimeoutException::class)
    override fun send(message: ByteArray, packetId: Int, timeout: Int): ReceivePppFrame {

        // The message is written exactly as given, so any framing must already be in it.
        port.write(message, WRITE_TIMEOUT)
        Thread.sleep(AT_WAIT)

        val frameBuffer = ByteBuffer.allocate(BUFSIZ).array()
        // pointer holds the index of the last byte stored in frameBuffer; a start byte resets it
        // to 0 and is stored at slot 0.
        val pointer = AtomicInteger(0)
        val startTime = System.currentTimeMillis()
        var code = ""
        while ((System.currentTimeMillis() - startTime) <= timeout) {
            val buffer = ByteBuffer.allocate(BUFSIZ).array()
            val n = port.read(buffer, timeout)
            for (idx in 0 until n) {
                if (buffer[idx].unsigned() == START_INDICATOR) {
                    frameBuffer[0] = buffer[idx]
                    pointer.set(0)
                } else if (buffer[idx].unsigned() == END_INDICATOR) {
                    // For incoming 7E 01 02 5E, pointer goes 0, 1, 2, 3 and a 4-byte frame from
                    // index 0 through 3 is copied.
                    frameBuffer[pointer.incrementAndGet() % BUFSIZ] = buffer[idx]
                    val frame = frameBuffer.copyOfRange(0, pointer.get() % BUFSIZ + 1)
                    try {
                        // A frame that parses to null, throws, or has another packet id is
                        // skipped, and scanning continues with the next byte.
                        val parsedFrame = ReceivePppFrame.fromFrameNullable(frame)
                        if (parsedFrame != null) {
                            Timber.i("frame_content: packet_id=${packetId} received_id=${parsedFrame.packetId}")
                            if (parsedFrame.packetId == packetId) {
                                return parsedFrame
                            }
                        }
                    } catch (e: Exception) {
                        Timber.w("got exception: ${e.message}")
                    }
                } else {
                    frameBuffer[pointer.incrementAndGet() % BUFSIZ] = buffer[idx]
                }

                // Every byte also feeds the reply text, so a modem message such as NO CARRIER
                // during the exchange ends send with IOException.
                if (isAscii(buffer[idx])) {
                    code += buffer[idx].unsigned().toChar()
                }
            }

            if (ERROR_TERMINATOR.find(code)?.value?.isNotEmpty() == true) {
                throw IOException()
            }
        }

        throw TimeoutException()
    }

    /**
     * Byte is signed, so values from 128 up are negative and fail every range; CR, LF and
     * punctuation are dropped too.
     */
    private fun isAscii(code: Byte): Boolean {
        return (code in 65..90 || code in 97..122 || code in 48..57 || code == 32.toByte())
    }

    override fun reset() {
        try {
            // DTR is lowered for AT_WAIT and then raised again; failures from either change are
            // ignored, so reset does not throw from the port.
            port.setDTR(false)
        } catch (ignore: Exception) {
        }
        Thread.sleep(AT_WAIT)
        try {
            port.setDTR(true)
        } catch (ignore: Exception) {
        }
    }

    companion object {
        /**
         * The patterns are searched anywhere in the accumulated text; NO CARRIER and NO DIALTONE
         * still match because isAscii keeps spaces.
         */
        val ERROR_TERMINATOR = Regex("(ERROR|NO CARRIER|NO DIALTONE)\\s?")
        val CONNECT_TERMINATOR = Regex("(CONNECT)\\s?")
        val OK_TERMINATOR = Regex("(OK)\\s?")

        const val BUFSIZ = 4096

        const val READ_TIMEOUT = 5000
        const val WRITE_TIMEOUT = 15000
        const val AT_WAIT = 100L
        const val ATOK_WAIT = 100L
        const val START_INDICATOR = 0x7E
        const val END_INDICATOR = 0x5E
    }
}
