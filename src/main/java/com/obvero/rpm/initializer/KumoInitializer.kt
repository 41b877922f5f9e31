/*
 * Root App Startup initializer. Its own create only logs, but listing the five other initializers
 * as dependencies makes App Startup run each of them first.
 */
package com.obvero.rpm.initializer

import android.content.Context
import androidx.startup.Initializer
import timber.log.Timber

class KumoInitializer: Initializer<Unit> {

    override fun create(context: Context) {
        Timber.tag(INITIALIZER_TAG).d("ObveRo app is initialized")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            FirebaseInitializer::class.java,
            TimberInitializer::class.java,
            RXJava2Initializer::class.java,
            NotificationServiceInitializer::class.java,
            ToastyInitializer::class.java,
        )
    }

    companion object {
        /**
         * Shared Timber tag that every initializer here logs under.
         */
        const val INITIALIZER_TAG = "Initializer"
    }
}
