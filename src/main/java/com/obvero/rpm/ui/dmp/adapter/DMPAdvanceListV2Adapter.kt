/*
 * Shows DMPAdvanceViewItem rows in a RecyclerView, with list diffs computed off the main thread
 * through AsyncDifferConfig and DMPAdvanceViewItemDiffCallback. A Bundle payload from that
 * callback goes to UserDmpViewHolder.update, which changes only the views whose fields differ. Any
 * other bind goes through bindData, which redraws the whole row from the current item. A click
 * reaches mCallback only when the clicked item's isReady is true, so the listener must be set
 * before clicks can be delivered.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemDmpAdvanceSelectionBinding
import com.obvero.rpm.ui.custom.SingleClickListener

/**
 * ListAdapter owns the current list: submitList starts a diff, and getItem reads from the newest
 * list that has been applied.
 */
class DMPAdvanceListV2Adapter() :
    ListAdapter<DMPAdvanceViewItem, DMPAdvanceListV2Adapter.UserDmpViewHolder>(AsyncDifferConfig.Builder(
        DMPAdvanceViewItemDiffCallback()).build()) {

    /**
     * While this is null, clicks are dropped. It is public, so it can be assigned directly as well
     * as through setItemOnclick.
     */
    var mCallback: OnItemClickListener<DMPAdvanceViewItem>? = null

    inner class UserDmpViewHolder constructor(val binding: ItemDmpAdvanceSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Resolved once per holder because the root view never changes; bindData and update use it
         * to look up drawables and colors.
         */
        private val context: Context = binding.root.context

        init {
            // Set once when the holder is created rather than on each bind, so the listener reads
            // the position at click time instead of keeping a stale item.
            binding.root.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    val position = adapterPosition
                    // NO_POSITION occurs when the row was removed or a layout is pending, and
                    // getItem would fail on it.
                    if (position == RecyclerView.NO_POSITION) return
                    val item = getItem(position)
                    // Rows that are not ready, shown with the failed icon, send no click to the
                    // callback.
                    if (item.isReady) {
                        mCallback?.onItemClick(item)
                    }
                }
            })


        }

        /**
         * Full bind sets every view from item, so a recycled holder keeps nothing from its
         * previous row. Each branch must match the same branch in update so full and partial binds
         * look the same.
         */
        fun bindData(item: DMPAdvanceViewItem) {
            binding.tvName.text = item.title
            binding.tvDesc.text = item.desc
            binding.tvDownloadInfo.text = item.downloadInfo
            // Only the start drawable is set and the other three sides are cleared; isDownloaded
            // picks the finished icon.
            binding.tvDownloadInfo.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    if (item.isDownloaded) R.drawable.ic_download_finished else R.drawable.ic_download_info
                ),
                null,
                null,
                null
            )
            // ivFailed and tvCurrentSession are never visible together: isReady false shows the
            // failure icon and hides the session text.
            binding.ivFailed.visibility = if (!item.isReady) View.VISIBLE else View.GONE
            binding.tvCurrentSession.visibility = if (!item.isReady) View.GONE else View.VISIBLE
            // shouldPlayToday drives the background and all three text colors together; when it is
            // false, each text uses the disabled color.
            binding.ctrWrapper.setBackgroundResource(if (item.shouldPlayToday) R.drawable.bg_normal_dmp else R.drawable.bg_highlight_dmp)
            binding.tvName.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.shouldPlayToday) R.color.primaryBlue else R.color.dmp_list_title_disable
                )
            )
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
        }

        /**
         * Partial bind applies only the keys present in the bundle and leaves every other view as
         * it was last bound. For example, a bundle holding just IS_READY_CHANGED=false shows
         * ivFailed and hides tvCurrentSession, while texts and colors stay as they were.
         */
        fun update(bundle: Bundle) {
            if (bundle.containsKey(DMPAdvanceViewItemDiffCallback.TITLE_CHANGED)) {
                binding.tvName.text = bundle.getString(DMPAdvanceViewItemDiffCallback.TITLE_CHANGED)
            }
            if (bundle.containsKey(DMPAdvanceViewItemDiffCallback.DESC_CHANGED)) {
                binding.tvDesc.text = bundle.getString(DMPAdvanceViewItemDiffCallback.DESC_CHANGED)
            }
            if (bundle.containsKey(DMPAdvanceViewItemDiffCallback.DOWNLOADED_INFO_CHANGED)) {
                // Read with getCharSequence because the callback stores downloadInfo with
                // putCharSequence, so any spans survive.
                binding.tvDownloadInfo.text =
                    bundle.getCharSequence(DMPAdvanceViewItemDiffCallback.DOWNLOADED_INFO_CHANGED)
            }
            if (bundle.containsKey(DMPAdvanceViewItemDiffCallback.DOWNLOADED_INFO_CHANGED)) {
                binding.tvDownloadInfo.text =
                    bundle.getCharSequence(DMPAdvanceViewItemDiffCallback.DOWNLOADED_INFO_CHANGED)
            }
            if (bundle.containsKey(DMPAdvanceViewItemDiffCallback.DOWNLOADED_CHANGED)) {
                val isDownloaded =
                    bundle.getBoolean(DMPAdvanceViewItemDiffCallback.DOWNLOADED_CHANGED)
                binding.tvDownloadInfo.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        if (isDownloaded) R.drawable.ic_download_finished else R.drawable.ic_download_info
                    ),
                    null,
                    null,
                    null
                )
            }
            if (bundle.containsKey(DMPAdvanceViewItemDiffCallback.IS_READY_CHANGED)) {
                // Read only after containsKey, because getBoolean returns false for a missing key
                // and would wrongly hide the session text.
                val isReady = bundle.getBoolean(DMPAdvanceViewItemDiffCallback.IS_READY_CHANGED)
                binding.ivFailed.visibility = if (!isReady) View.VISIBLE else View.GONE
                binding.tvCurrentSession.visibility = if (!isReady) View.GONE else View.VISIBLE
            }
            if (bundle.containsKey(DMPAdvanceViewItemDiffCallback.SHOULD_PLAY_TODAY_CHANGED)) {
                val shouldPlay =
                    bundle.getBoolean(DMPAdvanceViewItemDiffCallback.SHOULD_PLAY_TODAY_CHANGED)
                binding.ctrWrapper.setBackgroundResource(if (shouldPlay) R.drawable.bg_normal_dmp else R.drawable.bg_highlight_dmp)
                binding.tvName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (shouldPlay) R.color.primaryBlue else R.color.dmp_list_title_disable
                    )
                )
                binding.tvCurrentSession.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (shouldPlay) R.color.textPrimaryBlack else R.color.dmp_list_title_disable
                    )
                )
                binding.tvDesc.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (shouldPlay) R.color.textPrimaryBlack else R.color.dmp_list_title_disable
                    )
                )
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserDmpViewHolder {
        // attachToParent is false because RecyclerView adds the view itself; parent is still
        // passed so its layout params apply.
        val binding = ItemDmpAdvanceSelectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return UserDmpViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserDmpViewHolder, position: Int) {
        // An empty payload sends every plain bind through the full-bind branch of the payload
        // overload.
        onBindViewHolder(holder, position, listOf())
    }

    override fun onBindViewHolder(
        holder: UserDmpViewHolder,
        position: Int,
        payload: List<Any>
    ) {
        // Every Bundle payload is applied in order, so partial updates merged into one bind all
        // reach the view.
        if (payload.isNotEmpty() && payload[0] is Bundle) {
            payload.filterIsInstance<Bundle>().forEach { holder.update(it) }
        } else {
            // Reached when the payload list is empty, which happens on a fresh bind or when
            // getChangePayload returned null, and also when its first entry is not a Bundle.
            val item = getItem(position)
            holder.bindData(item)
        }
    }


    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setItemOnclick(callback: OnItemClickListener<DMPAdvanceViewItem>) {
        mCallback = callback
    }
}
