/*
 * Start and stop callbacks only, with no close action.
 */
package com.obvero.rpm.widgets

interface MeasureMiniButtonListener {
    fun start()

    fun stop()
}
