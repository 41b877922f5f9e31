/*
 * Binds one question row in a review list. The title is the caller-supplied index followed by the
 * localized text for the question id, and tapping the row passes the question to the optional
 * callback.
 */
package com.obvero.rpm.ui.dmp.adapter

import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.databinding.LayoutJsReviewStatementBinding

class StatementViewHolder(
    val binding: LayoutJsReviewStatementBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bindData(
        data: JsQuestion,
        index: Int,
        localeData: TemplateLocale,
        mCallback: OnItemClickListener<JsQuestion>?
    ) {
        // For example, index 2 gives "2. " plus the localized text; the index comes from the
        // caller, not from the adapter position.
        binding.tvTitle.text = "$index. ${localeData.text(data.id)}"
        binding.root.setOnClickListener {
            mCallback?.onItemClick(data)
        }
    }
}
