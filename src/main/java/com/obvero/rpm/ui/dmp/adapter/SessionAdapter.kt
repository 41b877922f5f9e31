/*
 * Shows session rows in a RecyclerView, each with a numbered, localized label, status icons and
 * colours that depend on whether the session is active. updateData swaps in a new list together
 * with the locale source and redraws every row. Each view holder reads the adapter's localeData
 * and mCallback while binding or when clicked, so both are shared by all rows. setItemOnclick can
 * be called before or after updateData, because the click lambda reads mCallback only when the row
 * is tapped.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemSessionVideoDmpBinding

class SessionAdapter : RecyclerView.Adapter<SessionAdapter.SessionViewHolder>() {

    /**
     * Stays null until the first updateData; while null, rows show the bare sid with no number.
     */
    private var localeData: TemplateLocale? = null
    private var currentSessionId: String? = null
    private val mList: MutableList<SessionViewData> = mutableListOf()
    private var mCallback: OnItemClickListener<SessionViewData>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<SessionViewData>, localeData: TemplateLocale, currentSessionId: String?) {
        this.localeData = localeData
        this.currentSessionId = currentSessionId
        mList.clear()
        mList.addAll(list)
        // The whole list is replaced at once, so a full refresh is used instead of per-item
        // notifications.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemSessionVideoDmpBinding =
            ItemSessionVideoDmpBinding.inflate(
                inflater, parent, false)
        return SessionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        holder.bindData(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setItemOnclick(callback: OnItemClickListener<SessionViewData>) {
        mCallback = callback
    }

    inner class SessionViewHolder(
        val binding: ItemSessionVideoDmpBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(element: SessionViewData) {
            val sessionId = element.sid
            val sno = element.sno
            // The raw sid is the fallback label, and it is overwritten below only when locale data
            // is present.
            binding.tvName.text = sessionId
            localeData?.let { localeSource ->
                binding.tvName.text = "$sno. ${localeSource.text(sessionId)}"
            }
            // Every icon gets an explicit VISIBLE or GONE, because recycled holders would
            // otherwise keep the previous row's icons.
            binding.ivCompleted.visibility = if (element.synced) VISIBLE else GONE
            binding.ivDocument.visibility = if (element.canReviewDocument) VISIBLE else GONE
            binding.ivPending.visibility = if (element.pending) VISIBLE else GONE
            binding.ivSyncFail.visibility = if (element.syncedFailed) VISIBLE else GONE
            binding.ctrWrapper.setBackgroundColor(
                ResourceHelper.getColor(
                    binding.root.context,
                    if (element.active) R.color.secondary_grouped_background else R.color.disable_grouped_background
                ))
            binding.tvName.setTextColor(
                ResourceHelper.getColor(
                    binding.root.context,
                    if (element.active) R.color.textPrimaryBlack else R.color.txt_session_disable
                )
            )
            // A row responds to taps only if it can play video, has a document to review, or
            // failed to sync; otherwise it is marked not clickable.
            if (!element.canPlayVideo && !element.canReviewDocument && !element.syncedFailed) {
                binding.root.isClickable = false
            } else {
                binding.root.isClickable = true
                binding.root.setOnClickListener {
                    // The callback is read at tap time, so a null callback makes the tap do
                    // nothing.
                    mCallback?.onItemClick(element)
                }
            }
        }
    }
}
