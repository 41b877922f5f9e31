/*
 * A questionnaire holds its questions with the id of the start question and session fields. Its
 * map and cache-restore methods pair each own question with the other copy's question of the same
 * id and delegate to JsQuestion.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JsQuestionnaire(
    @SerializedName("sid") @Expose val sid: String,
    @SerializedName("sno") @Expose val sno: Int = 0,
    @SerializedName("type") @Expose val type: JsSessionType? = null,
    @SerializedName("nextSid") @Expose val nextSid: String? = null,
    @SerializedName("questionnaire") @Expose val questionnaire: List<JsQuestion>,
    @SerializedName("start") @Expose val startQuestion: String
) {
    /**
     * Recomputed on each access, this is null when no question has the start id.
     */
    val startQuestionItem get() = questionnaire.firstOrNull { it.id == startQuestion }

    override fun toString(): String{
        return Gson().toJson(this)
    }

    fun findQuestion(questionId: String) = questionnaire.firstOrNull{ it.id == questionId }

    fun map(raw: JsQuestionnaire) {
        // Questions only in raw are ignored, and questions absent from raw stay unchanged.
        this.questionnaire.forEach { q ->
            val mensajed = raw.questionnaire.firstOrNull { r -> r.id == q.id }
            mensajed?.let { q.map(it) }
        }
    }

    fun mapAnswerFromCached(cached: JsQuestionnaire?) {
        if (cached == null) return

        this.questionnaire.forEach { q ->
            q.mapAnswerFromCached(cached.questionnaire.firstOrNull { r -> r.id == q.id })
        }
    }
}
