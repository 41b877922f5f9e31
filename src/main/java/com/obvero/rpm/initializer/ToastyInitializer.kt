/*
 * Startup initializer that sets the app-wide Toasty configuration, with queueing enabled, then
 * logs under the shared tag.
 */
package com.obvero.rpm.initializer

import android.content.Context
import androidx.startup.Initializer
import es.dmoral.toasty.Toasty
import timber.log.Timber

class ToastyInitializer: Initializer<Unit> {

    override fun create(context: Context) {

        /// config default
        Toasty.Config
            .getInstance()
            .allowQueue(true)
            .apply()

        Timber.tag(KumoInitializer.INITIALIZER_TAG).d("Toasty is initialized.")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
