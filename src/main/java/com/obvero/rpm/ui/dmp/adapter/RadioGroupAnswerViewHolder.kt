/*
 * Shows a single-choice question's answer for review as one pre-checked radio button under a
 * numbered, localized title. The first bindData overload reads a JsQuestion's answer and wires a
 * row click to the callback. The second reads the first response of a JsSubmitQuestion and sets no
 * listener.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsSubmitQuestion
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.databinding.LayoutJsRadioButtonBinding
import com.obvero.rpm.databinding.LayoutJsReviewRadioGroupBinding

class RadioGroupAnswerViewHolder(val binding: LayoutJsReviewRadioGroupBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: JsQuestion, index: Int, localeData: TemplateLocale, mCallback: OnItemClickListener<JsQuestion>?) {
        binding.tvTitle.text = "$index. ${localeData.text(data.id)}"

        // The group is emptied before a button is added, so a recycled holder never keeps an
        // earlier question's option. The group stays visible even when there is no answer, leaving
        // it empty.
        binding.radioGroupControl.visibility = View.VISIBLE
        binding.radioGroupControl.removeAllViews()
        val optionsData = data.answer
        if (optionsData != null) {
            val subLayout = LayoutJsRadioButtonBinding.inflate(LayoutInflater.from(binding.root.context), null, false)
            subLayout.rbButton.text = localeData.text(optionsData.id)
            // Each bind assigns a newly generated id, so the added button does not reuse the id of
            // a previously inflated one.
            subLayout.rbButton.id = View.generateViewId()
            subLayout.rbButton.isChecked = true
            binding.radioGroupControl.addView(subLayout.root)
        }
        binding.root.setOnClickListener {
            mCallback?.onItemClick(data)
        }
    }

    /**
     * This overload sets no click listener of its own.
     */
    fun bindData(data: JsSubmitQuestion, index: Int, localeData: TemplateLocale) {
        binding.tvTitle.text = "$index. ${localeData.text(data.id)}"

        binding.radioGroupControl.visibility = View.VISIBLE
        binding.radioGroupControl.removeAllViews()
        // Only the first response is shown; an empty response list leaves the group empty.
        val optionsData = data.responses.firstOrNull()
        if (optionsData != null) {
            val subLayout = LayoutJsRadioButtonBinding.inflate(LayoutInflater.from(binding.root.context), null, false)
            subLayout.rbButton.text = localeData.text(optionsData.id)
            subLayout.rbButton.id = View.generateViewId()
            subLayout.rbButton.isChecked = true
            binding.radioGroupControl.addView(subLayout.root)
        }
    }
}
