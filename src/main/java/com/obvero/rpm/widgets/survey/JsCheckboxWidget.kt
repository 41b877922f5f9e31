/*
 * Shows one multiple-choice survey question as a card with a title and a checkbox per response,
 * and keeps the list of checked responses. The init block reads styled attributes for the title,
 * its visibility and whether taps count. bindData then sets the localized title and rebuilds the
 * rows from the question's saved answers. Each tap updates the shared selection list and reports
 * it to listener, and value exposes the same list.
 */
package com.obvero.rpm.widgets.survey

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsResponse
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutJsCheckboxBinding
import com.obvero.rpm.databinding.LayoutJsCheckboxOptionBinding
import com.obvero.rpm.widgets.survey.callback.OnItemsSelectChanged
import com.google.android.material.card.MaterialCardView

class JsCheckboxWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle,
    data: JsQuestion? = null, localeData: TemplateLocale? = null
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    /**
     * Returns the backing list itself, not a copy; bindData swaps in a new list, so a reference
     * taken earlier stops following later taps.
     */
    val value: List<JsResponse> get() = currentSelected

    private var binding: LayoutJsCheckboxBinding

    var listener: OnItemsSelectChanged? = null

    private var currentSelected: ArrayList<JsResponse>

    private var editable: Boolean = true

    private var alertColor: Boolean = false

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutJsCheckboxBinding.inflate(inflater, this, true)

        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.JsSurveyAttr,
            defStyleAttr,
            0
        )
        try {
            // The "Title" fallback shows only until bindData runs, because bindData overwrites the
            // text.
            binding.tvTitle.text = typedArray.getText(R.styleable.JsSurveyAttr_js_title) ?: "Title"
            binding.tvTitle.isVisible = typedArray.getBoolean(R.styleable.JsSurveyAttr_js_title_visible, JsDefaultSettings.IS_SHOW_QUESTION_TITLE)
            editable = typedArray.getBoolean(R.styleable.JsSurveyAttr_js_editable, true)
            alertColor = typedArray.getBoolean(R.styleable.JsSurveyAttr_js_alert_color, JsDefaultSettings.IS_ALERT_COLOR)

        } finally {
            // A TypedArray must be recycled once read, and finally does this even if a read
            // throws.
            typedArray.recycle()
        }

        currentSelected = arrayListOf()

        // Rows are built only when both the question and the locale are given; otherwise the card
        // has no options until bindData is called.
        data?.let { question -> localeData?.let { bindData(question, it) } }
    }

    /**
     * Rebuilds the option rows and the selection from this question's saved answers.
     */
    fun bindData(data: JsQuestion, localeData: TemplateLocale) {

        binding.tvTitle.text = localeData.text(data.id)

        binding.llControl.removeAllViews()
        currentSelected = arrayListOf()
        // Saved answers seed the selection, and a null answerArray leaves it empty.
        data.answerArray?.let {
            currentSelected.addAll(it)
        }
        data.responsesSorted().forEach { response: JsResponse ->
            val itemBinding: LayoutJsCheckboxOptionBinding = LayoutJsCheckboxOptionBinding.inflate(LayoutInflater.from(binding.root.context), null, false)

            itemBinding.checkbox.text = localeData.text(response.id)
            // The checked state is set before the listener is attached, so restoring saved answers
            // never calls dataChanged.
            itemBinding.checkbox.isChecked = isCheckedItem(response)

            if (editable) {
                // When not editable, no listener is set, so a tap toggles the box but leaves the
                // selection unchanged and listener is not called.
                itemBinding.checkbox.setOnCheckedChangeListener { v: CompoundButton, checked: Boolean ->
                    if (checked) {
                        currentSelected.add(response)
                    } else {
                        currentSelected.remove(response)
                    }
                    listener?.dataChanged(currentSelected, response)
                }
            }

            binding.llControl.addView(itemBinding.root)
        }
    }

    private fun isCheckedItem(item: JsResponse): Boolean {
        // Matches by id, so a saved answer counts as checked even when it is a different object
        // from the one in responses.
        return currentSelected.firstOrNull { it.id == item.id} != null
    }
}
