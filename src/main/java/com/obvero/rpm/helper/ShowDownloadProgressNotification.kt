/*
 * Refreshes the total download progress notification on every value it receives, ignoring the
 * value itself.
 */
package com.obvero.rpm.helper

import io.reactivex.rxjava3.functions.Consumer

class ShowDownloadProgressNotification(val control: DMPVersionControl) : Consumer<Any> {
    override fun accept(it: Any) {
        control.showTotalNotificationAboutDownloadProgress()
    }

}
