/*
 * Callback with one method, onFinish, whose implementations may throw IOException.
 */
package com.obvero.rpm.widgets

import java.io.IOException

interface ProgressListener {
    @Throws(IOException::class)
    fun onFinish()
}
