/*
 * Shows a RecyclerView list of download rows that mixes group titles with per-file detail rows,
 * and each row's RowType picks which binding and holder are built. The caller loads the full list
 * through updateData. It may later change an item's state in place, then call refreshItems with
 * the changed positions so only those rows rebind. Detail rows show ready, failed or loading icons
 * from their DownloadState.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.local.db.models.DownloadState
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.databinding.ItemDmpDownloadGroupBinding
import com.obvero.rpm.databinding.ItemDmpDownloadItemBinding

class DMPDownloadListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the rows in display order; RecyclerView positions and the indices passed to
     * refreshItems all index into this list.
     */
    private val mList = mutableListOf<DmpDownloadViewItem>()
    private var mCallback: OnItemClickListener<DmpDownloadViewItem>? = null

    /**
     * Copies the given references into mList and redraws every row, so items the caller mutates
     * later are the same objects the adapter binds.
     */
    fun updateData(groups: List<DmpDownloadViewItem>) {
        mList.clear()
        mList.addAll(groups)
        notifyDataSetChanged()
    }

    /**
     * Rebinds only the listed positions, reading whatever those items hold now; no index is
     * range-checked here.
     */
    fun refreshItems(indexItems : List<Int>){
        for(index in indexItems)
            notifyItemChanged(index)
    }

    /**
     * The value returned here comes back as viewType in onCreateViewHolder, so each RowType stored
     * in mList needs a branch there.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type matching neither RowType branch throws, so every row must carry TITLE_VIEW
        // or DETAIL_VIEW.
        when (viewType) {
            RowType.TITLE_VIEW.value -> {
                val binding = ItemDmpDownloadGroupBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                )
                return GroupViewHolder(binding)
            }
            RowType.DETAIL_VIEW.value -> {
                val binding = ItemDmpDownloadItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                )
                return DetailViewHolder(binding)
            }
            else -> throw Exception("Not support")
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        // Dispatch is by holder class, and each holder was built from this row's view type.
        when (holder) {
            is DetailViewHolder-> holder.bindData(item)
            is GroupViewHolder-> holder.bindData(item)

        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setListener(callback: OnItemClickListener<DmpDownloadViewItem>) {
        this.mCallback = callback
    }

    inner class DetailViewHolder( val binding: ItemDmpDownloadItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: DmpDownloadViewItem){
            binding.apply {
                tvFileName.text = item.name
                val status = item.state
                // A null state, or any state not listed, falls to the else branch and hides all
                // three icons.
                when (status) {
                    DownloadState.INIT -> {
                        ivReady.visibility =  View.GONE
                        ivFailed.visibility =  View.GONE
                        rlLoading.visibility =  View.GONE
                        progressInfo.visibility = View.GONE
                    }
                    DownloadState.COMPLETED -> {
                        ivReady.visibility = View.VISIBLE
                        ivFailed.visibility =  View.GONE
                        rlLoading.visibility =  View.GONE

                    }
                    DownloadState.DOWNLOAD_IN_PROGRESS -> {
                        ivReady.visibility = View.GONE
                        ivFailed.visibility =  View.GONE
                        rlLoading.visibility =  View.VISIBLE
                        progressInfo.visibility = View.GONE
                    }
                    DownloadState.FAILED -> {
                        ivReady.visibility =  View.GONE
                        ivFailed.visibility =  View.VISIBLE
                        rlLoading.visibility =  View.GONE
                    }
                    else -> {
                        ivReady.visibility =  View.GONE
                        ivFailed.visibility =  View.GONE
                        rlLoading.visibility =  View.GONE
                    }
                }
                // Only items shown as ready react to clicks
                root.setOnClickListener {
                    val itemClick = item
                    if(ivReady.visibility == View.VISIBLE){
                        mCallback?.onItemClick(itemClick)
                    }
                }
            }
        }
    }
}
