/*
 * Callback run when the indicator's slide animation reaches its target width.
 */
package com.obvero.rpm.ui.custom

fun interface FinishIndicatorAnimation {
    fun onFinish()
}
