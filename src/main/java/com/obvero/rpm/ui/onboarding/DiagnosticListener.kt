/*
 * Declares two no-argument callbacks, onFinish and onComplete, for implementers.
 */
package com.obvero.rpm.ui.onboarding

interface DiagnosticListener {
    fun onFinish()
    fun onComplete()
}
