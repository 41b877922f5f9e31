/*
 * Parses an incoming frame. fromFrame strips the framing bytes, Base64-decodes the rest and splits
 * it into address, control and protocol bytes, a payload and a trailing four-byte CRC32. It then
 * rejects the frame unless isCrcValid recomputes the same checksum. fromFrameNullable turns any
 * parsing failure into null, and packetId reads a little-endian int from the payload.
 */
package com.calnebex.rxcom.model

import com.calnebex.rxcom.utils.Base64

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32

data class ReceivePppFrame(
    var payload: ByteArray,
    val address: Byte = 0x65,
    val control: Byte = 0,
    val protocol: Byte = 0,
    var crc32: Long = 0,
) {
    companion object {
        fun fromFrame(data: ByteArray): ReceivePppFrame {
            // strip the start indicator and the trailing two bytes before decoding
            val binaryData = data.copyOfRange(1, data.size - 2)
            val decoded = Base64.decode(binaryData, 0)
            val buffer = ByteBuffer.wrap(decoded)
            val address = buffer.get(0)
            val control = buffer.get(1)
            val protocol = buffer.get(2)

            // Seven is the three leading bytes plus the four CRC bytes, so exactly seven decoded
            // bytes gives an empty payload.
            if (buffer.array().size - 3 - 4 < 0)
                throw IllegalArgumentException("incorrect data frame")

            val payload = decoded.copyOfRange(3, decoded.size - 4)
            val crc32 = decoded.copyOfRange(decoded.size - 4, decoded.size)
            // The four CRC bytes fill the low half of a zeroed eight-byte buffer read
            // little-endian, so bytes 78 56 34 12 become 0x12345678, the unsigned value CRC32
            // reports.
            val frame =
                ReceivePppFrame(payload, address, control, protocol, ByteBuffer
                    .wrap(ByteBuffer.allocate(8).put(crc32).array())
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .long)

            if (!frame.isCrcValid())
                throw IllegalArgumentException("invalid crc")

            return frame
        }

        fun fromFrameNullable(data: ByteArray): ReceivePppFrame? {
            return try {
                fromFrame(data)
            } catch (ex: Exception) {
                null
            }
        }
    }

    /**
     * Reads payload bytes 2 to 5 as a little-endian int, so 01 00 00 00 gives 1; payloads under
     * six bytes return -1.
     */
    val packetId: Int
        get() {
            if (payload.size < 6)
                return -1
            return ByteBuffer.wrap(payload, 2, 4).order(ByteOrder.LITTLE_ENDIAN).int
        }

    /**
     * The checksum covers address, control, protocol and payload in wire order, the same bytes
     * that preceded the CRC in the decoded frame.
     */
    fun isCrcValid(): Boolean {
        val addressBuffer = ByteBuffer.allocate(1).put(address).array()
        val controlBuffer = ByteBuffer.allocate(1).put(control).array()
        val protocolBuffer = ByteBuffer.allocate(1).put(protocol).array()

        val rawFrame = addressBuffer + controlBuffer + protocolBuffer + payload

        val checksum = CRC32()
        checksum.update(rawFrame)

        return checksum.value == crc32
    }

    /**
     * The payload is compared by content, because arrays otherwise compare by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReceivePppFrame

        if (!payload.contentEquals(other.payload)) return false
        if (address != other.address) return false
        if (control != other.control) return false
        if (protocol != other.protocol) return false
        return crc32 == other.crc32
    }

    override fun hashCode(): Int {
        var result = payload.contentHashCode()
        result = 31 * result + address
        result = 31 * result + control
        result = 31 * result + protocol
        result = 31 * result + crc32.hashCode()
        return result
    }
};
