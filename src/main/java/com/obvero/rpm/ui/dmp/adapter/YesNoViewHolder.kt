/*
 * Shows a yes/no question's answer as one pre-checked radio button inside booleanControl, taken
 * from a live JsQuestion (with tap forwarding) or from a submitted JsSubmitQuestion's first
 * response. Each bind clears the container and then, only when an answer exists, inflates one
 * button labelled with the localized text for the answer id.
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
import com.obvero.rpm.databinding.LayoutJsReviewYesnoBinding

class YesNoViewHolder(val binding: LayoutJsReviewYesnoBinding) :
    RecyclerView.ViewHolder(binding.root){

    fun bindData(
        data: JsQuestion,
        index: Int,
        localeData: TemplateLocale,
        mCallback: OnItemClickListener<JsQuestion>?) = with(binding){

        this.tvTitle.text = "$index. ${localeData.text(data.id)}"
        // Clearing first keeps a recycled holder from stacking one more button on each bind, and
        // from showing an earlier question's answer when this one has none.
        binding.booleanControl.removeAllViews()
        // The listener is attached before the early return, so a row with no answer can still be
        // tapped.
        this.root.setOnClickListener {
            mCallback?.onItemClick(data)
        }
        val answer = data.answer ?: return@with

        val itemBinding= LayoutJsRadioButtonBinding.inflate(
            LayoutInflater.from(this.root.context),null,false)
        itemBinding.rbButton.text = localeData.text(answer.id)
        // A freshly generated id gives each inflated button its own id, separate from the buttons
        // in other recycled rows.
        itemBinding.rbButton.id = View.generateViewId()
        itemBinding.rbButton.isChecked = true

        binding.booleanControl.addView(itemBinding.root)
    }

    /**
     * No click listener is set here, so root keeps whatever listener it already had.
     */
    fun bindData(data: JsSubmitQuestion, index: Int, localeData: TemplateLocale) = with(binding){

        this.tvTitle.text = "$index. ${localeData.text(data.id)}"

        // Only the first response is shown; with none the row shows no button.
        binding.booleanControl.removeAllViews()
        val response = data.responses.firstOrNull() ?: return@with
        val itemBinding= LayoutJsRadioButtonBinding.inflate(
            LayoutInflater.from(this.root.context),null,false)
        itemBinding.rbButton.text = localeData.text(response.id)
        itemBinding.rbButton.id = View.generateViewId()
        itemBinding.rbButton.isChecked = true
        binding.booleanControl.addView(itemBinding.root)
    }
}
