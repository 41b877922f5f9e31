/*
 * Holds one step count over a time span; endTime defaults to the creation time, and fromStep takes
 * its start from atStartOfDayMillis.
 */
package com.obvero.core.devices.device_api.pedometer

import com.obvero.core.helper.atStartOfDayMillis

data class StepResponse(val stepCount : Int, val startTime : Long, val endTime :Long = System.currentTimeMillis()){
    companion object{
        fun fromStep(stepCount : Int) : StepResponse {
            return StepResponse(stepCount, atStartOfDayMillis())
        }
    }
}
