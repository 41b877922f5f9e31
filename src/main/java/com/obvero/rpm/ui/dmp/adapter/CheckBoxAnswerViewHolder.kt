/*
 * Shows a checkbox question in review form: a numbered, localized title followed by one checked
 * checkbox for each listed answer, rebuilt on every bind. The JsQuestion overload reads the
 * nullable answerArray and sends row clicks to the callback. The JsSubmitQuestion overload reads
 * the non-null responses and sets no click handling.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsSubmitQuestion
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.databinding.LayoutJsCheckboxOptionBinding
import com.obvero.rpm.databinding.LayoutJsReviewCheckboxBinding

class CheckBoxAnswerViewHolder(val binding: LayoutJsReviewCheckboxBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindData(data: JsQuestion, index: Int, localeData: TemplateLocale, mCallback: OnItemClickListener<JsQuestion>?) {
        // index is the display number chosen by the caller, so an index of 3 gives a title
        // starting with "3. ", followed by the text that localeData finds for the question id.
        binding.tvTitle.text = "$index. ${localeData.text(data.id)}"
        binding.checkboxControl.visibility = View.VISIBLE
        // Holders are reused for other rows, so old checkboxes are removed before new ones are
        // added; without this, options from earlier items would pile up.
        binding.checkboxControl.removeAllViews()
        // Only the selected answers are listed, so each one is shown checked
        val options = data.answerArray
        // When answerArray is null, nothing is added and the row shows only its title.
        options?.forEach { option ->
            LayoutJsCheckboxOptionBinding.inflate(
                LayoutInflater.from(binding.root.context), null, false
            ).apply {
                checkbox.text = localeData.text(option.id)
                checkbox.isChecked = true
            }.also {
                binding.checkboxControl.addView(it.root)
            }
        }
        // The lambda keeps the mCallback value passed to this bind, so a callback changed later
        // takes effect only after the row is bound again.
        binding.root.setOnClickListener {
            mCallback?.onItemClick(data)
        }
    }

    /**
     * Sets no click listener, so any listener that was set earlier on this root view stays
     * attached.
     */
    fun bindData(data: JsSubmitQuestion, index: Int, localeData: TemplateLocale) {
        binding.tvTitle.text = "$index. ${localeData.text(data.id)}"
        binding.checkboxControl.visibility = View.VISIBLE
        binding.checkboxControl.removeAllViews()
        val options = data.responses
        options.forEach { option ->
            LayoutJsCheckboxOptionBinding.inflate(
                LayoutInflater.from(binding.root.context), null, false
            ).apply {
                checkbox.text = localeData.text(option.id)
                checkbox.isChecked = true
            }.also {
                binding.checkboxControl.addView(it.root)
            }
        }
    }
}
