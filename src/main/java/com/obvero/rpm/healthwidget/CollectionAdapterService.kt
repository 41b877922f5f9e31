/*
 * Hands each widget collection request a StackRemoteViewsFactory made from the application context
 * and the binding intent.
 */
package com.obvero.rpm.healthwidget

import android.content.Intent
import android.widget.RemoteViewsService

class CollectionAdapterService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return StackRemoteViewsFactory(this.applicationContext, intent)
    }
}
