package com.calnebex.rxcom.model

import com.calnebex.rxcom.utils.unsigned
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Serial response
 */
data class SerialResponse(
    val version: Int = 0,
    val commandId: Int = 0,
    val packetId: Int = 0,
    val responseCode: SerialResponseCode? = null,
    val serverCode: Int = 0
) {
    /**
     * Produces 7 bytes: version, commandId, little-endian packetId, and one ack byte. serverCode
     * is not written.
     */
    fun toBuffer(): ByteArray {
        val versionByte = byteArrayOf(version.toUByte().toByte())
        val commandIdByte = byteArrayOf(commandId.toUByte().toByte())
        val packetIdBuffer = ByteBuffer.allocate(4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(packetId)
            .array()
        // Only ACK writes 1. NACK, UNAUTHORIZED and null all write 0, so an UNAUTHORIZED response
        // reads back as NACK.
        val ackByte = byteArrayOf((if (responseCode == SerialResponseCode.ACK) 1 else 0).toUByte().toByte())

        return versionByte + commandIdByte + packetIdBuffer + ackByte
    }

    val isAck get() = responseCode == SerialResponseCode.ACK
    val isUnAuthorized get() = responseCode == SerialResponseCode.UNAUTHORIZED
    val isNack get() = responseCode == SerialResponseCode.NACK

    companion object {

        /**
         * From buffer
         * Response Packet
         * **Version:** (byte) - Server Controlled
         *
         * **CommandId:** (byte) - Server Controlled, which type of request is being responded, as per the commandId of the SerialRequest.
         *
         * **PacketId:** (4 bytes) - Server Controlled, Response for request packet with this packetId or ZERO value.
         *
         * **AckCode:** (byte) - Server Controlled
         *
         * 0 -> Error/Nack
         *
         * 1 -> Acknowledge
         *
         * 2 -> Authorization Failed
         *
         *
         * |  Version  |   CommandId   |   PacketId    |   AckCode   |
         * | --------- | ------------- |  ------------ |  ---------- |
         * | 1 byte    |   1 byte      |   4 byte      |   1 byte    |
         */
        fun fromBuffer(bytes: ByteArray): SerialResponse {
            // There is no length check, so fewer than 7 bytes throws IndexOutOfBoundsException.
            val version = bytes[0].unsigned()
            val commandId = bytes[1].unsigned()
            val packetId = ByteBuffer.wrap(bytes, 2, 4).order(ByteOrder.LITTLE_ENDIAN).int
            // The raw byte is kept as serverCode even when it matches no SerialResponseCode, in
            // which case responseCode is null.
            val serverCode = bytes[6].unsigned()
            val responseCode = SerialResponseCode.fromCode(serverCode)
            return SerialResponse(version, commandId, packetId, responseCode, serverCode)
        }

    }
}
