/*
 * Builds and parses outgoing frames. The SerialRequest constructor forms a header from the address
 * byte, a random control byte, the protocol byte and the request's header buffer. It encrypts the
 * request payload with AES-GCM under a key and IV derived from the request's ids, and stores a
 * CRC32 of header plus body. toFrame appends the CRC's four low bytes little-endian,
 * Base64-encodes the result and wraps it in the start and end indicators. fromFrame reverses this,
 * splitting the decoded bytes into a fixed 21-byte header, a body and the CRC, and checks them
 * with isCrcValid.
 */
package com.calnebex.rxcom.model

import com.calnebex.rxcom.utils.Base64

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Arrays
import java.util.zip.CRC32

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.random.Random
import kotlin.text.Charsets

data class SendPppFrame(
    var header: ByteArray = byteArrayOf(),
    var body: ByteArray = byteArrayOf(),
    val address: Byte = 0x65,
    val control: Byte = 0,
    val protocol: Byte = 0,
    var crc32: Long = 0,
) {
    companion object {
        private const val START_FRAME_INDICATOR = 0x7e.toByte()
        private const val END_FRAME_INDICATOR = 0x5e.toByte()
        private const val HEADER_SIZE = 21
        private const val CRC_SIZE = 4

        /**
         * The decoded data must hold at least 21 header bytes plus 4 CRC bytes; shorter input
         * throws from the array copy or the negative body size before any frame exists.
         */
        fun fromFrame(data: ByteArray): SendPppFrame {
            // strip the start indicator and the trailing two bytes before decoding
            val binaryData = data.copyOfRange(1, data.size - 2)
            val decoded = Base64.decode(binaryData, 0)

            val header = ByteArray(HEADER_SIZE)
            System.arraycopy(decoded, 0, header, 0, header.size)

            val body = ByteArray(decoded.size - HEADER_SIZE - CRC_SIZE)
            System.arraycopy(decoded, header.size, body, 0, body.size)

            println("decoded_base64_buffer: ${decoded.toHex()}")
            println("header: ${header.toHex()}")
            println("body: ${body.toHex()}")

            // The address, control and protocol bytes are also the first three bytes of header, so
            // they are read from the same positions.
            val buffer = ByteBuffer.wrap(decoded)
            val address = buffer.get(0)
            val control = buffer.get(1)
            val protocol = buffer.get(2)

            // Only four CRC bytes go into an eight-byte zeroed array, so the little-endian read
            // yields the unsigned 32-bit value; for example, 78 56 34 12 gives 305419896.
            val checksumBytes = ByteArray(8)
            System.arraycopy(decoded, decoded.size - CRC_SIZE, checksumBytes, 0, CRC_SIZE)
            val crcValue: Long = ByteBuffer
                .wrap(checksumBytes)
                .order(ByteOrder.LITTLE_ENDIAN)
                .long

            val frame =
                SendPppFrame(header, body, address, control, protocol, crcValue)

            if (!frame.isCrcValid())
                throw IllegalArgumentException("invalid crc")
            return frame
        }
    }

    /**
     * Delegating to this() first supplies the default address and protocol bytes read below; crc32
     * is computed over the finished header and body before they are stored.
     */
    constructor(request: SerialRequest): this(){
            val address = ByteBuffer.allocate(1).put(address).array()
            val protocol = ByteBuffer.allocate(1).put(protocol).array()

            // the random control byte doubles as the number of key hash rounds
            val _control = Random.nextInt(1, 255)
            val control = ByteBuffer.allocate(1).put(_control.toByte()).array()

            // nextInt(1, 255) gives 1 to 254, so at least one SHA-256 round runs and the key is
            // always a 32-byte AES-256 key.
            val encKey = getEncKey(request.userId, request.companyId, _control)
            // The IV depends only on packetId and userId, so the same pair always yields the same
            // IV.
            val iv: ByteArray = getIv(request.packetId, request.userId)

            val payloadBuffer: ByteArray = request.getPayloadBuffer()
            val headerBuffer: ByteArray = request.getHeaderBuffer()

            val body: ByteArray = encryptPayload(payloadBuffer, encKey, iv)

            // fromFrame later splits off a fixed 21-byte header, so a round trip only lines up
            // when the request header buffer is 18 bytes long.
            val header: ByteArray = address + control + protocol + headerBuffer

            println("payload_buffer: ${payloadBuffer.toHex()}")

            val crcPckg: ByteArray = header + body
            val checksm = CRC32()
            checksm.update(crcPckg)
            crc32 = checksm.value

            this.header = header
            this.body = body
    }

    private val ENCRYPT_ALGORITHM = "AES"
    private val CIPHER_AES_GCM = "AES/GCM/NoPadding"
    /**
     * This is the tag length in bytes; encryptPayload passes it to GCMParameterSpec in bits, 12 *
     * 8 = 96.
     */
    private val GCM_TAG_LENGTH = 12
    private val IV_LENGTH = 12

    /**
     * For example, userId 42 and companyId 3 hash the ASCII string "42-3" hashRound times.
     */
    private fun getEncKey(userId: Long, companyId: Int, hashRound: Int): ByteArray {
        val originKey = "$userId-$companyId"
        return sha256WithRound(originKey, hashRound)
    }

    private fun encryptPayload(
        payloadBuffer: ByteArray,
        encKey: ByteArray,
        iv: ByteArray
    ): ByteArray {
        // GCM adds no padding, so the ciphertext before the tag is exactly as long as
        // payloadBuffer, which the trim below relies on.
        val cipher: Cipher = Cipher.getInstance(CIPHER_AES_GCM)
        val keySpec = SecretKeySpec(encKey, ENCRYPT_ALGORITHM)
        val parameterSpec = GCMParameterSpec(GCM_TAG_LENGTH * 8, iv)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, parameterSpec)

        // keep only the ciphertext, dropping the appended authentication tag
        return cipher
            .doFinal(payloadBuffer)
            .copyOfRange(0, payloadBuffer.size)
    }

    /**
     * Takes the first 12 bytes of SHA-256 over the ASCII string "packetId-userId"; for example,
     * packetId 7 and userId 42 hash "7-42".
     */
    private fun getIv(packetId: Int, userId: Long): ByteArray {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        val hashSrc = "$packetId-$userId".toByteArray(Charsets.US_ASCII)
        messageDigest.update(hashSrc)
        val digest: ByteArray = messageDigest.digest()

        val iv = ByteArray(IV_LENGTH)
        System.arraycopy(digest, 0, iv, 0, iv.size)
        return iv
    }

    /**
     * digest() resets the MessageDigest, so each round hashes only the previous 32-byte result;
     * three rounds give SHA-256(SHA-256(SHA-256(key))).
     */
    private fun sha256WithRound(originKey: String, hashRound: Int): ByteArray {
        var bytes = originKey.toByteArray(Charsets.US_ASCII)
        val mD = MessageDigest.getInstance("SHA-256")
        for (i in 1..hashRound)
            bytes = mD.digest(bytes)

        return bytes
    }

    fun getPayload(): ByteArray {
        return header + body
    }

    /**
     * A CRC32 value fits in 32 bits, so the first four bytes of the little-endian long carry the
     * whole checksum.
     */
    fun toFrame(): ByteArray {
        val startIndicatorBuffer = ByteBuffer.allocate(1).put(START_FRAME_INDICATOR).array()
        val endIndicatorBuffer = ByteBuffer.allocate(1).put(END_FRAME_INDICATOR).array()
        val crcBytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(crc32).array()
        val crcSlice = Arrays.copyOfRange(crcBytes, 0, 4)

        val rawFrame: ByteArray = getPayload() + crcSlice

        val binaryData = Base64.encode(rawFrame, 0)

        return startIndicatorBuffer + binaryData + endIndicatorBuffer
    }

    /**
     * Recomputes CRC32 over header plus body, the same bytes the constructor summed, so a frame
     * built here validates against its own crc32.
     */
    fun isCrcValid(): Boolean {

        val rawFrame: ByteArray = getPayload()

        val checksum = CRC32()
        checksum.update(rawFrame)

        println("calc crc = ${checksum.value} expected $crc32")

        return checksum.value == crc32
    }

    /**
     * header and body are compared by content, because arrays otherwise compare by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SendPppFrame

        if (!header.contentEquals(other.header)) return false
        if (!body.contentEquals(other.body)) return false
        return crc32 == other.crc32
    }

    override fun hashCode(): Int {
        var result = header.contentHashCode()
        result = 31 * result + body.contentHashCode()
        result = 31 * result + address
        result = 31 * result + control
        result = 31 * result + protocol
        result = 31 * result + crc32.hashCode()
        return result
    }
};
