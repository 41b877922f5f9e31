/*
 * Callback receiving a toggled BaseItem together with its vIndex value.
 */
package com.obvero.rpm.ui.logbook.view.local

interface HealthLogDetailListener {
    fun onToggleItem(item: BaseItem, vIndex: Int)
}
