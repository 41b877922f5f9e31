/*
 * Callbacks the video widget uses; the question passed in may be null.
 */
package com.obvero.rpm.widgets.survey

import com.obvero.jssurvey.model.response.JsQuestion

/**
 * Hears when the video widget starts and finishes showing a question's content; userForceToEnd
 * is true when the user skipped to its end.
 */
interface ContentViewListener {
    fun onShowContentStartedListener(question: JsQuestion?, mode: UIVideoMode)

    /**
     * Implementers cannot change this default; callers that omit the flag pass false.
     */
    fun onShowContentCompletedListener(question: JsQuestion?, mode: UIVideoMode, userForceToEnd: Boolean = false)
}
