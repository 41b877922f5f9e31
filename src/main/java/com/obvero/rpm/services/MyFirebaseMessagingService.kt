package com.obvero.rpm.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * A data payload only triggers scheduleJob, whose body is empty; a notification payload is
     * only logged.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.tag(TAG).i("From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Timber.tag(TAG).i("Message data payload: ${remoteMessage.data}")
            scheduleJob()
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Timber.tag(TAG).i("Message Notification Body: ${it.body}")
        }
    }

    override fun onNewToken(token: String) {
        // The token itself is not logged.
        Timber.tag(TAG).i("Refreshed token received")
    }

    fun scheduleJob() {
    }

    fun handleNow() {

    }

    companion object {
        const val TAG = "MyFCMService"
    }
}
