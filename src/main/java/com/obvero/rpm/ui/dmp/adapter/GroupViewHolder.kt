/*
 * Binds a group title row of the download list, showing only the item's name.
 */
package com.obvero.rpm.ui.dmp.adapter

import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.databinding.ItemDmpDownloadGroupBinding

class GroupViewHolder(val binding: ItemDmpDownloadGroupBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(item: DmpDownloadViewItem){
        binding.apply {
            tvName.text = item.name
        }
    }
}
