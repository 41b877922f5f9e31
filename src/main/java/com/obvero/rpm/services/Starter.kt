/*
 * Broadcast receiver for system events. After a boot or an app update it starts the foreground
 * service and restarts the workers. After a clock or time-zone change it prepares DMP reminders
 * for the current user if needed. restartServices stops and then starts the same service.
 */
package com.obvero.rpm.services

import android.content.Context
import android.content.Intent
import com.obvero.core.helper.LocaleHelper
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.helper.DMPRemoteNotificationControl
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.worker.WorkerUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class Starter @Inject constructor(): Hilt_Starter() {
    @Inject lateinit var dmpUserRepository: DmpUserRepository
    @Inject lateinit var localReminderRepo: LocalReminderRepository
    @Inject lateinit var userAuth: UserAuth

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive must run first so the injected fields are set before they are used.
        super.onReceive(context, intent)
        Timber.i("Starter onReceive - %s", intent.action)

        when(intent.action) {
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED -> {
                startForegroundServices(context)
                WorkerUtils.startAllWorkerWhenDeviceRestart(context)
            }
            // Clock changes and time-zone changes take the same path.
            Intent.ACTION_TIME_CHANGED -> {
                setupDmpNotificationWhenTimeChanged(context)
            }
            Intent.ACTION_TIMEZONE_CHANGED -> {
                setupDmpNotificationWhenTimeChanged(context)
            }
        }
    }

    private fun setupDmpNotificationWhenTimeChanged(context: Context) {
        LocaleHelper.getCurrentLangCode()
        // The call runs on the io scheduler. Its result and any error are both discarded, so a
        // failed reminder setup leaves no trace.
        DMPRemoteNotificationControl.prepareDmpReminderIfNeed(context,
            dmpUserRepository,
            localReminderRepo, userAuth.userId(), false)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {
                // errors are ignored
            })
    }

    fun restartServices(context: Context) {
        Timber.i("RestartPodsService")
        stopForegroundServices(context)
        // Waits 500 ms between stop and start. An interruption skips the rest of the wait.
        try {
            Thread.sleep(500)
        } catch (ignored: Throwable) {
            // ignore
        }
        startForegroundServices(context)
    }

    private fun startForegroundServices(context: Context) {
        KumoService.start(context)
    }

    private fun stopForegroundServices(context: Context) {
        KumoService.stop(context)
    }
}
