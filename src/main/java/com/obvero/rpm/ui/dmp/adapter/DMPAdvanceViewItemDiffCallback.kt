/*
 * Tells DiffUtil how to match DMPAdvanceViewItem rows and what changed between two versions of a
 * row. Rows match when both dmpKey and dmpId are equal, and their contents match when every
 * displayed field is equal. For matched rows whose contents differ, getChangePayload puts only the
 * differing fields into a Bundle under the companion keys, and the adapter's holder reads those
 * keys back to update single views.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil

class DMPAdvanceViewItemDiffCallback : DiffUtil.ItemCallback<DMPAdvanceViewItem>() {
    override fun areItemsTheSame(oldItem: DMPAdvanceViewItem, newItem: DMPAdvanceViewItem): Boolean {
        // If either id differs, DiffUtil treats the pair as a removal plus an insertion, so the
        // new row is bound in full.
        return oldItem.dmpKey == newItem.dmpKey && oldItem.dmpId == newItem.dmpId
    }

    override fun areContentsTheSame(
        oldItem: DMPAdvanceViewItem,
        newItem: DMPAdvanceViewItem
    ): Boolean {
        // contentEquals compares characters, so two downloadInfo values with the same text are
        // equal even if they are different CharSequence types.
        return (oldItem.dmpKey == newItem.dmpKey
                && oldItem.isReady == newItem.isReady
                && oldItem.title == newItem.title
                && oldItem.desc == newItem.desc
                && oldItem.shouldPlayToday == newItem.shouldPlayToday
                && oldItem.isDownloaded == newItem.isDownloaded
                && oldItem.downloadInfo.contentEquals(newItem.downloadInfo))
    }

    /**
     * DiffUtil calls this only for pairs where areItemsTheSame is true and areContentsTheSame is
     * false.
     */
    override fun getChangePayload(oldItem: DMPAdvanceViewItem, newItem: DMPAdvanceViewItem): Any? {
        if (oldItem.dmpKey == newItem.dmpKey) {
            return if (oldItem.isReady == newItem.isReady &&
                oldItem.title == newItem.title &&
                oldItem.desc == newItem.desc &&
                oldItem.shouldPlayToday == newItem.shouldPlayToday &&
                oldItem.isDownloaded == newItem.isDownloaded &&
                oldItem.downloadInfo == newItem.downloadInfo
            ) {
                // The base ItemCallback returns null, which gives the adapter an empty payload and
                // a full bind.
                super.getChangePayload(oldItem, newItem)
            } else {
                // Example: old title "A" and desc "x", new title "B" and desc "x", gives a bundle
                // holding only TITLE_CHANGED="B".
                val result = Bundle()
                if (oldItem.title != newItem.title) {
                    result.putString(TITLE_CHANGED, newItem.title)
                }
                if (oldItem.desc != newItem.desc) {
                    result.putString(DESC_CHANGED, newItem.desc)
                }
                if (oldItem.isReady != newItem.isReady) {
                    result.putBoolean(IS_READY_CHANGED, newItem.isReady)
                }
                if (oldItem.shouldPlayToday != newItem.shouldPlayToday) {
                    result.putBoolean(SHOULD_PLAY_TODAY_CHANGED, newItem.shouldPlayToday)
                }
                if (oldItem.isDownloaded != newItem.isDownloaded) {
                    result.putBoolean(DOWNLOADED_CHANGED, newItem.isDownloaded)
                }
                if (oldItem.downloadInfo != newItem.downloadInfo) {
                    result.putCharSequence(DOWNLOADED_INFO_CHANGED, newItem.downloadInfo)
                }
                result
            }
        } else {
            return super.getChangePayload(oldItem, newItem)
        }
    }

    /**
     * These keys are shared with UserDmpViewHolder.update, so each key added here needs a matching
     * branch there, or the change is never shown.
     */
    companion object {
        const val TITLE_CHANGED = "_title_changed"
        const val DESC_CHANGED = "_desc_changed"
        const val DOWNLOADED_INFO_CHANGED = "_download_info_changed"
        const val IS_READY_CHANGED = "_is_ready_changed"
        const val SHOULD_PLAY_TODAY_CHANGED = "_should_play_today_changed"
        const val DOWNLOADED_CHANGED = "_download_changed"

    }
}
