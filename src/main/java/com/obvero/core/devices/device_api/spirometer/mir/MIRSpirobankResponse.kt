/*
 * Accumulates incoming spirometer frames into one mutable record and converts it into
 * SpirometerData. updateFromBytes ignores null or checksum-failing frames, then branches on byte
 * 1. A 0x09 frame stores its last signed flow sample and marks the record transient, and a 0xd1
 * frame fills the final measures and marks it a result. toResult copies only the non-null fields
 * and leaves the other properties untouched.
 */
package com.obvero.core.devices.device_api.spirometer.mir

import com.obvero.core.devices.device_api.spirometer.MeasureDataType
import com.obvero.core.devices.device_api.spirometer.SpirometerData
import com.obvero.core.helper.Helper.unsigned

data class MIRSpirobankResponse(
    val from: Long,
    var to: Long = System.currentTimeMillis(),
    var type: MeasureDataType = MeasureDataType.WAITING,


    var fvc: Double? = null,
    var fev1: Double? = null,
    var fev6: Double? = null,
    var fef2575: Double? = null,

    var fev1ByFvc: Double? = null,
    var pef: Double? = null,
    var flow: Int? = null,
) {

    fun updateFromBytes(newdata: ByteArray?) {
        newdata?:return
        if(!checkSumValid(newdata)) return
        val command = unsigned(newdata[1])
        // The timestamp advances for every checksum-valid frame, even one whose command matches
        // neither branch.
        to = System.currentTimeMillis()
        when (command) {
            0x09 -> { ///FVC
                // A frame with 0xff in byte 2 or 3 is dropped, but only after the timestamp
                // update.
                if(unsigned(newdata[2])==0xff ||unsigned(newdata[3])==0xff)return
                val size = unsigned(newdata[4])
                var i = 5

                // Byte 4 gives the sample byte count; the newdata.size bound stops an oversized
                // count from reading past the frame.
                while (i < 5 + size && i + 1 < newdata.size) {
                    var flow = unsigned(newdata[i]) * 256 + unsigned(newdata[i + 1])
                    // Two's-complement conversion: 0xFFFE gives 65534 - 65536 = -2.
                    if (flow >= (1 shl 15)) { //negative case
                        flow -= 1 shl 16
                    }
                    // Each sample overwrites the last, so only the final one in the frame is kept.
                    this.flow = flow
                    i += 2
                }
                type = MeasureDataType.TRANSIENT
            }

            0xd1 -> { //FVC the other PEF FEV1
                val data = MIRSpirobankDataParser.parseFinish(newdata)
                pef = data[0]
                fev1 = data[1]
                fef2575 = data[3]
                fev6 = data[4]
                type = MeasureDataType.RESULT
            }
        }
    }

    private fun checkSumValid(data: ByteArray): Boolean {
        if (data.size < 18) return false
        var checksum = 0x00

        for (i in 0..16) {
            checksum += unsigned(data[i])
        }
        return (checksum % 256).toByte() == data[17]
    }


    fun toResult() =
        SpirometerData(from, to,type).also {
            fvc?.let { value -> it.fvc = value }
            fev1?.let { value -> it.fev1 = value }
            fev6?.let { value -> it.fev6 = value }
            fef2575?.let { value -> it.fef2575 = value }
            pef?.let { value -> it.pef = value }
            flow?.let { value -> it.flow = value }
        }
}
