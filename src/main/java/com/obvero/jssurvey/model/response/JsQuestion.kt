/*
 * Gson-mapped survey question that holds its candidate responses, the chosen single or multiple
 * answer, measured data and the link to the next question. map takes structure from a freshly
 * loaded copy, and mapAnswerFromCached restores answers from a cached copy. Both re-point each
 * answer to the response object in this question's own list with the same id.
 * makeAnswerForMeasureType derives the answer from measured vital signs, and nextId then reads
 * that answer's link.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JsQuestion(
    @SerializedName("id") @Expose val id: String,
    @SerializedName("type") @Expose val type: JsQuestionType,
    @SerializedName("vitalSigns") @Expose var vitalSigns: ArrayList<String>? = null,
    @SerializedName("link") @Expose var link: JsLink,
    @SerializedName("responses") @Expose val responses: ArrayList<JsResponse> = arrayListOf(),
    @SerializedName("answer") @Expose var answer: JsResponse? = null,
    @SerializedName("answerArray") @Expose var answerArray: ArrayList<JsResponse>? = null,
    @SerializedName("data") @Expose var data: UserDataResponse? = null
) {
    fun responsesSorted(): List<JsResponse>{
        // A response with no number sorts as 1, so it ties with number 1, and sortedBy is stable,
        // so tied responses keep their list order.
        return responses.sortedBy { it.no ?: 1 }
    }

    fun allVitalSigns(): List<String> = vitalSigns ?: arrayListOf()

    override fun toString(): String{
        return Gson().toJson(this)
    }

    /**
     * Existing answers are kept only by id: an answer whose id is missing from raw's responses
     * becomes null or is dropped from answerArray.
     */
    fun map(raw: JsQuestion) {
        this.vitalSigns = raw.vitalSigns
        this.link = raw.link
        // responses is a val, so its contents are replaced in place rather than the reference.
        this.responses.clear()
        this.responses.addAll(raw.responses)

        val mensajed = this.answer?.let { rAnswer ->
            this.responses.firstOrNull { r -> r.id == rAnswer.id }
        }
        this.answer = mensajed

        val mensajedMultiple = this.answerArray?.let { rAnswerArray ->
            rAnswerArray.map { a -> this.responses.firstOrNull { r -> r.id == a.id } }.filterNotNull()
        }

        // A null answerArray stays null; only an existing list is refilled.
        this.answerArray?.clear()
        mensajedMultiple?.let { this.answerArray?.addAll(it) }
    }

    /**
     * A null cached answer leaves this.answer as it is, while a cached id with no match here sets
     * it to null.
     */
    fun mapAnswerFromCached(cached: JsQuestion?) {
        if (cached == null) return

        cached.answer?.let { rAnswer ->
            this.answer = this.responses.firstOrNull { r -> r.id == rAnswer.id }
        }

        val mensajedMultiple = cached.answerArray?.let { rAnswerArray ->
            rAnswerArray.map { a -> this.responses.firstOrNull { r -> r.id == a.id } }.filterNotNull()
        }

        // An empty or null cached array leaves the current answerArray untouched.
        if (!mensajedMultiple.isNullOrEmpty()) {
            if (this.answerArray == null) {
                this.answerArray = arrayListOf()
            }

            this.answerArray?.clear()
            this.answerArray?.addAll(mensajedMultiple)
        }
    }

    fun nextId(): String?{
        // The chosen answer's link wins; if it has no nextId, the question's own link is used.
        return this.answer?.link?.nextId ?: this.link.nextId
    }

    // Picks the first response whose conditions all hold for the measured vital signs.
    fun makeAnswerForMeasureType() {
        if(type != JsQuestionType.MEASURE) return

        // With no measured signs or no expected signs, any previous answer is cleared.
        if (data?.vitalSigns.isNullOrEmpty() || vitalSigns.isNullOrEmpty()){
            this.answer = null
            return
        }

        val evaluations = this.responses.map { r ->
            if (r.cond.isNullOrEmpty()) return@map true

            r.cond.all { c ->
                val value = data?.vitalSigns?.firstOrNull { it.name == c.key }?.value?.toString()?.toFloat()
                c.checkCondition(value)
            }
        }

        // If no response matches, answer keeps whatever value it already had.
        for (i in evaluations.indices)
            if (evaluations[i]) {
                this.answer = this.responses[i]
                break
            }
    }

    fun clearAnswer() {
        this.answer = null
        this.answerArray = null
        this.data = null
    }

    /**
     * A non-null answerArray counts even when empty, and data alone also counts as answered.
     */
    fun hasAnswer() = this.answer != null || this.answerArray != null || this.data != null
}
