/*
 * Holds one spirometer reading over a from-to span. Its type defaults to WAITING, and every
 * measured value starts as null until it is set.
 */
package com.obvero.core.devices.device_api.spirometer

data class SpirometerData(
    val from:Long,
    val to:Long,
    val type: MeasureDataType = MeasureDataType.WAITING,
    var fvc:Double? = null,
    var fev1:Double? = null,
    var fev6:Double? = null,
    var fef2575:Double? = null,
    var pef:Double? = null,
    var flow:Int? = null,
){
    companion object{
        const val INVALID_VALUE = 0.0
    }

}
