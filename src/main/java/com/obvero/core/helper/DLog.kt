/*
 * Wraps Timber logging with a per-call tag, and adds c-suffixed variants that also write each
 * entry to the Corn log store. Helpers read, clear and list that store; getDeviceLogs flushes Corn
 * before reading and clears only after a successful read.
 */
package com.obvero.core.helper

import android.content.Context
import io.reactivex.rxjava3.core.Single
import net.rakjarz.corn.Corn
import net.rakjarz.corn.Level
import timber.log.Timber
import java.io.File

object DLog {

    fun init(context: Context) {
        Corn.initialize(context)
    }

    fun cleanup(){
        Corn.cleanup()
    }

    /**
     * Timber.tag applies only to the next log call, so tagging and logging stay in one expression;
     * a null tr logs the message alone.
     */
    fun v(tag: String, message: String, tr: Throwable? = null) {
        Timber.tag(tag).v(tr, message)
    }

    fun i(tag: String, message: String, tr: Throwable? = null) {
        Timber.tag(tag).i(tr, message)
    }

    fun d(tag: String, message: String, tr: Throwable? = null) {
        Timber.tag(tag).d(tr, message)
    }

    fun w(tag: String, message: String, tr: Throwable? = null) {
        Timber.tag(tag).w(tr, message)
    }

    fun e(tag: String, message: String, tr: Throwable? = null) {
        Timber.tag(tag).e(tr, message)
    }

    // the following variants also write the entry to the Corn log store.

    fun vc(tag: String, message: String, tr: Throwable? = null) {
        v(tag, message, tr)
        Corn.log(Level.VERBOSE, tag, message, tr)
    }

    fun ic(tag: String, message: String, tr: Throwable? = null) {
        i(tag, message, tr)
        Corn.log(Level.INFO, tag, message, tr)
    }

    fun dc(tag: String, message: String, tr: Throwable? = null) {
        d(tag, message, tr)
        Corn.log(Level.DEBUG, tag, message, tr)
    }

    fun wc(tag: String, message: String, tr: Throwable? = null) {
        w(tag, message, tr)
        Corn.log(Level.WARN, tag, message, tr)
    }

    fun ec(tag: String, message: String, tr: Throwable? = null) {
        e(tag, message, tr)
        Corn.log(Level.ERROR, tag, message, tr)
    }

    fun getDeviceLogs(delete:Boolean):Single<List<String>>{
        return Single.create<List<String>> { et ->
            try {
                // Reading happens inside the flush callback so that buffered entries are included.
                // The inner try catches failures there because the callback may run after the
                // outer try has returned.
                Corn.flush {
                    try {
                        val result = Corn.getLogsAsStringList(0,500)
                        // Clearing comes after the read, so if reading throws, the stored logs are
                        // kept.
                        if(delete) Corn.clear()
                        et.onSuccess(result)
                    } catch (e: Exception) {
                        et.onError(e)
                    }
                }
            } catch (e: Exception) {
                et.onError(e)
            }
        }
    }

    fun deleteLogs() {
        Corn.clear()
    }

    fun logFiles(): List<File> {
        return Corn.collectReports()
    }

}
