/*
 * Mutable record pairing a Date that defaults to the current time with a time string and three
 * integer fields that default to zero.
 */
package com.obvero.core.devices.device_api.holter.bean

import java.util.Date

data class EcgBean(
    var date: Date = Date(),
    var timeString: String = "", var way: Int = 0, var face: Int = 0, var voice: Int = 0
) {

}
