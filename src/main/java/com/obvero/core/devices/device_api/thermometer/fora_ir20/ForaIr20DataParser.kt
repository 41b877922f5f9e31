/*
 * Decodes the Fora IR20 thermometer's raw byte replies into values and small result objects, and
 * keeps no state between calls. parse2A1C walks a measurement frame that starts with a flags byte
 * and builds a ForaThermoResponse from it. The other three parsers read the replies to the
 * record-count (0x2B), record-time (0x25) and record-value (0x26) commands. parse25Cmd unpacks the
 * same year/month/day bit layout that ForaIr20Command.dateTimeCommand packs.
 */
package com.obvero.core.devices.device_api.thermometer.fora_ir20

import com.obvero.core.devices.device_api.core.DataBuffer
import com.obvero.core.helper.Helper
import com.obvero.core.helper.StringHelper

import java.util.Calendar
import java.util.Locale

import timber.log.Timber

object ForaIr20DataParser {

  fun parse2A1C(bytes: ByteArray): ForaThermoResponse {
    val buffer = DataBuffer(bytes)

    val length = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 0)
    // The binary string has no leading zeros, so a flags value of 0 or 1 gives one digit and only
    // the unit/temperature branch runs; the timestamp then stays the current time and measureType
    // stays unknown.
    val bStr = Integer.toBinaryString(length)

    var temp = 0F
    var isFahrenheit = true
    var timestamp = System.currentTimeMillis()
    var measureType = "unknown"
    run {
      var pos = 0
      // Digits are taken from the rightmost, so n == length is bit 0, length-1 is bit 1 and
      // length-2 is bit 2; higher bits are ignored. With flags 0x06 ("110") the reading is
      // Celsius, the float is at bytes 1-4, the timestamp at bytes 5-11 and the type index at byte
      // 12.
      for (n in bStr.length downTo 1) {
        val tag = bStr.substring(n - 1, n)
        if (n == bStr.length) {
          if (tag == "0") {
            Timber.d("celsius")
            isFahrenheit = false
          } else {
            Timber.d("fahrenheit")
            isFahrenheit = true
          }

          // The prefix ++pos skips the flags byte, so the float starts at offset 1; pos then moves
          // past its four bytes.
          temp = buffer.getFloatValue(DataBuffer.FORMAT_FLOAT, ++pos)
          pos += 4
        } else if (n == bStr.length - 1) {
          if (tag == "1") {
            val y = buffer.getIntValue(DataBuffer.FORMAT_UINT16, pos)
            Timber.d("Y: %04d", y)

            val m = buffer.getIntValue(DataBuffer.FORMAT_UINT8, pos + 2)
            Timber.d("M : %02d", m)

            val d = buffer.getIntValue(DataBuffer.FORMAT_UINT8, pos + 3)
            Timber.d("D : %02d", d)

            val h = buffer.getIntValue(DataBuffer.FORMAT_UINT8, pos + 4)
            Timber.d("H: %02d", h)

            val mi = buffer.getIntValue(DataBuffer.FORMAT_UINT8, pos + 5)
            Timber.d("M : %02d", mi)

            val s = buffer.getIntValue(DataBuffer.FORMAT_UINT8, pos + 6)
            Timber.d("S : %02d", s)

            pos += 7

            val date = Calendar.getInstance()
            // The frame's month is 1-based while Calendar's is 0-based.
            date.set(y, m - 1, d, h, mi, s)

            timestamp = date.timeInMillis
          } else {
            val date = Calendar.getInstance(Locale.getDefault())
            timestamp = date.timeInMillis
          }
        } else if (n == bStr.length - 2) {
          val measureTypeIndex = buffer.getIntValue(DataBuffer.FORMAT_UINT8, pos)
          Timber.d("measureTypeIndex: $measureTypeIndex")
          pos += 1

          // An index outside the list leaves measureType as unknown.
          if (measureTypeIndex >= 0 && measureTypeIndex < ForaThermoResponse.MEASURE_TYPES.size) {
            measureType = ForaThermoResponse.MEASURE_TYPES[measureTypeIndex]
          }
        }
      }
    }

    return ForaThermoResponse(temp, isFahrenheit, timestamp, measureType)
  }

  /**
   * Parse 0x2B cmd result about stored number of results (counts)
   */
  fun parse2bCmd(bytes: ByteArray): Int {
    // The count is little-endian in bytes 2-3, so 0x0A then 0x01 gives 0x010A = 266.
    val countBytes = bytes.copyOfRange(2, 4)
    var count = 0
    for (index in countBytes.indices) {
      count = count or (Helper.unsigned(countBytes[index]) shl (index * 8))
    }
    return count
  }

  /**
   * Parse 0x25 cmd result into the record's time context
   */
  fun parse25Cmd(bytes: ByteArray): TimeContext {
    val head = bytes.copyOfRange(2, 4)

    // Hex text of the high byte followed by the low byte, parsed as base 16, rebuilds the 16-bit
    // value: bits 9 and up are years after 2000, bits 5-8 are the 1-based month and bits 0-4 are
    // the day.
    val tmp = StringHelper.byteToString(head[1]) + StringHelper.byteToString(head[0])

    // year, month, day
    val l = tmp.toLong(16)
    val y = ((l shr 9) + 2000L).toInt()
    val m = ((l shr 5) and 0xf).toInt() - 1
    val d = (l and 0x1f).toInt()

    val body = bytes.copyOfRange(4, 6)
    // hour, min
    val hourMin = body[1]
    // The hour is the low 5 bits of byte 5 and the minute is the low 6 bits of byte 4; seconds and
    // milliseconds are set to 0.
    val hourInt = (hourMin.toInt() and 0x1f).toByte()
    val min = body[0] // minute
    val minInt = (min.toInt() and 0x3f).toByte()
    val second = 0
    val date = Calendar.getInstance()
    date.set(y, m, d, hourInt.toInt(), minInt.toInt(), second)
    date[Calendar.MILLISECOND] = 0

    val timestamp = date.timeInMillis

    // 摄氏/华氏
    val isFahrenheit = (hourMin.toInt() and (0x7f.inv())).toByte().toInt() != 0
    // Fahrenheit is the top bit of byte 5. The type index joins bit 5 of byte 5 (index bit 0) with
    // bits 6-7 of byte 4 (index bits 1-2): byte 5 = 0x20 with byte 4 holding 0x40 gives (0x20 +
    // 0x40) shr 5 = 3, which is armpit.
    val type = TimeContext.MEASURE_TYPES[((hourMin.toInt() and 0x20) + (min.toInt() and 0xC0)) shr 5]

    return TimeContext(isFahrenheit, timestamp, type)
  }

  /**
   * Parse 0x26 cmd result into object and ambient temperature
   */
  fun parse26Cmd(bytes: ByteArray): TemperatureContext {
    val measured = bytes.copyOfRange(2, 4)
    val ambient = bytes.copyOfRange(4, 6)

    var body = 0
    var room = 0
    for (i in measured.indices) {
      body = body or (Helper.unsigned(measured[i]) shl (i * 8))
    }

    for (i in ambient.indices) {
      room = room or (Helper.unsigned(ambient[i]) shl (i * 8))
    }

    // Each value is a little-endian unsigned count of tenths of a degree, so 0x71 then 0x01 gives
    // 369, which is 36.9.
    return TemperatureContext(body * 0.1f, room * 0.1f)
  }

  data class TimeContext(
    var isFahrenheit: Boolean = true,
    var timestamp: Long = System.currentTimeMillis(),
    var measureType: String = "unknown"
  ) {
    companion object {
      /**
       * Indexed by the 3-bit type field in parse25Cmd; this list is separate from
       * ForaThermoResponse.MEASURE_TYPES, which parse2A1C uses.
       */
      val MEASURE_TYPES = listOf<String>(
        "Ear", "Forehead", "rectal", "armpit", "object surface", "room"
      )
    }
  }

  data class TemperatureContext(
    var objectTemp: Float = 0f, var ambientTemp: Float = 0f
  )
}
