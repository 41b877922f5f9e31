/*
 * Shows one row per permission item with its name, description, icon, an optional guide line and a
 * ready or not-ready mark. The caller replaces the whole list through updateData, and a tap on a
 * row passes that row's item back through onClickItem.
 */
package com.obvero.rpm.ui.permissions

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemPermissionBinding

class PermissionAdapter(val onClickItem: (PermissionDataItem) -> Unit) : RecyclerView.Adapter<PermissionAdapter.ViewHolder>() {

  val listData = ArrayList<PermissionDataItem>()

  /**
   * Replaces the contents in place and redraws every row, because the new list carries no per-item
   * change information.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun updateData(list: List<PermissionDataItem>) {
    listData.clear()
    listData.addAll(list)

    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return listData.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(ItemPermissionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val data = listData[position]
    holder.bindingData(data)
  }

  inner class ViewHolder(val binding: ItemPermissionBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindingData(data: PermissionDataItem) {
      val context = binding.root.context
      // The listener is set on each bind, so a recycled row reports the item it currently shows.
      binding.root.setOnClickListener { onClickItem.invoke(data) }
      binding.tvNameFeature.setText(data.nameSrc)
      val appName = context.getString(R.string.app_name)

      // The description string is a format string that takes the app's name as its argument.
      binding.tvDescriptionFeature.setText(context.getString(data.descSrc, appName))

      val guideSrc = data.guildSrc
      if (guideSrc != null) {
        binding.tvGuide.setText(guideSrc)
        binding.tvGuide.visibility = View.VISIBLE
      } else {
        // Clearing and hiding the guide matters because a recycled view may still hold a previous
        // row's guide text.
        binding.tvGuide.setText("")
        binding.tvGuide.visibility = View.GONE
      }
      binding.ivIconFeature.setImageResource(data.icon)

      binding.ivOnOff.setImageResource(
        if (data.valid) {
          R.drawable.ic_permission_ready
        } else {
          R.drawable.ic_permission_not_ready
        }
      )
    }
  }
}
