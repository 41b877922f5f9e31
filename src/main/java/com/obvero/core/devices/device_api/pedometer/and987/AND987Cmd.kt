/*
 * Builds the command byte arrays for the pedometer. Most are four bytes, and some carry a
 * parameter in the last byte. Setting the clock has two steps: currentTime encodes the local time
 * as BCD, then syncTime appends a two-byte checksum and pads the result to the 20-byte attribute
 * length.
 */
package com.obvero.core.devices.device_api.pedometer.and987

import com.obvero.core.helper.StringHelper

import java.util.Calendar

import timber.log.Timber

object AND987Cmd {
    private const val GATT_ATTR_LENGTH = 20

    /**
     * Returns 11 bytes: two leading bytes, then second, minute, hour, week of year, day, month and
     * two-digit year in BCD, then two zeros; 14:05 gives 0x05, 0x14.
     */
    fun currentTime(): ByteArray {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR] % 100
        val day = calendar[Calendar.DAY_OF_MONTH]
        val month = calendar[Calendar.MONTH] + 1
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val second = calendar[Calendar.SECOND]
        val week = calendar[Calendar.WEEK_OF_YEAR]

        return byteArrayOf(
            0x0C.toByte(), 0xFF.toByte(), AND987DataParser.decimalToBCD(second), AND987DataParser.decimalToBCD(minute),
            AND987DataParser.decimalToBCD(hour), AND987DataParser.decimalToBCD(week), AND987DataParser.decimalToBCD(day),
            AND987DataParser.decimalToBCD(month), AND987DataParser.decimalToBCD(year), 0x00.toByte(), 0x00.toByte()
        )
    }

    /**
     * The 11 time bytes plus 2 checksum bytes make 13, padded to 20; the checksum covers only the
     * unpadded bytes after index 0.
     */
    fun syncTime(): ByteArray {
        val rawCommandArray = currentTime()
        val checkArray = generateChecksum(rawCommandArray)

        //combine the raw command and check sum into one array bytes
        val comArray = ByteArray(rawCommandArray.size + checkArray.size)
        System.arraycopy(rawCommandArray, 0, comArray, 0, rawCommandArray.size)
        System.arraycopy(checkArray, 0, comArray, rawCommandArray.size, checkArray.size)

        //pad the combined bytes to the attribute length
        val paddedCommandsArray = padBytes(comArray)
        Timber.i("Sync time command compose %s", StringHelper.arrToHexStr(paddedCommandsArray))
        return paddedCommandsArray
    }

    /**
     * cmd must be at most 13 bytes: the 7 padding bytes follow it, and arraycopy throws
     * IndexOutOfBoundsException past 20.
     */
    fun padBytes(cmd: ByteArray): ByteArray {
        //create an empty object for padded bytes
        val paddedArray = ByteArray(GATT_ATTR_LENGTH)
        val paddingZeros = byteArrayOf(0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0)
        System.arraycopy(cmd, 0, paddedArray, 0, cmd.size)
        System.arraycopy(paddingZeros, 0, paddedArray, cmd.size, paddingZeros.size)

        return paddedArray
    }

    /**
     * Sums the bytes after index 0, sums those running sums, and returns both low bytes as [sum of
     * sums, sum]: [x, 1, 2] gives sums 1, 3 and sums of sums 1, 4, so [4, 3]. Sign extension of
     * bytes above 0x7F leaves the low 8 bits unchanged.
     */
    fun generateChecksum(buff: ByteArray): ByteArray {
        var checksum1 = 0
        var checksum2 = 0
        for (i in 1 until buff.size) {
            checksum1 += buff[i]
            checksum2 += checksum1
        }
        val result = ByteArray(2)
        result[0] = checksum2.toByte()
        result[1] = checksum1.toByte()

        return result
    }

    fun activityDataPerDay(): ByteArray {
        return byteArrayOf(0x01, 0x40, 0b0, 0x00)
    }

    fun mockSyncTime(): ByteArray {
        return byteArrayOf(
            0xC,-1,86,73,3,4,24,5,23,0,0,58,-72,0,0,0,0,0,0,0
        )
    }

    fun pedometerInfo(): ByteArray {
        return byteArrayOf(0x01, 0x50, 0b0, 0x00)
    }

    /**
     * daysAgo keeps only its low 8 bits, so 256 sends 0.
     */
    fun readActivityNDaysAgo(daysAgo: Int): ByteArray {
        return byteArrayOf(0x01, 0x70, 0b0, daysAgo.toByte())
    }

    fun readActivityThatDay(daysAgo: Int): ByteArray {
        return byteArrayOf(0x81.toByte(), 0x40, 0b0, daysAgo.toByte())
    }

    /**
     * Same bytes as readActivityNDaysAgo(255).
     */
    fun readDayCount(): ByteArray {
        return byteArrayOf(0x01, 0x70, 0b0, 0xff.toByte())
    }

    fun readParamData(): ByteArray {
        return byteArrayOf(0x01, 0x30, 0b0, 0x00)
    }

    fun readTime(): ByteArray {
        return byteArrayOf(0x01, 0x60, 0b0, 0x00)
    }

    fun readUserData(): ByteArray {
        return byteArrayOf(0x01, 0x20, 0b0, 0x00)
    }

    fun resetXL100(): ByteArray {
        return byteArrayOf(0x01, 0x50, 0b0, 0x01)
    }

    fun setupParam(): ByteArray {
        return byteArrayOf(0x02, 0x30, 0b0, 0x00)
    }

    fun syncTimeCmd(): ByteArray {
        return byteArrayOf(0x02, 0x60, 0b0, 0x00)
    }
}
