/*
 * Startup initializer that hands the context to AppNotificationService.config and then logs. No
 * other initializer has to run before it.
 */
package com.obvero.rpm.initializer

import android.content.Context
import androidx.startup.Initializer
import com.obvero.rpm.services.AppNotificationService
import timber.log.Timber

class NotificationServiceInitializer: Initializer<Unit> {

    override fun create(context: Context) {

        AppNotificationService.config(context)

        Timber.tag(KumoInitializer.INITIALIZER_TAG).d("Notification is initialized.")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
