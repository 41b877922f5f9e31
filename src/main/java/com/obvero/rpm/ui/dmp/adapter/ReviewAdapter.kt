/*
 * Lists submitted survey answers for review, choosing a holder per question type. getItemViewType
 * returns the question type's integer, onCreateViewHolder maps that integer to a binding and
 * holder, and onBindViewHolder dispatches on the holder's class. localeData must be set before any
 * row binds, because binding asserts it is non-null; updateData sets it together with the list.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.jssurvey.model.response.JsQuestionType
import com.obvero.jssurvey.model.response.JsSubmitQuestion
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.databinding.LayoutJsReviewCheckboxBinding
import com.obvero.rpm.databinding.LayoutJsReviewRadioGroupBinding
import com.obvero.rpm.databinding.LayoutJsReviewRatingBinding
import com.obvero.rpm.databinding.LayoutJsReviewTextinputBinding
import com.obvero.rpm.databinding.LayoutJsReviewYesnoBinding

class ReviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter: updateData copies the given items in rather than keeping the caller's
     * list.
     */
    private val mList: MutableList<JsSubmitQuestion> = mutableListOf()
    var localeData: TemplateLocale? = null
    var mCallback: OnItemClickListener<JsSubmitQuestion>? = null

    /**
     * Using the type value as the view type lets rows of the same question type share recycled
     * holders.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mList[position]
        return item.type.value
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(features: List<JsSubmitQuestion>, localeData: TemplateLocale) {
        this.localeData = localeData
        mList.clear()
        mList.addAll(features)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // RADIOGROUP and RADIOGROUP_HORIZONTAL share one holder. Any type other than these six
        // throws, so the list may contain only YESNO, RADIOGROUP, RADIOGROUP_HORIZONTAL, CHECKBOX,
        // RATING or TEXTINPUT questions.
        return if (viewType == JsQuestionType.YESNO.value) {
            val binding = LayoutJsReviewYesnoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            YesNoViewHolder(binding)
        } else if (viewType == JsQuestionType.RADIOGROUP.value || viewType == JsQuestionType.RADIOGROUP_HORIZONTAL.value) {
            val binding = LayoutJsReviewRadioGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RadioGroupAnswerViewHolder(binding)
        } else if (viewType == JsQuestionType.CHECKBOX.value) {
            val binding = LayoutJsReviewCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CheckBoxAnswerViewHolder(binding)
        } else if (viewType == JsQuestionType.RATING.value) {
            val binding = LayoutJsReviewRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RatingAnswerViewHolder(binding)
        } else if (viewType == JsQuestionType.TEXTINPUT.value) {
            val binding = LayoutJsReviewTextinputBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TextInputViewHolder(binding)
        } else {
            throw Exception("Unsupported this question type!")
        }
    }

    /**
     * position + 1 is the number shown in the title, so position 0 appears as "1. ...". Each
     * branch calls the JsSubmitQuestion overload, which sets no click listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = mList[position]
        if (holder is YesNoViewHolder) {
            holder.bindData(element, position + 1, localeData!!)
        } else if (holder is RadioGroupAnswerViewHolder) {
            holder.bindData(element, position + 1, localeData!!)
        } else if (holder is CheckBoxAnswerViewHolder) {
            holder.bindData(element, position + 1, localeData!!)
        } else if (holder is RatingAnswerViewHolder) {
            holder.bindData(element, position + 1, localeData!!)
        } else if (holder is TextInputViewHolder) {
            holder.bindData(element, position + 1, localeData!!)
        }
    }

    /**
     * The count follows the list that updateData last filled.
     */
    override fun getItemCount(): Int {
        return mList.size
    }
}
