/*
 * Callback carrying a question for which a change is requested.
 */
package com.obvero.rpm.widgets.survey.callback

import com.obvero.jssurvey.model.response.JsQuestion

interface OnReviewAnswerWidgetChanged {
    fun requestChanged(element: JsQuestion)
}
