/*
 * Turns a JsQuestion into the record sent on submission, copying its id, type and link and
 * building a list of JsAnswerResponse entries from its answers. The question type decides what is
 * collected. Statement questions add nothing. Measure and text-input questions add one entry from
 * the single answer. Every other type adds the single answer and then each answerArray entry.
 * toString renders the whole object as JSON with Gson.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JsSubmitQuestion(
    @SerializedName("id")
    @Expose
    val id: String,
    @SerializedName("type")
    @Expose
    val type: JsQuestionType,
    @SerializedName("link")
    @Expose
    val link: JsLink? = null,
    @SerializedName("responses")
    @Expose
    val responses: MutableList<JsAnswerResponse> = arrayListOf()
) {
    companion object {
        /**
         * Example: a question of a type not listed here, with answer A and answerArray [B, C],
         * gives three responses in the order A, B, C. Any null answer or answerArray adds nothing,
         * so a question with neither produces an empty list.
         */
        fun fromJsQuestion(question: JsQuestion): JsSubmitQuestion {
            val responseList = mutableListOf<JsAnswerResponse>()

            when (question.type) {
                JsQuestionType.STATEMENT -> {
                    // No response needed
                }
                JsQuestionType.MEASURE -> {
                    // When answer is set, data must be non-null, because the !! throws a
                    // NullPointerException otherwise. When answer is null, this branch is skipped
                    // and data is never read.
                    question.answer?.let { ans ->
                        responseList.add(
                            JsAnswerResponse(
                                ans.id,
                                ans.cond,
                                ans.alert,
                                ans.link,
                                question.data!!
                            )
                        )
                    }
                }
                // Uses the same rule as MEASURE: one response from the single answer, with data
                // required to be non-null.
                JsQuestionType.TEXTINPUT -> {
                    question.answer?.let { ans ->
                        responseList.add(
                            JsAnswerResponse(
                                ans.id,
                                ans.cond,
                                ans.alert,
                                ans.link,
                                question.data!!
                            )
                        )
                    }
                }
                else -> {
                    // Other types fall back to an empty data object when none is present
                    question.answer?.let { ans ->
                        val data = question.data ?: UserDataResponse()
                        responseList.add(
                            JsAnswerResponse(
                                ans.id,
                                ans.cond,
                                ans.alert,
                                ans.link,
                                data
                            )
                        )
                    }
                    // Runs after the single answer, so array entries follow it in the list. When
                    // data is null, each entry gets its own new UserDataResponse; otherwise they
                    // all share the question's data object.
                    question.answerArray?.forEach { ans ->
                        val data = question.data ?: UserDataResponse()
                        responseList.add(
                            JsAnswerResponse(
                                ans.id,
                                ans.cond,
                                ans.alert,
                                ans.link,
                                data
                            )
                        )
                    }
                }
            }

            // The list built above becomes the new object's responses, so items added to it later
            // appear in the submission.
            return JsSubmitQuestion(
                id = question.id,
                type = question.type,
                link = question.link,
                responses = responseList
            )
        }
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
