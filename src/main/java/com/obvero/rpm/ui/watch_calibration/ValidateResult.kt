/*
 * Outcomes of a blood pressure check: passed, awaiting input, or failed.
 */
package com.obvero.rpm.ui.watch_calibration

sealed class ValidateResult {
    object Success : ValidateResult()
    object WaitInput : ValidateResult()
    data class Error(val errorMsg: String) : ValidateResult()
}
