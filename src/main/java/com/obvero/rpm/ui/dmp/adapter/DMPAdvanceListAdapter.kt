/*
 * Lists advance items with a title, a description and a download status. Each row is styled from
 * the item's flags, and clicks are reported only for items that are ready. updateData replaces the
 * contents of the single backing list and redraws every row. The inner holder reads mCallback from
 * the adapter when a click happens, so the callback can be set before or after binding.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemDmpAdvanceSelectionBinding
import com.obvero.rpm.ui.custom.SingleClickListener

class DMPAdvanceListAdapter : RecyclerView.Adapter<DMPAdvanceListAdapter.UserDmpViewHolder>() {
    /**
     * updateData refills this same list object in place rather than replacing it.
     */
    var mList: MutableList<DMPAdvanceViewItem> = emptyList<DMPAdvanceViewItem>().toMutableList()
    var mCallback: OnItemClickListener<DMPAdvanceViewItem>? = null

    /**
     * Suppresses the lint warning about a full refresh, because every row is redrawn instead of
     * only the changed ones.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(features: List<DMPAdvanceViewItem>) {
        // The list is cleared before features is copied in, so passing mList itself would leave
        // the list empty.
        mList.clear()
        mList.addAll(features)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserDmpViewHolder {
        val binding = ItemDmpAdvanceSelectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return UserDmpViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserDmpViewHolder, position: Int) {
        holder.bindData(mList[position])
    }

    override fun getItemCount(): Int = mList.size

    fun setItemOnclick(mCallback: OnItemClickListener<DMPAdvanceViewItem>) {
        this.mCallback = mCallback
    }

    /**
     * Declared inner so that the click handler can read the adapter's current mCallback.
     */
    inner class UserDmpViewHolder(val binding: ItemDmpAdvanceSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: DMPAdvanceViewItem) {
            val context = binding.root.context
            binding.tvName.text = item.title
            binding.tvDesc.text = item.desc
            binding.tvDownloadInfo.text = item.downloadInfo

            // Downloaded items get the finished icon and all others get the info icon, drawn to
            // the left of the download text.
            val resInt =
                if (item.isDownloaded) R.drawable.ic_download_finished else R.drawable.ic_download_info
            binding.tvDownloadInfo.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, resInt),
                null,
                null,
                null
            )

            // The failure icon is shown exactly when the item is not ready, which is also when
            // clicks are ignored.
            binding.ivFailed.visibility = if (item.isReady) View.GONE else View.VISIBLE

            // A row with shouldPlayToday true uses bg_normal_dmp, and a row with false uses
            // bg_highlight_dmp.
            binding.ctrWrapper.setBackgroundResource(
                if (item.shouldPlayToday) R.drawable.bg_normal_dmp else R.drawable.bg_highlight_dmp
            )

            // When shouldPlayToday is false, the title, session and description all switch to the
            // disabled colour.
            binding.tvName.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.shouldPlayToday) R.color.primaryBlue else R.color.dmp_list_title_disable
                )
            )
            // Only the colour of tvCurrentSession is set here; its text is left as it was.
            binding.tvCurrentSession.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.shouldPlayToday) R.color.textPrimaryBlack else R.color.dmp_list_title_disable
                )
            )
            binding.tvDesc.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.shouldPlayToday) R.color.textPrimaryBlack else R.color.dmp_list_title_disable
                )
            )

            // mCallback is read when the click happens, so a callback set after binding still
            // receives clicks.
            binding.root.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    // Items that are not ready cannot be opened
                    if (item.isReady) mCallback?.onItemClick(item)
                }

            })
        }
    }
}
