/*
 * Shows SettingItem rows in a RecyclerView, using a switch row when an item's isSwitchControl is
 * true and a plain row otherwise. Data enters only through updateData, which replaces the whole
 * list and redraws every row. getItemViewType, onCreateViewHolder and onBindViewHolder then map
 * each position to one of two holders. Row clicks and switch taps go to the one
 * SettingMenuListener given to setSettingListener, and do nothing when none is set.
 */
package com.obvero.rpm.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.databinding.ItemSettingMenuBinding
import com.obvero.rpm.databinding.ItemSettingMenuWithSwitchBinding
import com.obvero.rpm.ui.custom.SingleClickListener

class SettingFeatureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter: updateData copies the given items into it, so later changes to the
     * caller's list do not reach the rows.
     */
    lateinit var mList: MutableList<SettingItem>
    var mCallback: SettingMenuListener? = null

    init {
        mList = mutableListOf()
    }

    override fun getItemViewType(position: Int): Int {
        val featureItem = mList[position]
        return if (featureItem.isSwitchControl) ItemWithSwitchAble else ItemNormal
    }

    /**
     * Duplicates are kept as given. notifyDataSetChanged rebinds every row and gives no per-item
     * animation.
     */
    fun updateData(featureItems: List<SettingItem>) {
        mList.clear()
        mList.addAll(featureItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType. Any value other than ItemWithSwitchAble falls
        // through to the plain layout.
        if (viewType == ItemWithSwitchAble) {
            return SettingItemWithSwitchAbleViewHolder(
                ItemSettingMenuWithSwitchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return SettingItemViewHolder(
            ItemSettingMenuBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The holder's class, not viewType, decides how the item is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val featureItem = mList[position]
        if (holder is SettingItemWithSwitchAbleViewHolder) {
            holder.bindData(featureItem)
        } else if (holder is SettingItemViewHolder) {
            holder.bindData(featureItem)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setSettingListener(callback: SettingMenuListener?) {
        this.mCallback = callback
    }

    inner class SettingItemViewHolder(
        val binding: ItemSettingMenuBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder, not on every bind, because the position is looked up when the
            // click happens.
            binding.ctrWrapper.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    // adapterPosition is read at click time, not captured at bind, so the item
                    // stays correct after data changes; it can be NO_POSITION during removal,
                    // in which case the click is ignored.
                    val pos = adapterPosition
                    if (pos == RecyclerView.NO_POSITION) return
                    val dataItem = mList[pos]
                    mCallback?.onItemClick(dataItem)
                }
            })
        }

        fun bindData(featureItem: SettingItem) {
            val context = binding.root.context
            binding.ivIconFeature.setImageResource(featureItem.icon)
            binding.tvDescriptionFeature.text = context.getString(featureItem.nameSrc)
            // The arrow depends only on whether rightIcon is null; its value is never used.
            binding.ivNarrow.visibility = if (featureItem.rightIcon != null) View.VISIBLE else View.GONE
        }
    }

    inner class SettingItemWithSwitchAbleViewHolder(
        val binding: ItemSettingMenuWithSwitchBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(featureItem: SettingItem) {
            val context = binding.root.context
            binding.ivIconFeature.setImageResource(featureItem.icon)
            binding.tvDescriptionFeature.text = context.getString(featureItem.nameSrc)
            // Replaced on every bind and capturing featureItem, so a recycled holder reports the
            // item it currently shows.
            binding.swOnOff.setOnClickListener {
                mCallback?.onItemToggle(featureItem)
            }
            // Set after the listener. A programmatic isChecked change does not fire an
            // OnClickListener, so binding never calls onItemToggle. The adapter never changes
            // isOnOff itself.
            binding.swOnOff.isChecked = featureItem.isOnOff
        }
    }
}
