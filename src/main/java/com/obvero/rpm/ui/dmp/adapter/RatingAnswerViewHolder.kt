/*
 * Shows a rating question's chosen value for review as a single checked radio button beneath a
 * numbered, localized title. One overload takes a JsQuestion's answer and forwards row clicks to
 * an optional callback. The other takes the first response of a JsSubmitQuestion and attaches no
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
import com.obvero.rpm.databinding.LayoutJsReviewRatingBinding

class RatingAnswerViewHolder(val binding: LayoutJsReviewRatingBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The index is shown exactly as passed, followed by the question text looked up by the
     * question's id.
     */
    fun bindData(data: JsQuestion, index: Int, localeData: TemplateLocale, mCallback: OnItemClickListener<JsQuestion>?) {
        binding.tvTitle.text = "$index. ${localeData.text(data.id)}"

        binding.ratingControl.visibility = View.VISIBLE
        // Clearing first keeps a recycled holder from showing a previous question's rating; with
        // no answer the container stays visible but empty.
        binding.ratingControl.removeAllViews()
        val optionsData = data.answer
        if (optionsData != null) {
            val subLayout = LayoutJsRadioButtonBinding.inflate(LayoutInflater.from(binding.root.context), null, false)
            subLayout.rbButton.text = localeData.text(optionsData.id)
            // A new generated id on every bind keeps the added button's id from repeating across
            // binds.
            subLayout.rbButton.id = View.generateViewId()
            subLayout.rbButton.isChecked = true
            binding.ratingControl.addView(subLayout.root)
        }
        binding.root.setOnClickListener {
            mCallback?.onItemClick(data)
        }
    }

    fun bindData(data: JsSubmitQuestion, index: Int, localeData: TemplateLocale) {
        binding.tvTitle.text = "$index. ${localeData.text(data.id)}"

        binding.ratingControl.visibility = View.VISIBLE
        binding.ratingControl.removeAllViews()
        // Only the first response is displayed; if responses is empty, nothing is added.
        val optionsData = data.responses.firstOrNull()
        if (optionsData != null) {
            val subLayout = LayoutJsRadioButtonBinding.inflate(LayoutInflater.from(binding.root.context), null, false)
            subLayout.rbButton.text = localeData.text(optionsData.id)
            subLayout.rbButton.id = View.generateViewId()
            subLayout.rbButton.isChecked = true
            binding.ratingControl.addView(subLayout.root)
        }
    }
}
