/*
 * Receives MeasureButtonWidget clicks: start from start or restart, close from close or next.
 */
package com.obvero.rpm.widgets

interface MeasureButtonListener {
    fun start()

    fun stop()

    fun close()
}
