/*
 * A Timber tree that, for error-priority messages only, sends a formatted line and any throwable
 * to Crashlytics, then always passes the message on to normal DebugTree logging.
 */
package com.obvero.rpm.helper

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashReportingTree : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log(String.format("%s|%s| %s", priority, tag, message))
            t?.let { crashlytics.recordException(it) }
        }
        super.log(priority, tag, message, t)
    }
}
