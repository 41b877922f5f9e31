/*
 * Holds one ECG result in mutable fields with zero, empty-array or null defaults, so it can be
 * built empty and filled in.
 */
package com.obvero.core.devices.device_api.holter.spovan

/**
 * The timeBean field stays null until assigned, so readers must check it.
 */
data class EcgResult(
    var aveHeart: Int = 0,
    var aveHrv: Int = 0,
    var aveQT: Int = 0,
    var aveResRate: Int = 0,
    var drawfrequency: Int = 0,
    var duration: Int = 0,
    var filterSignals: IntArray = intArrayOf(),
    var frequency: Int = 0,
    var leadSign: Int = 0,
    var maxPower: Array<String> = arrayOf(),
    var originSign: IntArray = intArrayOf(),
    var progress: Int = 0,
    var result8: IntArray = intArrayOf(),
    var state: Int = 0,
    var timeBean: TimeBean? = null,
    var type: Int = 0
)
