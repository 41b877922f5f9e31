/*
 * Startup initializer that switches Crashlytics collection on and then logs under the shared
 * initializer tag. No other initializer has to run before it.
 */
package com.obvero.rpm.initializer

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class FirebaseInitializer: Initializer<Unit> {

    override fun create(context: Context) {

        // Enable Crashlytics
        FirebaseCrashlytics
            .getInstance()
            .apply {
                // Overrides any collection setting from the manifest.
                setCrashlyticsCollectionEnabled(true)
            }

        Timber.tag(KumoInitializer.INITIALIZER_TAG).d("Firebase is initialized.")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
