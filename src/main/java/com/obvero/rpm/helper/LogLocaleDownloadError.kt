/*
 * A predicate that logs a locale download error together with the key and the profile name, then
 * returns true for every error.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.DLog
import io.reactivex.rxjava3.functions.Predicate

class LogLocaleDownloadError(val key: String, val profile: DmpMediaProfile) :
    Predicate<Throwable> {
    override fun test(it: Throwable): Boolean {
        DLog.wc(
            tag = "DMPVersion",
            message = "downloadLocaleViaProfileIfNeed $key ${profile.profileName} - doOnError",
            tr = it
        )
        return true
    }
}
