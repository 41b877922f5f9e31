/*
 * Binds a text-input question row from either a live JsQuestion, which also forwards row taps to
 * the optional callback, or a submitted JsSubmitQuestion, which shows only its first response's
 * input text.
 */
package com.obvero.rpm.ui.dmp.adapter

import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsSubmitQuestion
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.databinding.LayoutJsReviewTextinputBinding

class TextInputViewHolder(val binding: LayoutJsReviewTextinputBinding) :
    RecyclerView.ViewHolder(binding.root){

    fun bindData(
        data: JsQuestion,
        index: Int,
        localeData: TemplateLocale,
        mCallback: OnItemClickListener<JsQuestion>?) = with(binding){
        // The title is the index, a dot, then the localized text for the question id, so index 3
        // reads "3. " followed by that text.
        tvTitle.text = "$index. ${localeData.text(data.id)}"
        textAnswer.text = data.data?.inputText ?: ""
        // The listener is reassigned on every bind, so a recycled holder reports the question it
        // was bound to last; a null callback ignores taps.
        root.setOnClickListener {
            mCallback?.onItemClick(data)
        }
    }

    fun bindData(data: JsSubmitQuestion, index: Int, localeData: TemplateLocale) = with(binding){
        tvTitle.text = "$index. ${localeData.text(data.id)}"
        val response = data.responses.firstOrNull()
        textAnswer.text = response?.data?.inputText ?: ""
    }
}
