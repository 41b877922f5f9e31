/*
 * Turns raw byte payloads from the band into maps of named integer and time values. History blocks
 * are walked as fixed-size records, in loops that stop once a whole record no longer fits, so
 * trailing bytes are dropped; sleep records also hold a variable run of stages. The small
 * extension readers build each value from single bytes, and time converts the band's clock to
 * epoch milliseconds using this device's time zone. Real-time payloads are read from fixed
 * offsets, and ECG bytes are handed to AIParseDataUtil.
 */
package com.obvero.core.devices.device_api.band.e80

import java.util.TimeZone

/**
 * Decodes the band's data blocks into the maps the band code reads. Multi-byte values are
 * little-endian; times are seconds since 2000-01-01 in the band's local time.
 */
object DataUnpack {
    /**
     * Seconds from the Unix epoch to 2000-01-01 UTC, added to move the band's clock onto the Unix
     * one.
     */
    private const val EPOCH_2000 = 946684800L

    /**
     * Masking with 0xFF reads a byte as 0 to 255, so 0xF1 is 241 rather than -15.
     */
    private fun ByteArray.u8(i: Int) = this[i].toInt() and 0xFF
    /**
     * Low byte first, so bytes 0x34, 0x12 read as 0x1234.
     */
    private fun ByteArray.u16(i: Int) = u8(i) or (u8(i + 1) shl 8)
    /**
     * The high half is widened to Long before the shift, so a top byte of 0x80 or more does not
     * turn the value negative.
     */
    private fun ByteArray.u32(i: Int) = u16(i).toLong() or (u16(i + 2).toLong() shl 16)

    /** Band time to epoch milliseconds. */
    private fun ByteArray.time(i: Int): Long {
        // The band counts local seconds, so the zone offset at that moment is subtracted; with a
        // band time of 0 in a zone at UTC+2, 946684800000 less 7200000 gives 946677600000.
        val local = (u32(i) + EPOCH_2000) * 1000
        return local - TimeZone.getDefault().getOffset(local)
    }

    /**
     * History block of the given type: 0x04 sleep, 0x06 heart rate, 0x08 blood pressure, 0x09 all
     * values. The records go under "data".
     */
    fun unpackHealthData(bytes: ByteArray, type: Int): HashMap<String, Any> {
        val data = ArrayList<HashMap<String, Any>>()
        var i = 0
        // An unknown type leaves data empty.
        when (type) {
            // Record: 2 bytes, total length (2), start, end, deep count (2), light count (2),
            // deep and light totals in minutes (2 each), then 8-byte stages: type, start, length
            // in seconds (3 bytes). One map is kept per stage, with its record's values.
            0x04 -> while (i + 20 <= bytes.size) {
                val start = i
                // length covers the whole record from its first byte, header included, and bounds
                // the stage loop.
                val length = bytes.u16(i + 2)
                // The minute totals are multiplied by 60 so they are stored in seconds.
                val record = hashMapOf<String, Any>(
                    "startTime" to bytes.time(i + 4), "endTime" to bytes.time(i + 8),
                    "deepSleepCount" to bytes.u16(i + 12), "lightSleepCount" to bytes.u16(i + 14),
                    "deepSleepTotal" to bytes.u16(i + 16) * 60, "lightSleepTotal" to bytes.u16(i + 18) * 60,
                )
                i += 20
                // Reads stages while one more still fits inside both the record and the buffer; a
                // length of 36 gives the 20-byte header and two stages, and a record with no room
                // for a stage adds nothing to data.
                while (i - start + 8 <= length && i + 8 <= bytes.size) {
                    // Each stage map is a copy of the record map, so the header values repeat in
                    // every stage entry.
                    data.add(HashMap(record).apply {
                        put("sleepData", bytes.u8(i)) // stage code: 0xF1 deep, 0xF2 light, 0xF3 REM, 0xF4 awake
                        // The low four bits of the stage code, so 0xF2 gives 2.
                        put("sleepType", bytes.u8(i) and 0x0F)
                        put("sleepStartTime", bytes.time(i + 1))
                        // A 24-bit value built from a 16-bit value and a third byte, so at most
                        // 16777215.
                        put("sleepLen", bytes.u16(i + 5) or (bytes.u8(i + 7) shl 16))
                    })
                    i += 8
                }
            }
            // Record: time, heart rate, one spare byte
            0x06 -> while (i + 6 <= bytes.size) {
                data.add(hashMapOf("heartStartTime" to bytes.time(i), "heartValue" to bytes.u8(i + 4)))
                i += 6
            }
            // Record: time, inflated flag, SBP, DBP, one spare byte
            0x08 -> while (i + 8 <= bytes.size) {
                data.add(hashMapOf(
                    "bloodStartTime" to bytes.time(i), "isInflated" to bytes.u8(i + 4),
                    "bloodSBP" to bytes.u8(i + 5), "bloodDBP" to bytes.u8(i + 6),
                ))
                i += 8
            }
            // Record: time, steps (2), heart rate, SBP, DBP, SpO2, respiratory rate, HRV, CVRR,
            // temperature integer and tenths, body fat integer and tenths, blood sugar, 2 spare
            0x09 -> while (i + 20 <= bytes.size) {
                data.add(hashMapOf(
                    "startTime" to bytes.time(i), "stepValue" to bytes.u16(i + 4),
                    "heartValue" to bytes.u8(i + 6), "SBPValue" to bytes.u8(i + 7), "DBPValue" to bytes.u8(i + 8),
                    "OOValue" to bytes.u8(i + 9), "respiratoryRateValue" to bytes.u8(i + 10),
                    "hrvValue" to bytes.u8(i + 11), "cvrrValue" to bytes.u8(i + 12),
                    "tempIntValue" to bytes.u8(i + 13), "tempFloatValue" to bytes.u8(i + 14),
                    "bodyFatIntValue" to bytes.u8(i + 15), "bodyFatFloatValue" to bytes.u8(i + 16),
                    "bloodSugarValue" to bytes.u8(i + 17),
                ))
                i += 20
            }
        }
        // The block type is tagged as 0x05XX, so type 0x06 gives 0x0506.
        return hashMapOf("dataType" to (0x0500 or type), "data" to data)
    }

    /**
     * Reads only the first byte, so an empty array throws ArrayIndexOutOfBoundsException.
     */
    fun unpackRealHeartData(bytes: ByteArray): HashMap<String, Any> =
        hashMapOf("heartValue" to bytes.u8(0))

    /** SBP, DBP, heart rate. */
    fun unpackRealBloodData(bytes: ByteArray): HashMap<String, Any> =
        hashMapOf("bloodSBP" to bytes.u8(0), "bloodDBP" to bytes.u8(1), "heartValue" to bytes.u8(2))

    /** Signed 16-bit PPG samples. */
    fun unpackRealPPGData(bytes: ByteArray): HashMap<String, Any> =
        hashMapOf("data" to (0 until bytes.size / 2).map { bytes.u16(it * 2).toShort().toInt() })

    /** Signed 24-bit ECG samples, filtered into display values by AIParseDataUtil. */
    fun unpackRealECGData(bytes: ByteArray): HashMap<String, Any> {
        val values = ArrayList<Int>()
        // Only whole 3-byte samples are read; one or two trailing bytes are skipped.
        for (i in 0 until bytes.size / 3) {
            // Each byte is passed as a signed value from -128 to 127, and values is handed in to
            // collect the output.
            AIParseDataUtil.parseData(bytes[i * 3].toInt(), bytes[i * 3 + 1].toInt(), bytes[i * 3 + 2].toInt(), values)
        }
        return hashMapOf("data" to values)
    }

    /** ECG electrode status, PPG status (0 = ok). */
    fun unpackAppEcgPpgStatus(bytes: ByteArray): HashMap<String, Any> =
        hashMapOf("EcgStatus" to bytes.u8(0), "PPGStatus" to bytes.u8(1))
}
