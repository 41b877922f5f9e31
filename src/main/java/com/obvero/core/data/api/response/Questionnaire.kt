/*
 * Holds one questionnaire item: its status, question id, question text and response type, all
 * declared non-null in Kotlin.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Questionnaire(
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("questionId")
    val questionId: String,
    @Expose
    @SerializedName("question")
    val question: String,
    @Expose
    @SerializedName("responseType")
    val responseType: String
){
    /**
     * Lists the fields by hand instead of calling Gson, unlike the sibling response classes.
     */
    override fun toString(): String {
        return "Questionnaire(status=$status, questionId=$questionId, question=$question, responseType=$responseType)"
    }
}
