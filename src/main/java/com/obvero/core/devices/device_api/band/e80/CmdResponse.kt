package com.obvero.core.devices.device_api.band.e80

/**
 * Being a data class holding a ByteArray, equality compares data by reference, not by
 * content.
 */
data class CmdResponse(val type: Int, val subType: Int, val crc16: Int, val data: ByteArray,
                       val dataLength: Int)
