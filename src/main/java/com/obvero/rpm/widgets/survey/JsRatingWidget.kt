/*
 * Shows one rating survey question with its choices in a list backed by RatingItemAdapter, and
 * keeps the chosen response. Styled attributes set the title, its visibility and whether clicks
 * count. bindData sets the localized title, seeds the answer from the question and builds a new
 * adapter whose click callback goes through updateSelectedPoint. value exposes the current answer.
 */
package com.obvero.rpm.widgets.survey

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsResponse
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutJsRatingBinding
import com.obvero.rpm.widgets.survey.adapter.RatingItemAdapter
import com.obvero.rpm.widgets.survey.callback.OnItemSelectChanged

class JsRatingWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
    data: JsQuestion? = null, localeData: TemplateLocale? = null
) : LinearLayout(context, attributeSet, defStyleAttr) {

    val value get() = currentAnswer

    private var editable: Boolean = true
    private var alertColor: Boolean = false

    private var binding: LayoutJsRatingBinding

    var listener: OnItemSelectChanged? = null

    private var currentAnswer: JsResponse? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutJsRatingBinding.inflate(inflater, this, true)


        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.JsSurveyAttr,
            defStyleAttr, 0
        )
        try {
            binding.tvTitle.text = typedArray.getText(R.styleable.JsSurveyAttr_js_title) ?: "Title"
            binding.tvTitle.isVisible = typedArray.getBoolean(R.styleable.JsSurveyAttr_js_title_visible, JsDefaultSettings.IS_SHOW_QUESTION_TITLE)
            editable = typedArray.getBoolean(R.styleable.JsSurveyAttr_js_editable, true)
            alertColor = typedArray.getBoolean(R.styleable.JsSurveyAttr_js_alert_color, JsDefaultSettings.IS_ALERT_COLOR)
        } finally {
            typedArray.recycle()
        }

        data?.let { question -> localeData?.let { bindData(question, it) } }
    }

    private fun updateSelectedPoint(item: JsResponse) {
        // Comparing ids makes a repeat tap on the current choice a no-op, so listener hears only
        // real changes.
        if ((currentAnswer?.id == item.id)) return
        currentAnswer = item

        listener?.dataChanged(item)
    }

    fun bindData(data: JsQuestion, localeData: TemplateLocale) {
        binding.tvTitle.text = localeData.text(data.id)

        // This saved answer is also handed to the adapter below as its starting selection.
        currentAnswer = data.answer

        val ratingItemAdapter = RatingItemAdapter(localeData)
        ratingItemAdapter.updateData(
            data.responsesSorted(),
            currentAnswer
        ) { item ->
            if (editable) {
                updateSelectedPoint(item)
                // This runs even for a repeat tap, since the early return in updateSelectedPoint
                // does not reach it.
                ratingItemAdapter.updateCurrentAnswer(item)
            }
        }
        // A new adapter is attached on every bindData, so the list no longer uses the adapter from
        // an earlier binding.
        binding.rvControl.setHasFixedSize(true)
        binding.rvControl.adapter = ratingItemAdapter
    }
}
