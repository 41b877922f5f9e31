/*
 * Lambda-compatible callback receiving all selected responses plus the one just changed.
 */
package com.obvero.rpm.widgets.survey.callback

import com.obvero.jssurvey.model.response.JsResponse

fun interface OnItemsSelectChanged {
    fun dataChanged(currentSelected: ArrayList<JsResponse>, newItemChanged: JsResponse)
}
