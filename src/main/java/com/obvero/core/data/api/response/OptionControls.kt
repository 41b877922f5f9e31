/*
 * Gson-mapped reminder settings: an enabled flag and an interval in milliseconds, convertible to
 * whole minutes.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OptionControls(@SerializedName("isEnabled")
                          @Expose
                          val isEnabled: Boolean,
                          @SerializedName("reminderInterval")
                          @Expose
                          val reminderInterval: Long) {
    fun getReminderIntervalInMin(): Long {
       // Integer division truncates: 150000 ms gives 2, not 2.5.
       return reminderInterval / (1000*60)
    }
}
