/*
 * Receives the ItemVitalSignView for either a measure or manual action.
 */
package com.obvero.rpm.ui.dmp.video.widget

interface JsMeasureWidgetListener {
    fun doMeasure(item: ItemVitalSignView)
    fun doManual(item: ItemVitalSignView)
}
