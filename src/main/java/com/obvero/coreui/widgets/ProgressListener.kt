/*
 * Declares one callback, onFinish, which takes no arguments and returns nothing.
 */
package com.obvero.coreui.widgets

interface ProgressListener {
    fun onFinish()
}
