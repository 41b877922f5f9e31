/*
 * Counts rapid taps toward unlocking developer mode, using a timed cache entry held in the
 * companion object and therefore shared by every instance. It also keeps a boolean preference that
 * enableRequestNewPassword sets, skipRequestedNewPassword clears and isRequestedNewPassword reads,
 * with false as the default.
 */
package com.obvero.rpm.ui.profile

import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.TimedCacheAdvance
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DevModeService@Inject constructor(private var sharedPrefs: SharedPrefs){
    companion object {
        private const val DEV_KEY = "_dev_mode"
        private val timeCached = TimedCacheAdvance.instanceTimeCached
        private const val DURATION_DEV: Long = 200
        private const val MAX_DEV_COUNT = 8
    }

    fun enableRequestNewPassword (){
        sharedPrefs.put("_request_new_password_by_dev2", true)
    }

    // Counts taps; each tap must follow the previous one within DURATION_DEV ms
    fun countDevMode(): Boolean{
        val count = if(!timeCached.isExpired(DEV_KEY))
            timeCached.get(DEV_KEY)?:"0"
        else
            "0"

        val nextCount = count.toInt() + 1

        // Each tap stores the count again with a fresh 200 ms lifetime. For example, the eighth
        // tap in an unbroken run gives 8 >= 8 and returns true, and any further taps in the same
        // run also return true.
        timeCached.put(DEV_KEY, nextCount.toString(), DURATION_DEV, TimeUnit.MILLISECONDS)
        return nextCount >= MAX_DEV_COUNT
    }

    fun isRequestedNewPassword() : Boolean{
        return sharedPrefs.getBoolean("_request_new_password_by_dev2", false)
    }

    fun skipRequestedNewPassword(){
        sharedPrefs.put("_request_new_password_by_dev2", false)
    }

}
