/*
 * Shows one survey text question as a title above an input field and writes what the user types
 * back into the bound JsQuestion. Layout attributes set the starting title, its visibility, the
 * hint and whether input is allowed. A question passed to the constructor, or later to bindData,
 * replaces the title with its localized text and fills the field from the stored answer. The
 * current text can be read at any time through value.
 */
package com.obvero.rpm.widgets.survey

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.jssurvey.model.response.UserDataResponse
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutJsTextBinding

class JsTextWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    data: JsQuestion? = null,
    localeData: TemplateLocale? = null
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private var binding: LayoutJsTextBinding
    private val editable: Boolean
    /**
     * Watcher attached by the latest bindData, kept so the next call can detach it.
     */
    private var textWatcher: TextWatcher? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutJsTextBinding.inflate(inflater, this, true)

        val array = context.theme.obtainStyledAttributes(attributeSet, R.styleable.JsSurveyAttr, defStyleAttr, 0)
        try {
            // Falls back to "Title" when the attribute is absent; bindData overwrites it later.
            binding.tvTitle.text = array.getText(R.styleable.JsSurveyAttr_js_title) ?: "Title"
            binding.tvTitle.visibility = if (array.getBoolean(R.styleable.JsSurveyAttr_js_title_visible, true)) VISIBLE else GONE
            editable = array.getBoolean(R.styleable.JsSurveyAttr_js_editable, true)
            array.getText(R.styleable.JsSurveyAttr_js_hint)?.let { binding.edtInput.setHint(it) }
        } finally {
            array.recycle()
        }

        // A non-editable widget still shows and binds the stored answer, but the user cannot
        // change it.
        binding.edtInput.isEnabled = editable

        if (data != null && localeData != null) {
            bindData(data, localeData)
        }
    }

    val value get() = binding.edtInput.text.toString()

    /**
     * Each call replaces the previous TextWatcher, so the answer is written only to the question
     * bound last.
     */
    fun bindData(data: JsQuestion, localeData: TemplateLocale) {
        binding.tvTitle.text = localeData.text(data.id)

        // Detached before setText, so the new question's text is not written into the previously
        // bound question.
        textWatcher?.let { binding.edtInput.removeTextChangedListener(it) }

        // The text is set while no watcher is attached, so loading a question with no answer does
        // not create a UserDataResponse for it.
        binding.edtInput.setText(data.data?.inputText)

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null or empty Editable is stored as "", so a cleared field leaves an empty
                // answer rather than null.
                val newValue = if (s.isNullOrEmpty()) "" else s.toString()
                if (data.data == null)
                    data.data = UserDataResponse()
                data.data?.inputText = newValue
            }
        }
        textWatcher = watcher
        binding.edtInput.addTextChangedListener(watcher)
    }
}
