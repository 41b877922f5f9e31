package com.obvero.core.devices.device_api.band.e80

/**
 * Being a data class holding a ByteArray, equality compares dataValue by reference, not by
 * content.
 */
data class CmdResponse(val cmdType: Int, val cmdKey: Int, val crc16: Int, val dataValue: ByteArray,
                       val dataLen: Int)
