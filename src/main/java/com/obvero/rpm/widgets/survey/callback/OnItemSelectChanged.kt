/*
 * Lambda-compatible callback receiving the single currently selected response.
 */
package com.obvero.rpm.widgets.survey.callback

import com.obvero.jssurvey.model.response.JsResponse

fun interface OnItemSelectChanged {
    fun dataChanged(currentSelected: JsResponse)
}
