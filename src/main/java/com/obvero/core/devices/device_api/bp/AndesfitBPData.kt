/*
 * Decodes one raw blood-pressure frame into fields. The constructor stores a copy of the frame,
 * and the caller then runs buildAlphaMedData or buildSensorData. That method sets type to
 * measuring, result or error and fills only the fields the frame carries. Every other field keeps
 * INVALID_VALUE, and unit stays mmHg unless a flag changes it.
 */
package com.obvero.core.devices.device_api.bp

import com.obvero.core.devices.device_api.bp.alphamed.AlphaMedBPM
import com.obvero.core.exceptions.AbnormalBpException
import com.obvero.core.exceptions.CorrectionAnomalyException
import com.obvero.core.exceptions.EepromAbnormalException
import com.obvero.core.exceptions.HeartBeatSmallException
import com.obvero.core.exceptions.InflatingTimeTooLongException
import com.obvero.core.exceptions.NoiseInterferenceException
import com.obvero.core.exceptions.PowerLowException
import com.obvero.core.exceptions.ResultAbnormalException

import timber.log.Timber

class AndesfitBPData {
    var startTime: Long = 0
    var endTime: Long = 0

    var type: Int = INVALID_VALUE
    var errorDetail: Throwable? = null

    var value: Int = INVALID_VALUE
    var systolic: Int = INVALID_VALUE
    var diastolic: Int = INVALID_VALUE
    var map: Int = INVALID_VALUE

    var heartRate: Int = INVALID_VALUE

    var measStatus: Int = INVALID_VALUE

    var userId: Int = INVALID_VALUE

    var unit: String = "mmHg"

    var bytes: ByteArray = byteArrayOf()

    constructor(bytes: ByteArray) {
        // Copied so that later changes to the caller's array cannot alter what the build methods
        // parse.
        this.bytes = bytes.copyOf()
    }

    fun buildAlphaMedData() {
        // Each error constant is compared as a whole array, so only an exact frame match selects
        // an error. These checks run before the length and marker tests below.
        if (bytes.contentEquals(AlphaMedBPM.EEPORM_ABNORMAL)) {
            type = BPM_RESULT_ERROR
            errorDetail = EepromAbnormalException()
        } else if (bytes.contentEquals(AlphaMedBPM.HEART_BEAT_SMALL)) {
            type = BPM_RESULT_ERROR
            errorDetail = HeartBeatSmallException()
        } else if (bytes.contentEquals(AlphaMedBPM.NOISE_INTERFERENCE)) {
            type = BPM_RESULT_ERROR
            errorDetail = NoiseInterferenceException()
        } else if (bytes.contentEquals(AlphaMedBPM.INFLATING_TIME_TOO_LONG)) {
            type = BPM_RESULT_ERROR
            errorDetail = InflatingTimeTooLongException()
        } else if (bytes.contentEquals(AlphaMedBPM.RESULT_ABNORMAL)) {
            type = BPM_RESULT_ERROR
            errorDetail = ResultAbnormalException()
        } else if (bytes.contentEquals(AlphaMedBPM.CORRECTION_ANOMALY)) {
            type = BPM_RESULT_ERROR
            errorDetail = CorrectionAnomalyException()
        } else if (bytes.contentEquals(AlphaMedBPM.POWER_LOW)) {
            type = BPM_RESULT_ERROR
            errorDetail = PowerLowException()
        } else if (bytes.contentEquals(AlphaMedBPM.ABNORMAL_BLOOD_PRESSURE)) {
            type = BPM_RESULT_ERROR
            errorDetail = AbnormalBpException()
        } else if (bytes.size == 7 && bytes[2] == 0xFB.toByte()) {//Live pressure
            type = BPM_MEASURING
            val hPressure = abs(bytes[3])
            val lPressure = abs(bytes[4])
            Timber.i("hPressure %d lPressure %d", bytes[3], bytes[4])
            // Pressure is big-endian in bytes 3 and 4, so 0x01 and 0x2C give 256 + 44 = 300.
            value = hPressure * 256 + lPressure
        } else if (bytes.size == 8 && bytes[2] == 0xFC.toByte()) { //Blood pressure result
            type = BPM_RESULT

            systolic = abs(bytes[3])

            diastolic = abs(bytes[4])

            heartRate = abs(bytes[5])
        } else {
            // Any other frame is reported as still measuring with pressure 0, not as an error.
            type = BPM_MEASURING
            value = 0
        }
    }

    fun buildSensorData() {
        // A two-byte frame carries pressure in its second byte only. Any other length is parsed as
        // a full result whose first byte holds flag bits.
        if (bytes.size == 2) {
            type = BPM_MEASURING
            value = bytes[1].toInt() and 0xFF
        } else {
            type = BPM_RESULT
            val flag = bytes[0].toInt() and 0xFF

            // Indices 1 to 6 are read without a length check, so a result frame needs at least
            // seven bytes, and each flag below adds the indices it reads.
            systolic = combine2Bytes(abs(bytes[1]), abs(bytes[2]))

            diastolic = combine2Bytes(abs(bytes[3]), abs(bytes[4]))

            map = combine2Bytes(abs(bytes[5]), abs(bytes[6]))

            // For example, a flag byte of 0x05 sets bits 0 and 2, which switches unit to KPA and
            // reads heart rate.
            if (isBitSet(flag, FLAG_UNIT)) {
                unit = "KPA"
            }

            if (isBitSet(flag, FLAG_HEART_RATE)) {
                heartRate = combine2Bytes(abs(bytes[7]), abs(bytes[8]))
            }

            if (isBitSet(flag, FLAG_USER_ID)) {
                userId = abs(bytes[9])
            }

            if (isBitSet(flag, FLAG_MEAS_STATUS)) {
                measStatus = combine2Bytes(abs(bytes[10]), abs(bytes[11]))
            }
        }
    }

    private fun combine2Bytes(h: Int, l: Int): Int {
        // Infix calls evaluate left to right, so this is (h shl 8) or l, and 0x00 with 0x78 gives
        // 120.
        return h shl 8 or l
    }

    fun abs(b: Byte): Int {
        // Masks to 0..255 instead of sign-extending, so byte -1 becomes 255.
        return (b.toInt() and 0xFF)
    }

    fun isBitSet(n: Int, k: Int): Boolean {
        return ((1L shl k) and n.toLong()) != 0L
    }

    companion object {
        const val BPM_MEASURING = 1
        const val BPM_RESULT = 2
        const val BPM_RESULT_ERROR = 3

        const val BPM_AND_651 = 4
        const val BPM_AND_651_ERROR = 5

        const val INVALID_VALUE = -1

        private const val BPM_START_VALUE = 0
        /**
         * Bit positions tested in the flag byte by buildSensorData.
         */
        private const val FLAG_UNIT = 0
        private const val FLAG_HEART_RATE = 2
        private const val FLAG_USER_ID = 3
        private const val FLAG_MEAS_STATUS = 4
    }
}
