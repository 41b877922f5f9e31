/*
 * Encodes a request's identifying fields into a fixed 18-byte little-endian header and parses
 * those fields back out of a received buffer. Subclasses supply the body by overriding
 * getPayloadBuffer, which returns an empty array here. Key and priority are not written to the
 * header, so a parsed request gets an empty key and the default priority.
 */
package com.calnebex.rxcom.model

import com.calnebex.rxcom.utils.unsigned
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Serial request with a little-endian binary header.
 */
open class SerialRequest(
    val key: String,
    val version: Int,
    val commandId: Int,
    val packetId: Int = 0,
    val userId: Long,
    val companyId: Int,
    var priority: MessagePriority = MessagePriority.NORMAL
) {

    /**
     * Concatenates version (1 byte), commandId (1), packetId (4), userId (8) and companyId (4)
     * into 18 bytes; version and commandId keep only their low 8 bits, so a version of 300 is
     * written as 44.
     */
    fun getHeaderBuffer(): ByteArray {
        val versionByte = ByteBuffer.allocate(1)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(version.toUByte().toByte())
            .array()

        val commandIdByte = ByteBuffer.allocate(1)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(commandId.toUByte().toByte())
            .array()

        val packetIdByte = ByteBuffer.allocate(4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(packetId)
            .array()
        val userIdByte = ByteBuffer.allocate(8)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putLong(userId)
            .array()

        val companyIdByte = ByteBuffer.allocate(4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(companyId)
            .array()
        return versionByte + commandIdByte + packetIdByte + userIdByte + companyIdByte
    }

    override fun toString(): String {
        return "{ key: $key, version: $version, commandId: $commandId, packetId: $packetId }"
    }

    @Throws(IOException::class)
    open fun getPayloadBuffer(): ByteArray {
        return byteArrayOf()
    }

    companion object {
        private const val UNDEFINED_KEY = ""

        /**
         * Reads the header fields starting at index 3, so the first three bytes are skipped, and
         * returns null when the buffer is shorter than 21 bytes.
         */
        fun fromBuffer(bytes: ByteArray): SerialRequest? {
            // The fields below are read up to index 20
            if (bytes.size < 21) return null
            val version = bytes[3].unsigned()
            val commandId = bytes[4].unsigned()
            val packetId = ByteBuffer.wrap(bytes, 5, 4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .int
            val userId = ByteBuffer.wrap(bytes, 9, 8)
                .order(ByteOrder.LITTLE_ENDIAN)
                .long
            val companyId = ByteBuffer.wrap(bytes, 17, 4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .int

            return SerialRequest(UNDEFINED_KEY, version, commandId, packetId, userId, companyId)
        }
    }
}
