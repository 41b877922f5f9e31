/*
 * Question kinds that Gson reads and writes by the given names, each carrying a text form and a
 * numeric value that are not contiguous, with no entry using 2.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only MEASURE gets special handling in JsQuestion, where its answer is chosen from vital signs.
 */
enum class JsQuestionType(val text: String, val value: Int) {
    @SerializedName("RADIOGROUP")
    @Expose
    RADIOGROUP(text = "RADIOGROUP", value = 0),
    @SerializedName("STATEMENT")
    @Expose
    STATEMENT(text = "STATEMENT", value = 1),
    @SerializedName("YESNO")
    @Expose
    YESNO(text = "YESNO", value = 3),
    @SerializedName("MEASURE")
    @Expose
    MEASURE(text = "MEASURE", value = 4),
    @SerializedName("TEXTINPUT")
    @Expose
    TEXTINPUT(text = "TEXTINPUT", value = 5),
    @SerializedName("RADIOGROUP_HORIZONTAL")
    @Expose
    RADIOGROUP_HORIZONTAL(text = "RADIOGROUP_HORIZONTAL", value = 6),
    @SerializedName("CHECKBOX")
    @Expose
    CHECKBOX(text = "CHECKBOX", value = 7),
    @SerializedName("RATING")
    @Expose
    RATING(text = "RATING", value = 8),
}
