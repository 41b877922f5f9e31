package com.obvero.core.devices.device_api.thermometer.fora_ir20

import com.google.android.gms.common.util.ArrayUtils

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

/**
 * Fora IR20 thermometer command construction.
 */
object ForaIr20Command {

  /**
   * Encode the given date/time into a device write command.
   */
  fun dateTimeCommand(calendar: Calendar): ByteArray {
    // Year is stored as an offset from 2000 in the top 7 bits of ymd, so years 2000 to 2127 fit.
    val y = calendar.get(Calendar.YEAR) - 2000
    val m = calendar.get(Calendar.MONTH) + 1
    val d = calendar.get(Calendar.DAY_OF_MONTH)
    val h = calendar.get(Calendar.HOUR_OF_DAY)
    val min = calendar.get(Calendar.MINUTE)
    val s = calendar.get(Calendar.SECOND)

    // Packs year<<9, month<<5, day into 16 bits; 2024-03-15 gives (24<<9)+(3<<5)+15 = 12399.
    val ymd = (y shl 9) + (m shl 5) + d
    // Seconds are not sent; hour goes in the high byte and minute in the low byte.
    val hms = (h shl 8) + min

    return createCMD(
      0x33.toByte(),
      ArrayUtils.concatByteArrays(
        ByteBuffer.allocate(4)
          .order(ByteOrder.LITTLE_ENDIAN)
          .putInt(ymd)
          .array()
          .copyOfRange(0, 2),
        ByteBuffer.allocate(4)
          .order(ByteOrder.LITTLE_ENDIAN)
          .putInt(hms)
          .array()
          .copyOfRange(0, 2))
    )
  }

  /** Build turn off command */
  fun turnOffCommand() = createCMD(0x50.toByte(), byteArrayOf(0, 0, 0, 0))

  /** Query the number of stored records on the device */
  fun readNumberOfStorageCommand() = createCMD(0x2B.toByte(), byteArrayOf(0, 0, 0, 0))

  /**
   * Read the timestamp of a specific measurement record by index.
   * @param index Record index
   */
  fun readTimeOfRecordCommand(index: Int): ByteArray {
    // Index is sent as two little-endian bytes, so only the low 16 bits of index are used.
    return createCMD(
      0x25.toByte(),
      ByteBuffer.allocate(4)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putInt(index)
        .array()
        .copyOfRange(0, 2)
        .let { byteArrayOf(it[0], it[1], 0, 0) }
    )
  }

  /**
   * Read the temperature value of a specific measurement record by index.
   * @param index Record index
   */
  fun readValueOfRecordCommand(index: Int): ByteArray {
    return createCMD(
      0x26.toByte(),
      ByteBuffer.allocate(4)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putInt(index)
        .array()
        .copyOfRange(0, 2)
        .let { byteArrayOf(it[0], it[1], 0, 0) }
    )
  }

  /**
   * Frames are 8 bytes: 0x51, type, four data bytes, 0xA3, then a checksum; data must hold at
   * least four bytes.
   */
  private fun createCMD(type: Byte, data: ByteArray): ByteArray {
    val c = ByteArray(8)
    c[0] = 0x51.toByte()
    c[1] = type
    c[2] = data[0]
    c[3] = data[1]
    c[4] = data[2]
    c[5] = data[3]
    c[6] = 0xA3.toByte()
    c[7] = 0x00

    // Checksum is the low byte of the sum of bytes 0 to 6, read as signed values; masking with
    // 0xFF gives the same byte as an unsigned sum.
    var crc = 0
    for (i in 0..6) {
      crc += c[i].toInt()
    }
    c[7] = (crc and 0xFF).toByte()

    return c
  }
}
