/*
 * Shows rating choices in a RecyclerView as buttons labelled by the locale text for each choice's
 * id, with the button whose id matches the current answer activated. updateData replaces the
 * choices, answer and click callback together and redraws every row, while updateCurrentAnswer
 * only moves the activated state. Tapping a row records it as the current answer and forwards it
 * to the callback without redrawing, so the highlight only moves on a later update call.
 */
package com.obvero.rpm.widgets.survey.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.jssurvey.model.response.JsResponse
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.databinding.LayoutJsRating1gBinding

class RatingItemAdapter(val localeData: TemplateLocale) :
    RecyclerView.Adapter<RatingItemAdapter.RatingItemViewHolder>() {

    private var responses = mutableListOf<JsResponse>()
    private var currentAnswer: JsResponse? = null
    private var onItemClick: ((JsResponse) -> Unit)? = null

    fun updateData(
        responses: List<JsResponse>,
        answer: JsResponse?,
        onItemClick: (JsResponse) -> Unit
    ) {
        this.responses.clear()
        this.responses.addAll(responses)
        this.currentAnswer = answer
        this.onItemClick = onItemClick
        notifyDataSetChanged()
    }

    fun updateCurrentAnswer(answer: JsResponse) {
        this.currentAnswer = answer
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutJsRating1gBinding.inflate(inflater, parent, false)
        return RatingItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RatingItemViewHolder, position: Int) {
        val response = responses[position]
        holder.bindItem(localeData, response)
    }

    override fun getItemCount(): Int = responses.size


    // ViewHolder to represent each item
    inner class RatingItemViewHolder(val binding: LayoutJsRating1gBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(localeData: TemplateLocale, item: JsResponse) {
            binding.btnItem.text = localeData.text(item.id)
            // Matching is by id, so an answer object that is not in the list still activates the
            // row with the same id.
            binding.btnItem.isActivated = currentAnswer?.id == item.id
            binding.root.setOnClickListener {
                // Recorded so a later rebind (for example on scroll) shows this row activated.
                currentAnswer = item
                onItemClick?.invoke(item)
            }
        }
    }
}
