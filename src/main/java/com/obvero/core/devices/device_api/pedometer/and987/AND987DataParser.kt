/*
 * Decodes fixed-offset fields of pedometer response packets into numbers and times, and converts
 * between decimal and BCD for the time command. Each parser wraps the packet in a little-endian
 * ByteBuffer; a single-byte get ignores that order, which affects only getInt. A null packet makes
 * ByteBuffer.wrap throw, and a packet too short for an index makes get throw
 * IndexOutOfBoundsException.
 */
package com.obvero.core.devices.device_api.pedometer.and987

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

import timber.log.Timber

object AND987DataParser {
    private const val DEBUG_TAG = "AND987_DataParser"

    /**
     * Joins byte 2 (low) and byte 3 (high), both unsigned, into a 16-bit count: 0x2C, 0x01 gives 1
     * * 256 + 44 = 300.
     */
    fun parsePedometerInfo(packet: ByteArray?): Int {
        //little-endian buffer over the packet
        val buffer: ByteBuffer = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN)

        //read the command id
        val cmdID: Byte = buffer.get(0)

        //read the fixed byte
        val fixByte: Byte = buffer.get(1)
        val days_l: Int = unsignedByteToInt(buffer.get(2))
        val days_h: Int = unsignedByteToInt(buffer.get(3))
        return days_h * 256 + days_l
    }

    // convert a byte to unsigned value
    private fun unsignedByteToInt(b: Byte): Int {
        // Uses the infix Byte.and(Int), so a byte of -1 becomes 255.
        return b and 0xFF
    }

    /**
     * Reads BCD seconds through two-digit year from bytes 2–8, the same order
     * AND987Cmd.currentTime writes, and sets them on a Calendar in the default time zone; the week
     * is only logged.
     */
    fun parseANDTime(packet: ByteArray?): Long {
        val buffer: ByteBuffer = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN)

        val cmdID: Byte = buffer.get(0)
        val fixByte: Byte = buffer.get(1)
        val iSec: Int = byteToBCD(buffer.get(2))
        val iMin: Int = byteToBCD(buffer.get(3))
        val iHour: Int = byteToBCD(buffer.get(4))
        val wWeek: Int = byteToBCD(buffer.get(5))
        val iDay: Int = byteToBCD(buffer.get(6))
        val iMonth: Int = byteToBCD(buffer.get(7))
        val wYear: Int = byteToBCD(buffer.get(8))

        val calendar = Calendar.getInstance()
        // Year is two BCD digits counted from 2000, so 24 becomes 2024; milliseconds keep the current
        // value.
        calendar.set(2000 + wYear, iMonth - 1, iDay, iHour, iMin, iSec)
        Timber.tag(DEBUG_TAG)
            .i("Day %d Month %d Year %d Week %d Hours %d Min %d Seconds %d", iDay, iMonth, wYear,
                wWeek, iHour, iMin, iSec)

        return calendar.timeInMillis
    }

    /**
     * Takes the high nibble times ten plus the low nibble: 0x59 gives 5 * 10 + 9 = 59.
     */
    fun byteToBCD(b: Byte): Int {
        return b.shr(4) * 10 + (b.and(0x0F))
    }

    /**
     * Reverses byte-to-BCD for 0–99: 59 puts 5 in the high nibble and 9 in the low, giving 0x59.
     */
    fun decimalToBCD(b: Int): Byte {
        val highByte: Byte = (b / 10).toByte()
        val lowByte: Byte = (b % 10).toByte()
        return (highByte.shl(4) or lowByte).toByte()
    }

    /**
     * Returns byte 2 as an unsigned count from 0 to 255.
     */
    fun getActivityDayCount(packet: ByteArray?): Int {
        val buffer: ByteBuffer = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN)

        //read the command id
        val cmdID: Byte = buffer.get(0)
        val fixByte: Byte = buffer.get(1)
        return unsignedByteToInt(buffer.get(2))
    }

    /**
     * Returns byte 3 as the high byte and byte 2 as the low byte.
     */
    fun activityDataLength(packet: ByteArray?): Int {
        val buffer: ByteBuffer = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN)
        val cmdID: Byte = buffer.get(0)
        val fixByte: Byte = buffer.get(1)
        val days_h: Int = unsignedByteToInt(buffer.get(2))
        val days_l: Int = unsignedByteToInt(buffer.get(2))
        val idays_l: Int = unsignedByteToInt(buffer.get(3))
        return idays_l * 256 + days_l
    }

    /**
     * Reads fields at fixed offsets into locals and returns nothing; packetHead needs at least 17
     * bytes for the get(16) read.
     */
    fun readParamData(packetHead: ByteArray?, packetTail: ByteArray?) {
        val buffer: ByteBuffer = ByteBuffer.wrap(packetHead).order(ByteOrder.LITTLE_ENDIAN)
        val wSize: Byte = buffer.get(0)
        val cmdID: Byte = buffer.get(1)
        val fixByte: Byte = buffer.get(2)
        val bCfg1: Byte = buffer.get(3)
        val bSleepTh: Byte = buffer.get(4)
        val bB6: Byte = buffer.get(5)
        val bSummOfset: Byte = buffer.get(6)
        val dwB8: Int = buffer.getInt(7)
        val bValue: Byte = buffer.get(9)
        val bTotalDaySleeph: Byte = buffer.get(10)
        val bTotalDaySleepl: Byte = buffer.get(11)
        val bTotalNightSleeph: Byte = buffer.get(12)
        val bTotalNightSleepl: Byte = buffer.get(13)
        val bLevel1ActivityTh: Byte = buffer.get(14)
        val bLevel2ActivityTh: Byte = buffer.get(15)
        val bLevel3ActivityTh: Byte = buffer.get(16)

        val buffer1: ByteBuffer = ByteBuffer.wrap(packetHead).order(ByteOrder.LITTLE_ENDIAN)
        val wSize1: Byte = buffer1.get(0)
        val wValue1: Int = buffer1.getInt(1)
        val bResever1_h: Int = buffer1.getInt(3)
    }


}
