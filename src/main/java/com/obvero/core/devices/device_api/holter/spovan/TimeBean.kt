/*
 * Holds a date and time as mutable integer fields, each defaulting to zero.
 */
package com.obvero.core.devices.device_api.holter.spovan

data class TimeBean(
    var day: Int = 0,
    var hour: Int = 0,
    var minute: Int = 0,
    var month: Int = 0,
    var second: Int = 0,
    var weekDay: Int = 0,
    var year: Int = 0
)
