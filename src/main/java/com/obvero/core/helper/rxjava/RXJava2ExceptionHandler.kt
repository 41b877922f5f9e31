/*
 * Installs a global RxJava handler for errors that reach no subscriber. config drops BLE, I/O and
 * interruption errors and hands NullPointerException, IllegalArgumentException and
 * IllegalStateException to the current thread's uncaught-exception handler. Anything else is only
 * logged. configDebug drops only BLE errors and rethrows all others. Only the last call to either
 * one stays installed.
 */
package com.obvero.core.helper.rxjava

import com.polidea.rxandroidble3.exceptions.BleException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import timber.log.Timber
import java.io.IOException

object RXJava2ExceptionHandler {
    fun config() {
        // Handles errors that RxJava could not deliver to a subscriber
        RxJavaPlugins.setErrorHandler { throwable ->
            var e = throwable
            if (e is UndeliverableException && e.cause is BleException) {
                return@setErrorHandler
            }
            if (e is UndeliverableException) {
                // Unwraps the wrapper so the checks below test the real cause.
                e = e.cause!!
            }
            if (e is IOException) {
                return@setErrorHandler
            }
            if (e is InterruptedException) {
                return@setErrorHandler
            }
            // These go to the thread's handler as if they had been thrown uncaught.
            if (e is NullPointerException || e is IllegalArgumentException) {
                Thread.currentThread().uncaughtExceptionHandler
                    .uncaughtException(Thread.currentThread(), e)
                return@setErrorHandler
            }
            if (e is IllegalStateException) {
                Thread.currentThread().uncaughtExceptionHandler
                    .uncaughtException(Thread.currentThread(), e)
                return@setErrorHandler
            }
            Timber.w("Undeliverable exception received, not sure what to do msg=%s", e.message)
        }
    }

    fun configDebug() {
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException && e.cause is BleException) {
                return@setErrorHandler
            }
            // Rethrown as Error, so every other undeliverable error escapes the handler.
            throw Error(e)
        }
    }
}
