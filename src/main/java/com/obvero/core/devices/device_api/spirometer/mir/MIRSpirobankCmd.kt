/*
 * Builds command frames for the spirometer. Each starts from a hex template, gets selected bytes
 * overwritten with turbine type, temperature or timeout, and then gets a final checksum byte. The
 * stop frame is returned as a constant template with no checksum computed.
 */
package com.obvero.core.devices.device_api.spirometer.mir

import com.obvero.core.helper.StringHelper

object MIRSpirobankCmd {

    fun startWriteCmd(turbineType: TurbineType = TurbineType.REUSABLE): ByteArray {
        val buffer = StringHelper.hex2bytes("0009FFFF0101000000000000000000000009")
        // Byte 15 carries the turbine type code, and it must be set before the checksum is
        // computed.
        buffer[15] = turbineType.code.toByte()
        return appendChecksumToCommand(buffer)
    }

    fun CmdPefFev1_09(
        timeout: Byte = 0x00.toByte(),
        turbineType: TurbineType = TurbineType.REUSABLE,
        temperatureInC: Byte = 0x00.toByte()
    ): ByteArray {
        val buffer = StringHelper.hex2bytes("0009FFFF0100000000000000000000000009")
        buffer[14] = temperatureInC

        buffer[15] = turbineType.code.toByte()
        buffer[16] = timeout
        // Temperature, turbine type and timeout fill bytes 14 to 16; the checksum is appended last
        // so that it covers them.
        return appendChecksumToCommand(buffer)
    }

    // The last byte holds the byte-wrapped sum of all preceding bytes
    private fun appendChecksumToCommand(buffer: ByteArray): ByteArray {
        var checksum: Byte = 0x00.toByte()
        for (i in 0 until buffer.size - 1) {
            // Adding as Byte wraps modulo 256, so 0x09 plus 0xFF yields 0x08.
            checksum = (checksum + buffer[i]).toByte()
        }
        // The passed buffer is modified in place and returned.
        buffer[buffer.size - 1] = checksum
        return buffer
    }

    fun stopWriteCmd(): ByteArray {
        return StringHelper.hex2bytes("001BFFFF010000000000000000000000001A")
    }
}
