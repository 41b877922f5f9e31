/*
 * Callback with three no-argument actions: start, stop and close.
 */
package com.obvero.coreui.widgets

interface MeasureButtonListener {
    fun start()

    fun stop()

    fun close()
}
