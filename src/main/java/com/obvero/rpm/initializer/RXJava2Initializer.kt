/*
 * Startup initializer that calls RXJava2ExceptionHandler.config with no arguments, then logs under
 * the shared tag. It has no dependencies.
 */
package com.obvero.rpm.initializer

import android.content.Context
import androidx.startup.Initializer
import com.obvero.core.helper.rxjava.RXJava2ExceptionHandler
import timber.log.Timber

class RXJava2Initializer: Initializer<Unit> {

    override fun create(context: Context) {

        RXJava2ExceptionHandler.config()

        Timber.tag(KumoInitializer.INITIALIZER_TAG).d("RxJava2 is initialized.")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
