/*
 * Shows one single-choice survey question as a card with a radio button per response, and
 * remembers the chosen response. The init block reads styled attributes for the title, its
 * visibility, editability and alert coloring. bindData then rebuilds the buttons from the question
 * and its locale texts. When editable, each button's change listener records the pick in
 * currentSelected, which value exposes, and reports it to listener.
 */
package com.obvero.rpm.widgets.survey

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsResponse
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutJsRadioButtonBinding
import com.obvero.rpm.databinding.LayoutJsRadioGroupBinding
import com.obvero.rpm.widgets.survey.callback.OnItemSelectChanged
import com.google.android.material.card.MaterialCardView

class JsRadioGroupWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle,
    data: JsQuestion? = null, localeData: TemplateLocale? = null
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    /**
     * Null until a saved answer is bound or a button is picked.
     */
    val value get() = currentSelected

    private var binding: LayoutJsRadioGroupBinding

    var listener: OnItemSelectChanged? = null

    private var currentSelected: JsResponse? = null

    private var editable: Boolean = true
    private var alertColor: Boolean = false

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutJsRadioGroupBinding.inflate(inflater, this, true)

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

    fun bindData(data: JsQuestion, localeData: TemplateLocale) {
        binding.tvTitle.text = localeData.text(data.id)

        binding.rgControl.removeAllViews()

        // The answer is read before the rows are built because each row compares ids with it. The
        // sort below keeps input order among equal numbers, so responses numbered 2, none and 1
        // come out as none, 1, 2.
        currentSelected = data.answer
        // Responses without a number are sorted as number 1
        data.responses.sortedBy { response -> response.no ?: 1 }.forEach { response: JsResponse ->
            val rbButtonBinding: LayoutJsRadioButtonBinding =
                LayoutJsRadioButtonBinding.inflate(LayoutInflater.from(binding.root.context), null, false)

            rbButtonBinding.rbButton.text = localeData.text(response.id)
            // RadioGroup tracks the checked button by view id, so every inflated button needs its
            // own id.
            rbButtonBinding.rbButton.id = View.generateViewId()
            if (alertColor) {
                // Color.parseColor throws IllegalArgumentException if the response's alert color
                // string is not a valid color.
                rbButtonBinding.rbButton.setTextColor(Color.parseColor(response.alert.color))
            }

            if (editable) {
                // Each change first clears the whole group. A button turning on then becomes
                // currentSelected, is checked again and is reported; a button turning off only
                // clears the group.
                rbButtonBinding.rbButton.setOnCheckedChangeListener { button: CompoundButton, state: Boolean ->
                    binding.rgControl.clearCheck()
                    if (state) {
                        currentSelected = response
                        button.isChecked = true
                        listener?.dataChanged(response)
                    }
                }
            }

            // This runs after the listener is attached, so when editable, restoring the saved
            // answer also runs the listener and reports it. With no saved answer, every button
            // stays unchecked.
            currentSelected?.let {
                rbButtonBinding.rbButton.isChecked = (response.id == it.id)
            }

            binding.rgControl.addView(rbButtonBinding.root)
        }
    }
}
