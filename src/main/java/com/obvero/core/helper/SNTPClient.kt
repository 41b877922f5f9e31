/*
 * Sends one 48-byte client request, waits up to TIMEOUT_MS for the reply and converts its transmit
 * timestamp to Unix milliseconds. The call blocks the thread that subscribes, so subscribe on a
 * background scheduler. server and port are shared settings, read again on each call.
 */
package com.obvero.core.helper

import io.reactivex.rxjava3.core.Single
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Reads the network time with one SNTP (RFC 4330) query over UDP, for the screens that check the
 * phone's clock. server and port say where the query goes.
 */
object SNTPClient {
    var server = "pool.ntp.org"
    var port = 123
    private const val TIMEOUT_MS = 5000
    private const val PACKET_SIZE = 48
    private const val TRANSMIT_TIME_OFFSET = 40
    /**
     * Offset in seconds between the NTP epoch (1900) and the Unix epoch (1970).
     */
    private const val SECONDS_1900_TO_1970 = 2208988800L

    /** The server's time in epoch milliseconds, corrected by half the round trip. */
    fun fetchTime(): Single<Long> = Single.fromCallable {
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            val request = ByteArray(PACKET_SIZE)
            request[0] = 0x1B // leap indicator 0, version 3, mode 3 (client)
            val sentAt = System.currentTimeMillis()
            socket.send(DatagramPacket(request, request.size, InetAddress.getByName(server), port))
            val response = DatagramPacket(ByteArray(PACKET_SIZE), PACKET_SIZE)
            socket.receive(response)
            val roundTrip = System.currentTimeMillis() - sentAt
            // Assumes the delay is equal both ways: an 80 ms round trip adds 40 ms.
            readTimestamp(response.data, TRANSMIT_TIME_OFFSET) + roundTrip / 2
        }
    }

    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        var seconds = 0L
        var fraction = 0L
        for (i in 0 until 4) {
            // Masking with 0xFF stops negative bytes from sign-extending, so each big-endian
            // 32-bit field reads as unsigned.
            seconds = (seconds shl 8) or (buffer[offset + i].toLong() and 0xFF)
            fraction = (fraction shl 8) or (buffer[offset + 4 + i].toLong() and 0xFF)
        }
        // The fraction counts 1/2^32 of a second, so 0x80000000 gives 500 ms.
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L
    }
}
