/*
 * Shows feature tiles in a RecyclerView, each with an icon, a localized name and a radar image
 * shown only when the item has a secondary icon. updateData refills the shared list and redraws
 * everything, and holders read that list again at click time. A tapped item goes to the callback
 * set through setItemOnclick; with no callback, the tap does nothing.
 */
package com.obvero.rpm.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemHomeFeatureBinding
import com.obvero.rpm.ui.custom.SingleClickListener

class HomeFeatureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The same instance is used for binding and for clicks; updateData clears and refills it
     * rather than replacing it.
     */
    var mList: MutableList<FeatureItem> = mutableListOf()
    var mCallback: OnItemClickListener<FeatureItem>? = null

    fun updateData(featureItems: List<FeatureItem>) {
        mList.clear()
        mList.addAll(featureItems)
        notifyDataSetChanged()
    }


    inner class HomeFeatureViewHolder(val binding: ItemHomeFeatureBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(featureItem: FeatureItem) {
            val context = binding.root.context
            binding.ivIconFeature.setImageResource(featureItem.icon)
            binding.tvDescriptionFeature.text = context.getString(featureItem.nameSrc)
            // Only whether secondaryIcon is null matters here; its value is never read, because
            // the image is always the radar drawable.
            binding.animLottie.visibility =
                featureItem.secondaryIcon?.let { View.VISIBLE } ?: View.GONE
            binding.animLottie.setImageResource(R.drawable.radar)
        }


        init {
            binding.ctrWrapper.setOnClickListener(object : SingleClickListener(){
                override fun performClick(v: View) {
                    // adapterPosition is read at click time rather than captured at bind, so the
                    // item reflects the list after updates; it is NO_POSITION (-1) while the
                    // holder is detached or pending layout, so such clicks are ignored.
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return
                    val item = mList[position]
                    mCallback?.onItemClick(item)
                }

            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view itself.
        return HomeFeatureViewHolder(ItemHomeFeatureBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A HOME_SPECIAL position is left unbound, so a recycled holder keeps the content of its
        // previous item.
        if (mList[position] == FeatureItem.HOME_SPECIAL) return
        (holder as HomeFeatureViewHolder).bindData(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setItemOnclick(callback: OnItemClickListener<FeatureItem>?) {
        this.mCallback = callback
    }


}
