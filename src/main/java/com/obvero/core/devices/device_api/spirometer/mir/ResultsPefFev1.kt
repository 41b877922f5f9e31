/*
 * Builds one spirometer measurement from MIR Spirobank packets. Each call to updateFromBytes
 * updates the end time and sets type to TRANSIENT for flow packets or RESULT for a 209 result
 * packet. toResult then copies the gathered values into a SpirometerData.
 */
package com.obvero.core.devices.device_api.spirometer.mir

import com.obvero.core.devices.device_api.spirometer.MeasureDataType
import com.obvero.core.devices.device_api.spirometer.SpirometerData
import com.obvero.core.helper.Helper

data class ResultsPefFev1(
    val from: Long,
    var to: Long = System.currentTimeMillis(),
    var type: MeasureDataType = MeasureDataType.WAITING,
    var pef_cLs: Double? = null,
    var fev1_cL: Double? =
        null,
    var qualityCode: Int? = null,
    private var eVol_mL: Int? = null,
    var pefTime_msec: Int? = null,
    var flow: Int? = null
){
    fun updateFromBytes(packet: ByteArray?) {
        packet?.let {
            // A packet failing the checksum is dropped before any field changes, so `to` keeps its
            // earlier value.
            if (!MIRSpirobankDataParser.checkSumValid(it)) return
            val unsigned = Helper.unsigned(it[1]);
            // Any valid packet moves the end time, even one whose code matches no branch.
            to = System.currentTimeMillis()
            when (unsigned) {
                // If byte 2 or 3 is 255, flow and type stay unchanged.
                9, 11, 24 ->
                    if (Helper.unsigned(it[2]) != 255 && Helper.unsigned(it[3]) != 255) {
                        // Byte 4 gives the count of sample bytes, which start at index 5 and are
                        // read in pairs.
                        val flowLength = Helper.unsigned(it[4])
                        var i = 5
                        while ( i in 5 until flowLength + 5){
                            var value =  MIRSpirobankDataParser.decodeValue(it, i)
                            // samples are signed 16-bit values
                            if (value >= 32768) value -= 65536;
                            // Each sample overwrites the one before, so only the packet's last
                            // sample remains.
                            flow = value;
                            i += 2;
                        }
                        type = MeasureDataType.TRANSIENT
                    }

                209 ->{
                    val qualityCode_1 =  MIRSpirobankDataParser.decodeValue(it, 5)
                    val fev1_cL_1 =  MIRSpirobankDataParser.decodeValue(it, 9)
                    val pef_cLs_1 =  MIRSpirobankDataParser.decodeValue(it, 7)
                    val eVol_mL_1 =  MIRSpirobankDataParser.decodeValue(it, 11)
                    val pefTime_msec_1 =  MIRSpirobankDataParser.decodeValue(it, 13)
                    // Raw values are divided by 100, so a raw 350 becomes 3.5.
                    fev1_cL = fev1_cL_1 / 100.0;
                    pef_cLs = pef_cLs_1 / 100.0;
                    qualityCode = qualityCode_1;
                    eVol_mL = eVol_mL_1;
                    pefTime_msec = pefTime_msec_1;
                    type = MeasureDataType.RESULT
                }
            }
        }
    }

    fun toResult(): SpirometerData{
        val measureData: SpirometerData =  SpirometerData(from, to, type);
        // Only non-null values are copied; qualityCode, eVol_mL and pefTime_msec are not passed
        // on.
        if(fev1_cL != null) {
            measureData.fev1 = fev1_cL!!;
        }
        if(pef_cLs != null) {
            measureData.pef = pef_cLs!!;
        }
        if(flow != null) {
            measureData.flow = flow;
        }
        return measureData;
    }
}
