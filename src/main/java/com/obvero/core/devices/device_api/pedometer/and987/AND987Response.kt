/*
 * Recognises pedometer response packets by comparing their leading bytes with fixed values.
 * Constants go through toByte(), so values above 0x7F such as 0xFF compare equal to the signed
 * bytes from ByteBuffer.get. A null packet makes ByteBuffer.wrap throw, and a packet shorter than
 * the bytes read makes get throw.
 */
package com.obvero.core.devices.device_api.pedometer.and987

import java.nio.ByteBuffer
import java.nio.ByteOrder

object AND987Response {
    fun isResetSuccess(packet: ByteArray?): Boolean {
        val buffer: ByteBuffer = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN)
        val cmdID: Byte = buffer.get(0)
        val fixByte: Byte = buffer.get(1)
        val optFlag: Byte = buffer.get(2)
        return cmdID == 0x04.toByte() && fixByte == 0xFF.toByte() && optFlag == 0x55.toByte()
    }

    fun isSetupParamLeadingSuccess(packet: ByteArray?): Boolean {
        val buffer: ByteBuffer = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN)
        val cmdID: Byte = buffer.get(0)
        val fixByte: Byte = buffer.get(1)
        val optFlag: Byte = buffer.get(2)
        return cmdID == 0x02.toByte() && fixByte == 0x30.toByte() && optFlag == 0x0.toByte()
    }

    /**
     * Has the same first two bytes as isSetupParamLeadingSuccess and differs only in the third
     * byte, 0xFF instead of 0x00.
     */
    fun isSetupParamTrialingSuccess(packet: ByteArray?): Boolean {
        val buffer: ByteBuffer = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN)
        val cmdID: Byte = buffer.get(0)
        val fixByte: Byte = buffer.get(1)
        val optFlag: Byte = buffer.get(2)
        return cmdID == 0x02.toByte() && fixByte == 0x30.toByte() && optFlag == 0xFF.toByte()
    }

    /**
     * Checks only the last byte, and any nonzero value counts as success; an empty packet gives
     * index -1, and get throws IndexOutOfBoundsException.
     */
    fun isSyncTimeSuccess(packet: ByteArray): Boolean {
        val buffer: ByteBuffer = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN)
        val optFlag: Byte = buffer.get(packet.size - 1)
        return optFlag != 0x0.toByte()
    }

    fun isSyncTimeBytes(packet: ByteArray?): Boolean {
        val buffer: ByteBuffer = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN)
        val cmdID: Byte = buffer.get(0)
        val fixByte: Byte = buffer.get(1)
        // 0x82 is 0x02 with the high bit set; either one is accepted when 0x60 is the second byte.
        return (cmdID == 0x02.toByte() || cmdID == 0x82.toByte()) && fixByte == 0x60.toByte()
    }

    fun isSteps(packet: ByteArray?): Boolean {
        val buffer: ByteBuffer = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN)
        val cmdID: Byte = buffer.get(0)
        val fixByte: Byte = buffer.get(1)
        return cmdID == 0x10.toByte() && fixByte == 0xFF.toByte()
    }

}
