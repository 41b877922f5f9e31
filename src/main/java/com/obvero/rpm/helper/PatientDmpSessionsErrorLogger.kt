/*
 * Logs errors from getting the patient's current DMP sessions under the DMPVersion tag, without
 * recovering from them.
 */
package com.obvero.rpm.helper

import com.obvero.core.helper.DLog
import io.reactivex.rxjava3.functions.Consumer

object PatientDmpSessionsErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        DLog.ic("DMPVersion", "getPatientDmpCurrentSessions error", it)
    }
}
