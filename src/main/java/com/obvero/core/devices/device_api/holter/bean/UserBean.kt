/*
 * Holds a holter user's profile and derives two display values from it: the birthday as a medium
 * date in the phone's locale, and the drawable for ico.
 */
package com.obvero.core.devices.device_api.holter.bean

import com.obvero.core.R
import java.text.DateFormat
import java.util.Date

/** A user stored on the holter, filled by UserInfo; ico is the device's icon number, 1 to 10. */
data class UserBean(
    var id: String = "",
    var name: String = "",
    var ico: Int = 0,
    var sex: Int = 0,
    var weight: Int = 0,
    var height: Int = 0,
    var birthday: Date = Date(),
) {
    val dobDisplay: String
        get() = DateFormat.getDateInstance(DateFormat.MEDIUM).format(birthday)

    /**
     * E.g. ico 3 gives ICONS[2]; the default 0, or 11, falls back to the first icon.
     */
    val drawableIcon: Int
        get() = ICONS.getOrElse(ico - 1) { ICONS[0] }

    companion object {
        private val ICONS = intArrayOf(
            R.drawable.ico1, R.drawable.ico2, R.drawable.ico3, R.drawable.ico4, R.drawable.ico5,
            R.drawable.ico6, R.drawable.ico7, R.drawable.ico8, R.drawable.ico9, R.drawable.ico10,
        )
    }
}
