/*
 * Collects what the V19 band driver needs to find and command the band: fixed service,
 * characteristic and descriptor UUIDs, plus two-byte command frames. The frames are built once and
 * shared. A ByteArray stays writable even in a val, so a caller that changes one frame changes
 * every later send. CONFIRM_PWD instead builds a fresh array on each call.
 */
package com.obvero.core.devices.device_api.band.v19

import java.util.UUID

/**
 * The V19 band's service, characteristics and commands. The band answers on its notify
 * characteristic with packets whose first byte names the measurement (0x90 blood pressure, 0xD0
 * heart rate, 0x80 blood oxygen, as the filters in this package read them), so each start or
 * stop command carries that byte followed by 1 (start) or 0 (stop). The vendor's UUIDs and
 * password are not in this code base; the values below stand in for them.
 */
object Constants {
    val SERVICE_UUID: UUID = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb")
    val CMD_CHAR_UUID: UUID = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb")
    val NOTIFY_CHAR_UUID: UUID = UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb")
    val CHAR_UUID: UUID = UUID.fromString("0000fec9-0000-1000-8000-00805f9b34fb")
    val DESCRIPTOR_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /**
     * Private; only the frame that CONFIRM_PWD builds from it leaves this object.
     */
    private const val PASSWORD = "0000"

    /** The connection password frame: 0xA1, then the four password digits. */
    fun CONFIRM_PWD(): ByteArray = byteArrayOf(0xA1.toByte()) + PASSWORD.toByteArray(Charsets.US_ASCII)

    val START_BP_CMD = byteArrayOf(0x90.toByte(), 0x01)
    val STOP_BP_CMD = byteArrayOf(0x90.toByte(), 0x00)
    val START_BPM_CMD = byteArrayOf(0xD0.toByte(), 0x01)
    val STOP_BPM_CMD = byteArrayOf(0xD0.toByte(), 0x00)
    val START_SPO2H_CMD = byteArrayOf(0x80.toByte(), 0x01)
    val STOP_SPO2H_CMD = byteArrayOf(0x80.toByte(), 0x00)
    val START_PPG_DATA_CMD6 = byteArrayOf(0x86.toByte(), 0x01)
    val DISCONNECT_CMD = byteArrayOf(0xFF.toByte(), 0x00)
}
