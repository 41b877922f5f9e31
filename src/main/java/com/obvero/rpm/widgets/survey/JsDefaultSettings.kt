/*
 * Default title visibility and alert-color flags that the survey widgets fall back to.
 */
package com.obvero.rpm.widgets.survey

internal object JsDefaultSettings {
    internal const val IS_SHOW_QUESTION_TITLE = true
    internal const val IS_ALERT_COLOR = false
}
