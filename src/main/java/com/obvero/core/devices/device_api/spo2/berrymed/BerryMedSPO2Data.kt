package com.obvero.core.devices.device_api.spo2.berrymed

import com.obvero.core.helper.Helper.unsigned

/**
 * Parses one 5-byte frame; the array must hold at least 5 bytes or indexing throws.
 */
class BerryMedSPO2Data(bytes: ByteArray) {

    /**
     * No signal flag
     */
    val noSignalFlag: Boolean

    /**
     * Probe unplugged flag
     */
    val probeUnplugFlag: Boolean

    /**
     * Package head flag
     */
    val packageHeadFlag: Boolean

    /**
     * Valid frame flag
     */
    var isValidFrame: Boolean

    /**
     * PI Value
     */
    val pi: Int

    /**
     * Current pleth byte
     */
    val plethByte: Int

    /**
     * Bar Graph length
     */
    val barGraph: Int

    /**
     * Finger not detected flag
     */
    val isNoFinger: Boolean

    /**
     * Heart rate
     */
    val heartRate: Int

    /**
     * SPO2 value
     */
    val spo2: Int


    init {
        val b0: Byte = bytes[0]
        noSignalFlag = b0.unsigned() and 0x10 != 0x00
        probeUnplugFlag = b0.unsigned() and 0x20 != 0x00
        // SPO2 fault flag is read but not used
        val spo2FaultFlag = b0.unsigned() and 0x40 != 0x00
        packageHeadFlag = b0.unsigned() and 0x80 != 0x00
        // This value is overwritten below, so the head flag does not decide validity.
        isValidFrame = packageHeadFlag
        val b1 = bytes[1]
        // Masking to the low nibble limits PI to 0..15.
        pi = (b0.toInt() and 0xF).toByte().toInt()
        plethByte = (b1.toInt() and 0x7F).toByte().toInt()
        val b2 = bytes[2]
        barGraph = (b2.toInt() and 0xF).toByte().toInt()
        isNoFinger = b2.unsigned() and 0x10 != 0x00
        val b3 = bytes[3]
        val b4 = bytes[4]
        // Bit 6 of byte 2 shifted left becomes bit 7 of the heart rate, giving a range of 0..255.
        heartRate = ((b2.unsigned() and 0x40 shl 1) or b3.unsigned())
        spo2 = (b4.toInt() and 0x7F).toByte().toInt()
        // A frame counts as valid only if none of no-signal, probe-unplugged or no-finger is set.
        isValidFrame = !(
                noSignalFlag || probeUnplugFlag || isNoFinger)
    }
}
